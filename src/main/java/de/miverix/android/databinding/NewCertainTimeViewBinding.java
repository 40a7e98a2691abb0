/*
 * Wraps one inflated card layout and keeps typed references to its child views, so callers read
 * fields instead of searching the hierarchy themselves. Callers get an instance from inflate,
 * which inflates the layout and hands its root to bind, or from bind directly on a view inflated
 * elsewhere. bind looks up every child by id in a fixed order. It builds the object only when all
 * of them are found, and otherwise throws naming the first id it could not find. The root must be
 * a MaterialCardView, and every reference is set once in the constructor and never changes
 * afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

/**
 * Immutable holder: all references are final and non-null, and an instance exists only when bind
 * found every required child.
 */
public final class NewCertainTimeViewBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; it is the same object as cardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView DateRangeError;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it always refers to the root card
   * itself, never to a descendant.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout day;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView dueTime;

  /**
   * Each weekday has a checkbox field and a matching layout field, each bound from its own id, and
   * bind requires both of them.
   */
  @NonNull
  public final MaterialCheckBox fridayCheckbox;

  @NonNull
  public final LinearLayout fridayLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final TextView line;

  @NonNull
  public final MaterialCheckBox mondayCheckbox;

  @NonNull
  public final LinearLayout mondayLayout;

  @NonNull
  public final TextView restricedDay;

  @NonNull
  public final TextView restrictedTime;

  @NonNull
  public final MaterialCheckBox saturdayCheckbox;

  @NonNull
  public final LinearLayout saturdayLayout;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final MaterialCheckBox sundayCheckbox;

  @NonNull
  public final LinearLayout sundayLayout;

  /**
   * textView19 through textView25 are seven separate TextViews, each bound from its own id; none
   * of them is optional.
   */
  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final MaterialCheckBox thursdayCheckbox;

  @NonNull
  public final LinearLayout thursdayLayout;

  @NonNull
  public final LinearLayout time2;

  @NonNull
  public final TextView timeRangeError;

  /**
   * The three switches are looked up like the other children and are required in the same way.
   */
  @NonNull
  public final SwitchMaterial toggleDay;

  @NonNull
  public final SwitchMaterial toggleTime;

  @NonNull
  public final SwitchMaterial toggleWeekdays;

  @NonNull
  public final MaterialCheckBox tuesdayCheckbox;

  @NonNull
  public final LinearLayout tuesdayLayout;

  @NonNull
  public final MaterialCheckBox wednesdayCheckbox;

  @NonNull
  public final LinearLayout wednesdayLayout;

  @NonNull
  public final ConstraintLayout week;

  /**
   * Private, so bind is the only path that creates an instance; it stores the arguments in the
   * order bind passes them, with no checks of its own.
   */
  private NewCertainTimeViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView DateRangeError, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout day, @NonNull TextView dueDate,
      @NonNull TextView dueTime, @NonNull MaterialCheckBox fridayCheckbox,
      @NonNull LinearLayout fridayLayout, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView icArrow, @NonNull TextView line, @NonNull MaterialCheckBox mondayCheckbox,
      @NonNull LinearLayout mondayLayout, @NonNull TextView restricedDay,
      @NonNull TextView restrictedTime, @NonNull MaterialCheckBox saturdayCheckbox,
      @NonNull LinearLayout saturdayLayout, @NonNull TextView startDate,
      @NonNull TextView startTime, @NonNull MaterialCheckBox sundayCheckbox,
      @NonNull LinearLayout sundayLayout, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull MaterialCheckBox thursdayCheckbox, @NonNull LinearLayout thursdayLayout,
      @NonNull LinearLayout time2, @NonNull TextView timeRangeError, @NonNull SwitchMaterial toggleDay,
      @NonNull SwitchMaterial toggleTime, @NonNull SwitchMaterial toggleWeekdays,
      @NonNull MaterialCheckBox tuesdayCheckbox, @NonNull LinearLayout tuesdayLayout,
      @NonNull MaterialCheckBox wednesdayCheckbox, @NonNull LinearLayout wednesdayLayout,
      @NonNull ConstraintLayout week) {
    this.rootView = rootView;
    this.DateRangeError = DateRangeError;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.day = day;
    this.dueDate = dueDate;
    this.dueTime = dueTime;
    this.fridayCheckbox = fridayCheckbox;
    this.fridayLayout = fridayLayout;
    this.headerLayout = headerLayout;
    this.icArrow = icArrow;
    this.line = line;
    this.mondayCheckbox = mondayCheckbox;
    this.mondayLayout = mondayLayout;
    this.restricedDay = restricedDay;
    this.restrictedTime = restrictedTime;
    this.saturdayCheckbox = saturdayCheckbox;
    this.saturdayLayout = saturdayLayout;
    this.startDate = startDate;
    this.startTime = startTime;
    this.sundayCheckbox = sundayCheckbox;
    this.sundayLayout = sundayLayout;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.thursdayCheckbox = thursdayCheckbox;
    this.thursdayLayout = thursdayLayout;
    this.time2 = time2;
    this.timeRangeError = timeRangeError;
    this.toggleDay = toggleDay;
    this.toggleTime = toggleTime;
    this.toggleWeekdays = toggleWeekdays;
    this.tuesdayCheckbox = tuesdayCheckbox;
    this.tuesdayLayout = tuesdayLayout;
    this.wednesdayCheckbox = wednesdayCheckbox;
    this.wednesdayLayout = wednesdayLayout;
    this.week = week;
  }

  /**
   * Satisfies ViewBinding by returning the root card, the same instance on every call.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and attachToParent false, so the root
   * gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static NewCertainTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be null.
   */
  @NonNull
  public static NewCertainTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false lets LayoutInflater build layout params for the
    // root from parent without adding it, so the call returns the card rather than parent.
    View root = inflater.inflate(R.layout.new_certain_time_view, parent, false);
    // Adding the view here, after inflation, keeps root pointing at the card; if the inflater's
    // own attach flag were used instead, inflate would return parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups search the same subtree either way.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches this layout, whether it came from inflate or not;
   * children are searched only among rootView's descendants, and rootView must be a
   * MaterialCardView or the cast below throws ClassCastException.
   */
  @NonNull
  public static NewCertainTimeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup so that on a break it still holds the id that failed; for
    // example, if day is absent, id equals R.id.day when control reaches the error code, and none
    // of the later lookups run.
    missingId: {
      // This lookup runs before the root cast, so a root missing this child fails with the
      // NullPointerException below even when the root is not a card view.
      id = R.id.DateRangeError;
      // findChildViewById returns null when no descendant has the id; if a view with the id has a
      // different type, the assignment throws ClassCastException instead of taking the break.
      TextView DateRangeError = ViewBindings.findChildViewById(rootView, id);
      if (DateRangeError == null) {
        break missingId;
      }

      // The root is cast, not looked up, so cardView and rootView end up as the same object.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.day;
      LinearLayout day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_time;
      TextView dueTime = ViewBindings.findChildViewById(rootView, id);
      if (dueTime == null) {
        break missingId;
      }

      id = R.id.friday_checkbox;
      MaterialCheckBox fridayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fridayCheckbox == null) {
        break missingId;
      }

      id = R.id.fridayLayout;
      LinearLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fridayLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.monday_checkbox;
      MaterialCheckBox mondayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mondayCheckbox == null) {
        break missingId;
      }

      id = R.id.mondayLayout;
      LinearLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mondayLayout == null) {
        break missingId;
      }

      id = R.id.restriced_day;
      TextView restricedDay = ViewBindings.findChildViewById(rootView, id);
      if (restricedDay == null) {
        break missingId;
      }

      id = R.id.restricted_time;
      TextView restrictedTime = ViewBindings.findChildViewById(rootView, id);
      if (restrictedTime == null) {
        break missingId;
      }

      id = R.id.saturday_checkbox;
      MaterialCheckBox saturdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saturdayCheckbox == null) {
        break missingId;
      }

      id = R.id.saturdayLayout;
      LinearLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLayout == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.sunday_checkbox;
      MaterialCheckBox sundayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sundayCheckbox == null) {
        break missingId;
      }

      id = R.id.sundayLayout;
      LinearLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sundayLayout == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.thursday_checkbox;
      MaterialCheckBox thursdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (thursdayCheckbox == null) {
        break missingId;
      }

      id = R.id.thursdayLayout;
      LinearLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLayout == null) {
        break missingId;
      }

      id = R.id.time2;
      LinearLayout time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.timeRangeError;
      TextView timeRangeError = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeError == null) {
        break missingId;
      }

      id = R.id.toggle_day;
      SwitchMaterial toggleDay = ViewBindings.findChildViewById(rootView, id);
      if (toggleDay == null) {
        break missingId;
      }

      id = R.id.toggle_time;
      SwitchMaterial toggleTime = ViewBindings.findChildViewById(rootView, id);
      if (toggleTime == null) {
        break missingId;
      }

      id = R.id.toggle_weekdays;
      SwitchMaterial toggleWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (toggleWeekdays == null) {
        break missingId;
      }

      id = R.id.tuesday_checkbox;
      MaterialCheckBox tuesdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayCheckbox == null) {
        break missingId;
      }

      id = R.id.tuesdayLayout;
      LinearLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLayout == null) {
        break missingId;
      }

      id = R.id.wednesday_checkbox;
      MaterialCheckBox wednesdayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayCheckbox == null) {
        break missingId;
      }

      id = R.id.wednesdayLayout;
      LinearLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLayout == null) {
        break missingId;
      }

      // Last of 39 id lookups; reaching the return below means every one of them found a view of
      // the expected type.
      id = R.id.week;
      ConstraintLayout week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; the argument order must match the
      // constructor exactly, because many neighbouring parameters share a type and a swapped pair
      // would still compile and bind the wrong views.
      return new NewCertainTimeViewBinding((MaterialCardView) rootView, DateRangeError, cardView,
          contentLayout, day, dueDate, dueTime, fridayCheckbox, fridayLayout, headerLayout, icArrow,
          line, mondayCheckbox, mondayLayout, restricedDay, restrictedTime, saturdayCheckbox,
          saturdayLayout, startDate, startTime, sundayCheckbox, sundayLayout, textView19, textView20,
          textView21, textView22, textView23, textView24, textView25, thursdayCheckbox,
          thursdayLayout, time2, timeRangeError, toggleDay, toggleTime, toggleWeekdays,
          tuesdayCheckbox, tuesdayLayout, wednesdayCheckbox, wednesdayLayout, week);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name (package, type and entry), so the message names the view rather than a number; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name rather than as a null
    // return, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
