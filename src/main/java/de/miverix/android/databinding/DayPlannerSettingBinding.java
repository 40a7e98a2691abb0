/*
 * Binds the day_planner_setting layout to typed fields for a switch, a row of weekday check boxes,
 * a time label and two image buttons. Each inflate overload creates the tree from
 * R.layout.day_planner_setting and delegates to bind. bind looks up fifteen children in a fixed
 * sequence and builds the binding only when every one is found; otherwise it throws, naming the
 * first missing id. The root LinearLayout is not looked up and is exposed only through getRoot.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class DayPlannerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dayLayout;

  /**
   * A separate check box next to the seven weekday boxes; nothing in this class links its state to
   * theirs.
   */
  @NonNull
  public final CheckBox everyday;

  @NonNull
  public final CheckBox friday;

  @NonNull
  public final TextView instruction;

  /**
   * Declared as ImageButton despite its name, so the layout element with this id must be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton instructionDivider;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  /**
   * An AppCompat SwitchCompat; a plain platform Switch in the layout would fail the typed lookup
   * in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat swDayPlanner;

  @NonNull
  public final LinearLayout swLayout;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageButton timeDivider;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Parameters follow the same alphabetical order as the fields; many share the type CheckBox, so
   * swapping two of them still compiles but binds the wrong days.
   */
  private DayPlannerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayLayout, @NonNull CheckBox everyday, @NonNull CheckBox friday,
      @NonNull TextView instruction, @NonNull ImageButton instructionDivider,
      @NonNull CheckBox monday, @NonNull CheckBox saturday, @NonNull CheckBox sunday,
      @NonNull SwitchCompat swDayPlanner, @NonNull LinearLayout swLayout, @NonNull CheckBox thursday,
      @NonNull TextView time, @NonNull ImageButton timeDivider, @NonNull LinearLayout timeLayout,
      @NonNull CheckBox tuesday, @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.dayLayout = dayLayout;
    this.everyday = everyday;
    this.friday = friday;
    this.instruction = instruction;
    this.instructionDivider = instructionDivider;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.swDayPlanner = swDayPlanner;
    this.swLayout = swLayout;
    this.thursday = thursday;
    this.time = time;
    this.timeDivider = timeDivider;
    this.timeLayout = timeLayout;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayPlannerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayPlannerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the optional attach is done by hand below.
    View root = inflater.inflate(R.layout.day_planner_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayPlannerSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in alphabetical order of id name, not layout order. For example, if both monday
    // and sunday are missing, the message names monday only.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it names the child that was
      // not found.
      id = R.id.day_layout;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.everyday;
      CheckBox everyday = ViewBindings.findChildViewById(rootView, id);
      if (everyday == null) {
        break missingId;
      }

      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instruction_divider;
      ImageButton instructionDivider = ViewBindings.findChildViewById(rootView, id);
      if (instructionDivider == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.sw_day_planner;
      // findChildViewById returns whatever view carries the id; the assignment to SwitchCompat is
      // where a mismatched type throws.
      SwitchCompat swDayPlanner = ViewBindings.findChildViewById(rootView, id);
      if (swDayPlanner == null) {
        break missingId;
      }

      id = R.id.sw_layout;
      LinearLayout swLayout = ViewBindings.findChildViewById(rootView, id);
      if (swLayout == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      // Resolves to R.id.time like the time field of the day planner binding; lookup is scoped to
      // this rootView, so the shared id does not clash.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_divider;
      ImageButton timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Each argument must line up with the constructor's parameter order; a misplaced CheckBox
      // would not be caught by the compiler.
      return new DayPlannerSettingBinding((LinearLayout) rootView, dayLayout, everyday, friday,
          instruction, instructionDivider, monday, saturday, sunday, swDayPlanner, swLayout,
          thursday, time, timeDivider, timeLayout, tuesday, wednesday);
    }
    // Runs only after a break; getResourceName expands the id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
