/*
 * Wraps the activity_setting_business_terminology layout: a LinearLayout root that holds a
 * FrameLayout content area and a Toolbar. Both inflate overloads end in bind. bind finds the two
 * children by ID and reuses the root as mainLayout, throwing if a child is not found.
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

public final class ActivitySettingBusinessTerminologyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Refers to the root view itself, so it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingBusinessTerminologyBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySettingBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBusinessTerminologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, not parent. The manual addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_business_terminology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBusinessTerminologyBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it on the view that failed: contentFrame
    // is checked first, then toolbar.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Taken from the root by a cast, so this step needs no null check. It throws
      // ClassCastException if the root is another type.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingBusinessTerminologyBinding((LinearLayout) rootView, contentFrame,
          mainLayout, toolbar);
    }
    // The message gives the resource name of the unresolved ID, such as one ending in
    // id/contentFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
