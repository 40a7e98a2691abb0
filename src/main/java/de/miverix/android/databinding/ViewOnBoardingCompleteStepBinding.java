/*
 * Wraps the completion onboarding step layout, whose root is a RelativeLayout and which binds no
 * child views. bind only checks the root for null and casts it, so an instance holds nothing but
 * the root.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class ViewOnBoardingCompleteStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewOnBoardingCompleteStepBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnBoardingCompleteStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingCompleteStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_on_boarding_complete_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingCompleteStepBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail first, so a null root is rejected here
    // explicitly, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new ViewOnBoardingCompleteStepBinding((RelativeLayout) rootView);
  }
}
