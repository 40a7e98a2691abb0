/*
 * Binds the activity_invoice_data layout by resolving a content frame and a toolbar beneath a
 * LinearLayout root. That root is stored twice, as rootView behind getRoot and as the public
 * mainLayout. inflate creates the tree and passes the root to bind, which throws for the first
 * required view that is not found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * A view binding class for the layout R.layout.activity_invoice_data.
 */
public final class ActivityInvoiceDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The main frame.
   */
  public final FrameLayout contentFrame;
  public final LinearLayout mainLayout;
  public final Toolbar toolbar;

  private ActivityInvoiceDataBinding(LinearLayout rootView, FrameLayout contentFrame,
      LinearLayout mainLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInvoiceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInvoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; attaching is done
    // manually below when requested.
    View root = inflater.inflate(R.layout.activity_invoice_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInvoiceDataBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup writes its id and breaks out; when both views are missing, the message
    // names contentFrame because that lookup runs first.
    missingId: {
      FrameLayout contentFrame = ((FrameLayout)ViewBindings.findChildViewById(rootView, R.id.contentFrame));
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      // The root is reused as mainLayout with no lookup; a root of another type throws
      // ClassCastException at this cast.
      LinearLayout mainLayout = (LinearLayout) rootView;

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivityInvoiceDataBinding((LinearLayout) rootView, contentFrame, mainLayout,
          toolbar);
    }
    // Runs only after a break; getResourceName yields the full resource name used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
