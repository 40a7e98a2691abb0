/*
 * Binds the view_suggested_text layout, whose root is a single TextView. inflate builds that view
 * and bind wraps it. getRoot and tvSuggestedHour expose the same object.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.calendars.R;

public final class ViewSuggestedTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSuggestedHour;

  private ViewSuggestedTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvSuggestedHour) {
    this.rootView = rootView;
    this.tvSuggestedHour = tvSuggestedHour;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_suggested_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestedTextBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only check is on rootView itself. Without it, a null
    // would pass the casts below and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSuggestedHour is the root view itself. A root that is not a TextView throws
    // ClassCastException here.
    TextView tvSuggestedHour = (TextView) rootView;

    return new ViewSuggestedTextBinding((TextView) rootView, tvSuggestedHour);
  }
}
