/*
 * Wraps the excuse search layout, whose only bound view is its root LinearLayout. bind does no ID
 * lookups: it rejects a null root and then uses that one view as both the root and contentFrame.
 * getRoot and contentFrame therefore always return the same object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class FragmentCalendarExcuseSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  private FragmentCalendarExcuseSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarExcuseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarExcuseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_excuse_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarExcuseSearchBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does nothing at runtime, so this explicit check is what turns a null
    // argument into an exception labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame is the root itself, not a child. A root that is not a LinearLayout fails here
    // with ClassCastException.
    LinearLayout contentFrame = (LinearLayout) rootView;

    return new FragmentCalendarExcuseSearchBinding((LinearLayout) rootView, contentFrame);
  }
}
