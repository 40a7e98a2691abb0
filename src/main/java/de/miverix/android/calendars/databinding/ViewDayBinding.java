/*
 * Typed access to the view_day layout, a RelativeLayout root holding thirteen required children:
 * linear and relative layouts, image views, text views and plain views, several in plain, First
 * and Last variants. inflate feeds the new root to bind, which resolves each child in declaration
 * order and stops at the first absent one, throwing with its resource name. All fields are final
 * and set once in the private constructor, so a binding is either complete or not built at all.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewDayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Four children share the LinearLayout type (hourSeparator, hourSeparatorFirst, llFirstView,
   * llRegularView), so the compiler cannot catch them being swapped in the constructor call.
   */
  @NonNull
  public final LinearLayout hourSeparator;

  @NonNull
  public final LinearLayout hourSeparatorFirst;

  /**
   * Three ImageView fields; each lookup casts to ImageView, so the layout must declare these IDs
   * on ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivInstructionTimeLine;

  @NonNull
  public final ImageView ivInstructionTimeLineFirst;

  @NonNull
  public final ImageView ivInstructionTimeLineLast;

  @NonNull
  public final LinearLayout llFirstView;

  @NonNull
  public final LinearLayout llRegularView;

  @NonNull
  public final RelativeLayout rlLastView;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourFirst;

  /**
   * Declared as plain View, so any widget type with these IDs binds without a cast failure.
   */
  @NonNull
  public final View verticalSeparator;

  @NonNull
  public final View verticalSeparatorFirst;

  @NonNull
  public final View verticalSeparatorLast;

  /**
   * Parameters follow the field order; bind must pass arguments in exactly this order.
   */
  private ViewDayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout hourSeparator,
      @NonNull LinearLayout hourSeparatorFirst, @NonNull ImageView ivInstructionTimeLine,
      @NonNull ImageView ivInstructionTimeLineFirst, @NonNull ImageView ivInstructionTimeLineLast,
      @NonNull LinearLayout llFirstView, @NonNull LinearLayout llRegularView,
      @NonNull RelativeLayout rlLastView, @NonNull TextView tvHour, @NonNull TextView tvHourFirst,
      @NonNull View verticalSeparator, @NonNull View verticalSeparatorFirst,
      @NonNull View verticalSeparatorLast) {
    this.rootView = rootView;
    this.hourSeparator = hourSeparator;
    this.hourSeparatorFirst = hourSeparatorFirst;
    this.ivInstructionTimeLine = ivInstructionTimeLine;
    this.ivInstructionTimeLineFirst = ivInstructionTimeLineFirst;
    this.ivInstructionTimeLineLast = ivInstructionTimeLineLast;
    this.llFirstView = llFirstView;
    this.llRegularView = llRegularView;
    this.rlLastView = rlLastView;
    this.tvHour = tvHour;
    this.tvHourFirst = tvHourFirst;
    this.verticalSeparator = verticalSeparator;
    this.verticalSeparatorFirst = verticalSeparatorFirst;
    this.verticalSeparatorLast = verticalSeparatorLast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the return value is this layout's root; parent, if given,
    // still provides layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // Labeled block: every failed lookup breaks here with id naming that view, skipping the
    // return.
    missingId: {
      // Lookups run in field order, so when several IDs are missing only the earliest in this list
      // is reported.
      id = R.id.hourSeparator;
      LinearLayout hourSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hourSeparator == null) {
        break missingId;
      }

      id = R.id.hourSeparatorFirst;
      LinearLayout hourSeparatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (hourSeparatorFirst == null) {
        break missingId;
      }

      id = R.id.ivInstructionTimeLine;
      ImageView ivInstructionTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionTimeLine == null) {
        break missingId;
      }

      id = R.id.ivInstructionTimeLineFirst;
      ImageView ivInstructionTimeLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionTimeLineFirst == null) {
        break missingId;
      }

      id = R.id.ivInstructionTimeLineLast;
      ImageView ivInstructionTimeLineLast = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionTimeLineLast == null) {
        break missingId;
      }

      id = R.id.llFirstView;
      LinearLayout llFirstView = ViewBindings.findChildViewById(rootView, id);
      if (llFirstView == null) {
        break missingId;
      }

      id = R.id.llRegularView;
      LinearLayout llRegularView = ViewBindings.findChildViewById(rootView, id);
      if (llRegularView == null) {
        break missingId;
      }

      // The one RelativeLayout child besides the root.
      id = R.id.rlLastView;
      RelativeLayout rlLastView = ViewBindings.findChildViewById(rootView, id);
      if (rlLastView == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvHourFirst;
      TextView tvHourFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvHourFirst == null) {
        break missingId;
      }

      id = R.id.verticalSeparator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      id = R.id.verticalSeparatorFirst;
      View verticalSeparatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparatorFirst == null) {
        break missingId;
      }

      id = R.id.verticalSeparatorLast;
      View verticalSeparatorLast = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparatorLast == null) {
        break missingId;
      }

      // Arguments must match the constructor order; same-typed neighbours such as tvHour and
      // tvHourFirst would compile when swapped but bind to the wrong view.
      return new ViewDayBinding((RelativeLayout) rootView, hourSeparator, hourSeparatorFirst,
          ivInstructionTimeLine, ivInstructionTimeLineFirst, ivInstructionTimeLineLast, llFirstView,
          llRegularView, rlLastView, tvHour, tvHourFirst, verticalSeparator,
          verticalSeparatorFirst, verticalSeparatorLast);
    }
    // id holds the last ID tried, which is the first one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
