/*
 * Binds the activity_landline_numbers layout: bind finds the content frame and the toolbar under a
 * LinearLayout root and stores that root both as rootView and as mainLayout. The inflate overloads
 * only build or attach the tree before delegating to bind. bind returns a binding only when both
 * children exist and throws a NullPointerException naming the first missing one otherwise.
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
 * A view binding class for the layout R.layout.activity_landline_numbers.
 */
public final class ActivityLandlineNumbersBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The contentFrame view.
   */
  public final FrameLayout contentFrame;
  public final LinearLayout mainLayout;
  public final Toolbar toolbar;

  private ActivityLandlineNumbersBinding(LinearLayout rootView, FrameLayout contentFrame,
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

  public static ActivityLandlineNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLandlineNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; passing parent still gives that
    // root layout parameters matching the container.
    View root = inflater.inflate(R.layout.activity_landline_numbers, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLandlineNumbersBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block after recording an id is the only way to reach the throw below;
    // the frame is checked first, then the toolbar.
    missingId: {
      FrameLayout contentFrame = ((FrameLayout)ViewBindings.findChildViewById(rootView, R.id.contentFrame));
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      // mainLayout needs no lookup because it is the root; the cast throws ClassCastException for
      // a root that is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivityLandlineNumbersBinding((LinearLayout) rootView, contentFrame, mainLayout,
          toolbar);
    }
    // Turns the recorded id into its package:type/name form so the message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
