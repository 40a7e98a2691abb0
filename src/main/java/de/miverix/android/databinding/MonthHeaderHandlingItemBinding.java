/*
 * Wraps the inflated month_header_handling_item layout and exposes its root plus two required
 * children as typed final fields. Both inflate overloads inflate the layout and pass the result to
 * bind. bind looks the children up under the root and then either builds the instance through the
 * private constructor or throws a NullPointerException naming the first absent ID.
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

public final class MonthHeaderHandlingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child,
   * so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout monthHeaderLayout;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final View viewSeparator;

  private MonthHeaderHandlingItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout monthHeaderLayout, @NonNull TextView tvMonthYear,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.monthHeaderLayout = monthHeaderLayout;
    this.tvMonthYear = tvMonthYear;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthHeaderHandlingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthHeaderHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // left to the explicit addView below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.month_header_handling_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthHeaderHandlingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast without a check, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout monthHeaderLayout = (LinearLayout) rootView;

      id = R.id.tv_month_year;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new MonthHeaderHandlingItemBinding((LinearLayout) rootView, monthHeaderLayout,
          tvMonthYear, viewSeparator);
    }
    // id still holds the ID whose lookup failed; for example, if tv_month_year was found but
    // view_separator was not, the message ends in "id/view_separator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
