/*
 * Binds one row of a calendar name list: a name text, two icon images with their containing
 * layouts, and a separator view. inflate creates the row and passes its root to bind, which
 * resolves the six children in a fixed order. bind returns a binding only when all six are found
 * and otherwise throws, naming the first missing one. Each field is final and non-null once
 * construction succeeds.
 */
package de.miverix.android.databinding;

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

import de.miverix.android.R;

public final class CalendarNameListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarName;

  @NonNull
  public final ImageView icAppointmentMaking;

  @NonNull
  public final ImageView icCallHandlingCalendar;

  @NonNull
  public final RelativeLayout layoutAppointment;

  @NonNull
  public final RelativeLayout layoutCallHandlingCalendar;

  @NonNull
  public final View viewSeparator;

  /**
   * Parameters arrive in the same order bind resolves them. The pairs of ImageViews and
   * RelativeLayouts share types, so their positions must not be swapped.
   */
  private CalendarNameListBinding(@NonNull LinearLayout rootView, @NonNull TextView calendarName,
      @NonNull ImageView icAppointmentMaking, @NonNull ImageView icCallHandlingCalendar,
      @NonNull RelativeLayout layoutAppointment,
      @NonNull RelativeLayout layoutCallHandlingCalendar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.calendarName = calendarName;
    this.icAppointmentMaking = icAppointmentMaking;
    this.icCallHandlingCalendar = icCallHandlingCalendar;
    this.layoutAppointment = layoutAppointment;
    this.layoutCallHandlingCalendar = layoutCallHandlingCalendar;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent even when the view is not attached, and addView with a
    // null parent throws.
    View root = inflater.inflate(R.layout.calendar_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNameListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Snake_case IDs such as R.id.calendar_name and R.id.ic_appointment_making are stored in
    // camelCase fields such as calendarName and icAppointmentMaking. A renamed ID changes both the
    // R constant used here and the field name.
    missingId: {
      id = R.id.calendar_name;
      TextView calendarName = ViewBindings.findChildViewById(rootView, id);
      if (calendarName == null) {
        break missingId;
      }

      id = R.id.ic_appointment_making;
      ImageView icAppointmentMaking = ViewBindings.findChildViewById(rootView, id);
      if (icAppointmentMaking == null) {
        break missingId;
      }

      id = R.id.ic_call_handling_calendar;
      ImageView icCallHandlingCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCallHandlingCalendar == null) {
        break missingId;
      }

      id = R.id.layout_appointment;
      RelativeLayout layoutAppointment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointment == null) {
        break missingId;
      }

      id = R.id.layout_call_handling_calendar;
      RelativeLayout layoutCallHandlingCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallHandlingCalendar == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all six lookups
      // succeed.
      return new CalendarNameListBinding((LinearLayout) rootView, calendarName, icAppointmentMaking,
          icCallHandlingCalendar, layoutAppointment, layoutCallHandlingCalendar, viewSeparator);
    }
    // For example, if the first four views are found but layout_call_handling_calendar is not, id
    // holds that ID and the message ends in "id/layout_call_handling_calendar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
