/*
 * Binds the oba_choose_calendar_appoint_making layout, whose root is a ConstraintLayout, to one
 * object holding typed references to 23 child views. These are text views, nested linear and
 * relative layouts, an autocomplete dropdown, a text input layout, two brand images, three stepper
 * MaterialButtons and two MaterialProgressButtons. inflate creates the layout, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each id in field declaration order and
 * aborts at the first missing view with a NullPointerException naming it. Otherwise it builds the
 * instance through the private constructor, so every public field is set once and is never null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;

public final class ObaChooseCalendarAppointMakingBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, whose ConstraintLayout return type lets
   * callers use constraint-specific APIs without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atitleTextView;

  @NonNull
  public final LinearLayout blankLayout;

  /**
   * The dropdown and companyTypeInputLayout are bound independently by id; bind checks only that
   * each exists, not how they are nested.
   */
  @NonNull
  public final AutoCompleteTextView calendarAccountsDropdown;

  @NonNull
  public final TextInputLayout companyTypeInputLayout;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final ImageView imageBrand2;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutResultCalendar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameCalendar;

  /**
   * saveBtn and testSaveBtn are both typed MaterialProgressButton. A layout change that turns
   * either id into a plain button makes bind throw ClassCastException at that assignment.
   */
  @NonNull
  public final MaterialProgressButton saveBtn;

  /**
   * The three stepper bullets are separate required fields. Removing any one from the layout makes
   * every bind of this layout fail, not just code that uses that bullet.
   */
  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final MaterialProgressButton testSaveBtn;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final View verticalLine;

  /**
   * Only bind calls this constructor, after all 23 lookups succeed, and it only stores each
   * argument. The parameter order must match the argument order in bind: adjacent parameters such
   * as imageBrand and imageBrand2 share a type, so a swap would compile without error.
   */
  private ObaChooseCalendarAppointMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atitleTextView, @NonNull LinearLayout blankLayout,
      @NonNull AutoCompleteTextView calendarAccountsDropdown,
      @NonNull TextInputLayout companyTypeInputLayout, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull TextView email, @NonNull ImageView imageBrand, @NonNull ImageView imageBrand2,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutBtn,
      @NonNull LinearLayout layoutResultCalendar, @NonNull TextView name,
      @NonNull TextView nameCalendar, @NonNull MaterialProgressButton saveBtn,
      @NonNull MaterialButton stepperBulletActive, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull MaterialProgressButton testSaveBtn, @NonNull RelativeLayout textRL,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.atitleTextView = atitleTextView;
    this.blankLayout = blankLayout;
    this.calendarAccountsDropdown = calendarAccountsDropdown;
    this.companyTypeInputLayout = companyTypeInputLayout;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.email = email;
    this.imageBrand = imageBrand;
    this.imageBrand2 = imageBrand2;
    this.layoutActive = layoutActive;
    this.layoutBtn = layoutBtn;
    this.layoutResultCalendar = layoutResultCalendar;
    this.name = name;
    this.nameCalendar = nameCalendar;
    this.saveBtn = saveBtn;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.testSaveBtn = testSaveBtn;
    this.textRL = textRL;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaChooseCalendarAppointMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaChooseCalendarAppointMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With true, the inflater would return
    // parent instead of the new ConstraintLayout, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.oba_choose_calendar_appoint_making, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, after the
      // layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaChooseCalendarAppointMakingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the 23 steps sets id, searches below rootView for it and breaks out on null. The
    // scan therefore does at most 23 lookups and stops at the first gap.
    missingId: {
      id = R.id.atitleTextView;
      TextView atitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (atitleTextView == null) {
        break missingId;
      }

      id = R.id.blank_layout;
      LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.calendar_accounts_dropdown;
      AutoCompleteTextView calendarAccountsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (calendarAccountsDropdown == null) {
        break missingId;
      }

      id = R.id.company_type_input_layout;
      TextInputLayout companyTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.image_brand;
      ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      // image_brand2 is a separate required id from image_brand, so both must be present for
      // binding to succeed.
      id = R.id.image_brand2;
      ImageView imageBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand2 == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_result_calendar;
      LinearLayout layoutResultCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultCalendar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_calendar;
      TextView nameCalendar = ViewBindings.findChildViewById(rootView, id);
      if (nameCalendar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletDone;
      MaterialButton stepperBulletDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletInactive;
      MaterialButton stepperBulletInactive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletInactive == null) {
        break missingId;
      }

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      // test_save_btn is required just like save_btn, so a layout variant without it cannot be
      // bound by this class.
      id = R.id.test_save_btn;
      MaterialProgressButton testSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSaveBtn == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call below means all 23 views were
      // found.
      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another type therefore passes
      // every lookup and then fails with ClassCastException, not the missing-view exception.
      return new ObaChooseCalendarAppointMakingBinding((ConstraintLayout) rootView, atitleTextView,
          blankLayout, calendarAccountsDropdown, companyTypeInputLayout, contentLL, contentLeftLL,
          contentRightLL, email, imageBrand, imageBrand2, layoutActive, layoutBtn,
          layoutResultCalendar, name, nameCalendar, saveBtn, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, testSaveBtn, textRL, verticalLine);
    }
    // getResourceName turns the failing id into its package:type/entry form. For example, a
    // missing verticalLine yields a message ending in id/verticalLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
