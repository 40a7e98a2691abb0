/*
 * Wraps the activity_reachability_selection layout, a LinearLayout root holding a FrameLayout
 * content area. Each inflate overload ends in bind. bind resolves the one child by ID and uses the
 * root itself as mainLayout, so contentFrame is the only lookup that can fail.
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

public final class ActivityReachabilitySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private ActivityReachabilitySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReachabilitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReachabilitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than parent. A true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_reachability_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReachabilitySelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search so that the code after this block can report which view was
    // not found.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Taken from the root by a cast, not searched for, so only a root that is not a LinearLayout
      // can fail here, with a ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new ActivityReachabilitySelectionBinding((LinearLayout) rootView, contentFrame,
          mainLayout);
    }
    // The message names the missing view by its resource name, for example one ending in
    // id/contentFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
