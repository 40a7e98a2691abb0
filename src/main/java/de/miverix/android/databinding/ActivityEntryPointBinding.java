/*
 * Wraps the view tree of the activity_entry_point layout so callers reach its content frame
 * through a typed field instead of repeated lookups. Both inflate overloads end in bind, which
 * finds the frame, checks that it exists, and stores it with the root. The constructor is private,
 * so every instance comes from bind and has non-null fields.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * A view binding class for the layout R.layout.activity_entry_point.
 */
public final class ActivityEntryPointBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The contentFrame view.
   */
  public final FrameLayout contentFrame;

  private ActivityEntryPointBinding(LinearLayout rootView, FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEntryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEntryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new layout root rather than parent; parent
    // only supplies layout parameters here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_entry_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEntryPointBinding bind(@NonNull View rootView) {
    FrameLayout contentFrame = ((FrameLayout)ViewBindings.findChildViewById(rootView, R.id.contentFrame));
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.contentFrame));
    }

    // The root is cast only after the frame check, so a layout missing the frame fails with the
    // NullPointerException before any ClassCastException can occur.
    return new ActivityEntryPointBinding((LinearLayout) rootView, contentFrame);
  }
}
