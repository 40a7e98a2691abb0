/*
 * Wraps the activity_phone_password layout, whose LinearLayout root holds a FrameLayout content
 * area and a Toolbar. Each inflate overload builds the view tree and passes it to bind, which
 * finds the two children by ID and throws if either is absent.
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

public final class ActivityPhonePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The same object as the root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPhonePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout mainLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root rather than parent. Attaching, if asked
    // for, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    // contentFrame is tried before toolbar.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so no search happens and this step fails only if the
      // root is not a LinearLayout, with a ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPhonePasswordBinding((LinearLayout) rootView, contentFrame, mainLayout,
          toolbar);
    }
    // The message carries the resource name of the ID that was not found, such as one ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
