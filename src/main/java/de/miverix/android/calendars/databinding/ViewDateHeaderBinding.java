/*
 * Typed access to the view_date_header layout: a LinearLayout root holding the required TextView
 * tvDate. Either inflate path ends in bind, which finds tvDate or throws naming the missing
 * resource.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ViewDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the returned root is this layout, not
    // parent; a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tvDate;
      // The lookup's result is cast to TextView at this assignment, so a differently typed view
      // with this ID throws ClassCastException.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ViewDateHeaderBinding((LinearLayout) rootView, tvDate);
    }
    // Reached only by the break; getResourceName turns the int ID into its "package:id/name" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
