/*
 * Binds the year_header_handling_item layout, which is a LinearLayout root holding a year text and
 * a separator view. Both inflate methods end in bind, which checks that the two children exist and
 * builds the holder.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class YearHeaderHandlingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final LinearLayout yearHeaderLayout;

  private YearHeaderHandlingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYear,
      @NonNull View viewSeparator, @NonNull LinearLayout yearHeaderLayout) {
    this.rootView = rootView;
    this.tvYear = tvYear;
    this.viewSeparator = viewSeparator;
    this.yearHeaderLayout = yearHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearHeaderHandlingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearHeaderHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the container. The
    // view is added only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.year_header_handling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearHeaderHandlingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The two lookups run in order, and the first missing one breaks out with its id kept for the
    // error message. For example, if view_separator is absent, the message names that resource.
    missingId: {
      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // yearHeaderLayout is not looked up. It is the root itself, so it and rootView refer to the
      // same object, and a root that is not a LinearLayout fails this cast.
      LinearLayout yearHeaderLayout = (LinearLayout) rootView;

      return new YearHeaderHandlingItemBinding((LinearLayout) rootView, tvYear, viewSeparator,
          yearHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
