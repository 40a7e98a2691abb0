/*
 * Typed access to the view_day_calendar layout: a LinearLayout root with twelve required children,
 * among them a ScrollView and several FrameLayouts and RelativeLayouts. bind looks each child up
 * in declaration order and throws at the first absent ID, naming its resource, so a binding is
 * only built when all twelve exist. Both inflate overloads go through bind.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewDayCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared RelativeLayout; the lookup in bind casts to this type, so the layout element must be
   * a RelativeLayout or subclass.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FrameLayout flCurrentIndicator;

  @NonNull
  public final FrameLayout flInstructionTimeline;

  @NonNull
  public final LinearLayout footerView;

  /**
   * Its type is FrameLayout, and that type, not the name, is what bind casts to and what the
   * layout must provide.
   */
  @NonNull
  public final FrameLayout llDateHeaderView;

  @NonNull
  public final LinearLayout llDayView;

  /**
   * rlEvent, rlEventCreating and rlEventHighlighting are all FrameLayout, while rlEventEditing and
   * rlSuggestedTime are RelativeLayout.
   */
  @NonNull
  public final FrameLayout rlEvent;

  @NonNull
  public final FrameLayout rlEventCreating;

  @NonNull
  public final RelativeLayout rlEventEditing;

  @NonNull
  public final FrameLayout rlEventHighlighting;

  @NonNull
  public final RelativeLayout rlSuggestedTime;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameter order mirrors the field order; six of the twelve children are FrameLayouts, so a
   * swap in the caller would compile and bind the wrong view.
   */
  private ViewDayCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull FrameLayout flCurrentIndicator,
      @NonNull FrameLayout flInstructionTimeline, @NonNull LinearLayout footerView,
      @NonNull FrameLayout llDateHeaderView, @NonNull LinearLayout llDayView,
      @NonNull FrameLayout rlEvent, @NonNull FrameLayout rlEventCreating,
      @NonNull RelativeLayout rlEventEditing, @NonNull FrameLayout rlEventHighlighting,
      @NonNull RelativeLayout rlSuggestedTime, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.flCurrentIndicator = flCurrentIndicator;
    this.flInstructionTimeline = flInstructionTimeline;
    this.footerView = footerView;
    this.llDateHeaderView = llDateHeaderView;
    this.llDayView = llDayView;
    this.rlEvent = rlEvent;
    this.rlEventCreating = rlEventCreating;
    this.rlEventEditing = rlEventEditing;
    this.rlEventHighlighting = rlEventHighlighting;
    this.rlSuggestedTime = rlSuggestedTime;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and applied afterwards with addView, keeping the
    // returned root as this layout; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_day_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayCalendarBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // A missing child breaks out of this block with id holding its ID, skipping construction.
    missingId: {
      // Checked first, so when several IDs are missing, the earliest in this order is the one
      // reported.
      id = R.id.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.flCurrentIndicator;
      FrameLayout flCurrentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flCurrentIndicator == null) {
        break missingId;
      }

      id = R.id.flInstructionTimeline;
      FrameLayout flInstructionTimeline = ViewBindings.findChildViewById(rootView, id);
      if (flInstructionTimeline == null) {
        break missingId;
      }

      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.llDateHeaderView;
      FrameLayout llDateHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (llDateHeaderView == null) {
        break missingId;
      }

      id = R.id.llDayView;
      LinearLayout llDayView = ViewBindings.findChildViewById(rootView, id);
      if (llDayView == null) {
        break missingId;
      }

      id = R.id.rlEvent;
      FrameLayout rlEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.rlEventCreating;
      FrameLayout rlEventCreating = ViewBindings.findChildViewById(rootView, id);
      if (rlEventCreating == null) {
        break missingId;
      }

      id = R.id.rlEventEditing;
      RelativeLayout rlEventEditing = ViewBindings.findChildViewById(rootView, id);
      if (rlEventEditing == null) {
        break missingId;
      }

      id = R.id.rlEventHighlighting;
      FrameLayout rlEventHighlighting = ViewBindings.findChildViewById(rootView, id);
      if (rlEventHighlighting == null) {
        break missingId;
      }

      id = R.id.rlSuggestedTime;
      RelativeLayout rlSuggestedTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestedTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Last lookup; only after it succeeds is the binding built.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewDayCalendarBinding((LinearLayout) rootView, containerLayout,
          flCurrentIndicator, flInstructionTimeline, footerView, llDateHeaderView, llDayView,
          rlEvent, rlEventCreating, rlEventEditing, rlEventHighlighting, rlSuggestedTime,
          scrollView);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
