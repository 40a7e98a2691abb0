/*
 * Wraps the view_on_boarding_calendar layout, whose root is a ScrollView and which has no child
 * views referenced by id. Both inflate methods build the view and pass it to bind. bind only
 * checks the root for null and casts it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class ViewOnBoardingCalendarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewOnBoardingCalendarBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnBoardingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnBoardingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. Attaching happens below when attachToParent is
    // set, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.view_on_boarding_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnBoardingCalendarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ScrollView fails here with a ClassCastException.
    return new ViewOnBoardingCalendarBinding((ScrollView) rootView);
  }
}
