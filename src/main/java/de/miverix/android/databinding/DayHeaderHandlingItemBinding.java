/*
 * Holds typed references to the views of the day_header_handling_item layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id, casts the root and passes everything to the
 * private constructor; it can also be called directly on a root inflated elsewhere. If any
 * required child is absent, bind throws instead of returning a partly filled object.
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

public final class DayHeaderHandlingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root itself in bind, so this field and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout dayHeaderLayout;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View viewSeparator;

  private DayHeaderHandlingItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayHeaderLayout, @NonNull LinearLayout hintLayout,
      @NonNull TextView tvDate, @NonNull TextView tvHint, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.dayHeaderLayout = dayHeaderLayout;
    this.hintLayout = hintLayout;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayHeaderHandlingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayHeaderHandlingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent while leaving attachment to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.day_header_handling_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayHeaderHandlingItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is taken as is, not looked up by id, so it needs no null check; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout dayHeaderLayout = (LinearLayout) rootView;

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The checks run in this order, so if several
      // children are missing only the first is reported.
      return new DayHeaderHandlingItemBinding((LinearLayout) rootView, dayHeaderLayout, hintLayout,
          tvDate, tvHint, viewSeparator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
