/*
 * Binds the setting_choose_calendar_appointment_making layout, whose root is a ConstraintLayout,
 * to twenty-two final view fields. Among them are a calendar accounts dropdown, two
 * MaterialProgressButton fields and a set of stepper bullets. inflate creates the layout and
 * passes its root to bind, which resolves each ID in the same order as the constructor parameters.
 * bind builds the object only when every ID is found; any absent ID ends bind with a
 * NullPointerException naming that ID, and no instance is created. The references are final, but
 * the views they point to remain ordinary mutable widgets.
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

public final class SettingChooseCalendarAppointmentMakingBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns it as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atitleTextView;

  @NonNull
  public final LinearLayout blankLayout;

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

  /**
   * Bound from image_brand2, a separate ID from image_brand, so the two fields hold different
   * views.
   */
  @NonNull
  public final ImageView imageBrand2;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutResultCalendar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameCalendar;

  /**
   * saveBtn and testSaveBtn share the MaterialProgressButton type but come from the separate IDs
   * save_btn and test_save_btn, so each holds its own view.
   */
  @NonNull
  public final MaterialProgressButton saveBtn;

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
   * bind passes its arguments by position, so adding a view means changing this signature, the
   * field list and the return call in bind, all in the same order.
   */
  private SettingChooseCalendarAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atitleTextView, @NonNull LinearLayout blankLayout,
      @NonNull AutoCompleteTextView calendarAccountsDropdown,
      @NonNull TextInputLayout companyTypeInputLayout, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull TextView email, @NonNull ImageView imageBrand, @NonNull ImageView imageBrand2,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutResultCalendar,
      @NonNull TextView name, @NonNull TextView nameCalendar,
      @NonNull MaterialProgressButton saveBtn, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull MaterialProgressButton testSaveBtn,
      @NonNull RelativeLayout textRL, @NonNull View verticalLine) {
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
  public static SettingChooseCalendarAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChooseCalendarAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is always the layout root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.setting_choose_calendar_appointment_making, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingChooseCalendarAppointmentMakingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so after any break the throw below reports exactly the ID that
    // failed; the return at the end of this block is the only exit that does not throw.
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
      // The result is assigned to AutoCompleteTextView, so a view of another class under this ID
      // throws ClassCastException here instead of the missing-view error.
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

      // Checked on its own; finding image_brand says nothing about whether image_brand2 exists.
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

      // test_save_btn is as required as save_btn; a layout that lacks it cannot be bound even if
      // every other view is present.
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

      // Kept as a plain View, so any view class under this ID is accepted.
      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast requires the layout root to
      // be a ConstraintLayout.
      return new SettingChooseCalendarAppointmentMakingBinding((ConstraintLayout) rootView,
          atitleTextView, blankLayout, calendarAccountsDropdown, companyTypeInputLayout, contentLL,
          contentLeftLL, contentRightLL, email, imageBrand, imageBrand2, layoutActive,
          layoutResultCalendar, name, nameCalendar, saveBtn, stepperBulletActive, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, testSaveBtn, textRL, verticalLine);
    }
    // A missing save button, for example, gives a name like "de.miverix.android:id/save_btn" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so the caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
