/*
 * Binds the activity_fax_numbers layout. inflate turns the layout into a view tree and hands its
 * root to bind, which resolves the content frame and the toolbar and packages them with the root.
 * The root doubles as mainLayout, so getRoot and mainLayout refer to the same LinearLayout.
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
 * A view binding class for the layout R.layout.activity_fax_numbers.
 */
public final class ActivityFaxNumbersBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The content frame.
   */
  public final FrameLayout contentFrame;
  public final LinearLayout mainLayout;
  public final Toolbar toolbar;

  private ActivityFaxNumbersBinding(LinearLayout rootView, FrameLayout contentFrame,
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

  public static ActivityFaxNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFaxNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true the inflater would return
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_fax_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFaxNumbersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this block; the only normal exit is the
    // return inside it. Lookups run in field order, so with both views absent the message names
    // contentFrame.
    missingId: {
      FrameLayout contentFrame = ((FrameLayout)ViewBindings.findChildViewById(rootView, R.id.contentFrame));
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      // mainLayout is the root itself, cast without a lookup; a root that is not a LinearLayout
      // throws ClassCastException here, after the frame check has passed.
      LinearLayout mainLayout = (LinearLayout) rootView;

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivityFaxNumbersBinding((LinearLayout) rootView, contentFrame, mainLayout,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
