/*
 * Holds typed references to the views in the layout setting_create_config_appointment_making, so
 * callers reach each widget through a field instead of looking it up by id. The inflate methods
 * build the view tree and pass its root to bind. bind looks up every required child by id in a
 * fixed order and binds the preset_time view through OfficeHourSuggestionBinding. Only after all
 * lookups succeed does it call the private constructor. If a lookup fails, bind throws with the
 * name of the first missing id, so a returned instance has every field set. The root must be a
 * ConstraintLayout, since bind casts it to that type and getRoot returns it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and only the private constructor assigns them, so a binding never changes after bind returns it.
 */
public final class SettingCreateConfigAppointmentMakingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object bind received and
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only picker field typed as AutoCompleteTextView, which can show a suggestion list.
   * The duration, follow-up, preparation and range min/max pickers below are plain
   * TextInputEditText despite their names. Its TextInputLayout wrapper is bound as a separate
   * field.
   */
  @NonNull
  public final AutoCompleteTextView appointmentStartTimeDropdown;

  @NonNull
  public final TextInputLayout appointmentStartTimeLayout;

  @NonNull
  public final TextView atitleTextView;

  @NonNull
  public final TextView baseUrlText;

  @NonNull
  public final LinearLayout blankLayout;

  @NonNull
  public final TextInputLayout bookingUrlInputLayout;

  /**
   * Each input layout and its edit text are separate fields: hint and error are properties of the
   * TextInputLayout, while the typed text is read from the TextInputEditText.
   */
  @NonNull
  public final TextInputEditText bookingUrlInputText;

  @NonNull
  public final MaterialCheckBox checkBoxAlwaysUseLocation;

  @NonNull
  public final TextInputLayout configNameInputLayout;

  @NonNull
  public final TextInputEditText configNameInputText;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final TextView detailExternalSelfBooking;

  /**
   * Declared as TextInputEditText, not AutoCompleteTextView, so it has no built-in suggestion
   * list. The same holds for followUpTimeDropdown, preparationTimeDropdown and both time range
   * dropdowns.
   */
  @NonNull
  public final TextInputEditText durationDropdown;

  @NonNull
  public final TextInputLayout durationLayout;

  @NonNull
  public final TextInputEditText followUpTimeDropdown;

  @NonNull
  public final TextInputLayout followUpTimeLayout;

  @NonNull
  public final ImageView imgAdditional;

  @NonNull
  public final ImageView imgAppointmentLast;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextInputLayout informationToCallerInputLayout;

  @NonNull
  public final TextInputEditText informationToCallerInputText;

  @NonNull
  public final TextInputLayout informationToSecretaryInputLayout;

  @NonNull
  public final TextInputEditText informationToSecretaryInputText;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutAppointmentStartTime;

  @NonNull
  public final LinearLayout layoutContentSelfBooking;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final LinearLayout layoutEnabledSelfBooking;

  @NonNull
  public final LinearLayout layoutFollowUpTime;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutPreparationTime;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTimeRange;

  @NonNull
  public final TextInputEditText preparationTimeDropdown;

  @NonNull
  public final TextInputLayout preparationTimeLayout;

  /**
   * A nested binding, not a view. bind finds the view under preset_time and wraps it with
   * OfficeHourSuggestionBinding.bind, so that view's own children are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final OfficeHourSuggestionBinding presetTime;

  /**
   * The two radio buttons are bound independently; nothing in this class links their checked
   * states.
   */
  @NonNull
  public final MaterialRadioButton radioDuration;

  @NonNull
  public final MaterialRadioButton radioTimeRange;

  @NonNull
  public final RelativeLayout rlNoAnswer;

  /**
   * saveBtn and testSaveBtn share the MaterialProgressButton type but are distinct views, found
   * under separate ids.
   */
  @NonNull
  public final MaterialProgressButton saveBtn;

  /**
   * Three separate MaterialButton views are bound here. This class sets no visibility or state on
   * them, so which one shows depends on the layout and on the code that uses the binding.
   */
  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  /**
   * Typed as AddressAutocomplete rather than TextInputLayout, despite the name, so only that
   * type's API is available without a cast.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  /**
   * Six SwitchCompat toggles are bound. This class attaches no listeners, so it does not link a
   * switch's checked state to the visibility of any section.
   */
  @NonNull
  public final SwitchCompat switchAdditionalInformation;

  @NonNull
  public final SwitchCompat switchAppointmentStartTime;

  @NonNull
  public final SwitchCompat switchEnableSelfBooking;

  @NonNull
  public final SwitchCompat switchFollowUpTime;

  @NonNull
  public final SwitchCompat switchLocation;

  @NonNull
  public final SwitchCompat switchPreparationTime;

  @NonNull
  public final MaterialProgressButton testSaveBtn;

  @NonNull
  public final TextView textAlwaysUseLocation;

  @NonNull
  public final TextView textAppointmentAbout;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final LinearLayout timeHours;

  /**
   * A standalone TextView, not tied to the error slot of the min or max TextInputLayout.
   */
  @NonNull
  public final TextView timeRangeError;

  @NonNull
  public final TextInputEditText timeRangeMaxDropdown;

  @NonNull
  public final TextInputLayout timeRangeMaxLayout;

  @NonNull
  public final TextInputEditText timeRangeMinDropdown;

  @NonNull
  public final TextInputLayout timeRangeMinLayout;

  @NonNull
  public final SettingUpSellingCustom upSellingLayout;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The argument
   * order must match the call in bind exactly, because many arguments share a type and a swapped
   * pair would still compile.
   */
  private SettingCreateConfigAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView appointmentStartTimeDropdown,
      @NonNull TextInputLayout appointmentStartTimeLayout, @NonNull TextView atitleTextView,
      @NonNull TextView baseUrlText, @NonNull LinearLayout blankLayout,
      @NonNull TextInputLayout bookingUrlInputLayout, @NonNull TextInputEditText bookingUrlInputText,
      @NonNull MaterialCheckBox checkBoxAlwaysUseLocation,
      @NonNull TextInputLayout configNameInputLayout, @NonNull TextInputEditText configNameInputText,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull TextView detailExternalSelfBooking,
      @NonNull TextInputEditText durationDropdown, @NonNull TextInputLayout durationLayout,
      @NonNull TextInputEditText followUpTimeDropdown, @NonNull TextInputLayout followUpTimeLayout,
      @NonNull ImageView imgAdditional, @NonNull ImageView imgAppointmentLast,
      @NonNull ImageView imgCalendar, @NonNull ImageView imgTime,
      @NonNull TextInputLayout informationToCallerInputLayout,
      @NonNull TextInputEditText informationToCallerInputText,
      @NonNull TextInputLayout informationToSecretaryInputLayout,
      @NonNull TextInputEditText informationToSecretaryInputText,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutAdditionalInformation,
      @NonNull LinearLayout layoutAppointmentStartTime,
      @NonNull LinearLayout layoutContentSelfBooking, @NonNull LinearLayout layoutDuration,
      @NonNull LinearLayout layoutEnabledSelfBooking, @NonNull LinearLayout layoutFollowUpTime,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutPreparationTime,
      @NonNull RelativeLayout layoutTime, @NonNull LinearLayout layoutTimeRange,
      @NonNull TextInputEditText preparationTimeDropdown,
      @NonNull TextInputLayout preparationTimeLayout,
      @NonNull OfficeHourSuggestionBinding presetTime, @NonNull MaterialRadioButton radioDuration,
      @NonNull MaterialRadioButton radioTimeRange, @NonNull RelativeLayout rlNoAnswer,
      @NonNull MaterialProgressButton saveBtn, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull AddressAutocomplete streetInputLayout,
      @NonNull SwitchCompat switchAdditionalInformation,
      @NonNull SwitchCompat switchAppointmentStartTime,
      @NonNull SwitchCompat switchEnableSelfBooking, @NonNull SwitchCompat switchFollowUpTime,
      @NonNull SwitchCompat switchLocation, @NonNull SwitchCompat switchPreparationTime,
      @NonNull MaterialProgressButton testSaveBtn, @NonNull TextView textAlwaysUseLocation,
      @NonNull TextView textAppointmentAbout, @NonNull RelativeLayout textRL,
      @NonNull LinearLayout timeHours, @NonNull TextView timeRangeError,
      @NonNull TextInputEditText timeRangeMaxDropdown,
      @NonNull TextInputLayout timeRangeMaxLayout,
      @NonNull TextInputEditText timeRangeMinDropdown,
      @NonNull TextInputLayout timeRangeMinLayout, @NonNull SettingUpSellingCustom upSellingLayout,
      @NonNull View verticalLine) {
    // Each field is assigned exactly once here. Because all fields are final, the references
    // cannot be pointed at other views later.
    this.rootView = rootView;
    this.appointmentStartTimeDropdown = appointmentStartTimeDropdown;
    this.appointmentStartTimeLayout = appointmentStartTimeLayout;
    this.atitleTextView = atitleTextView;
    this.baseUrlText = baseUrlText;
    this.blankLayout = blankLayout;
    this.bookingUrlInputLayout = bookingUrlInputLayout;
    this.bookingUrlInputText = bookingUrlInputText;
    this.checkBoxAlwaysUseLocation = checkBoxAlwaysUseLocation;
    this.configNameInputLayout = configNameInputLayout;
    this.configNameInputText = configNameInputText;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.detailExternalSelfBooking = detailExternalSelfBooking;
    this.durationDropdown = durationDropdown;
    this.durationLayout = durationLayout;
    this.followUpTimeDropdown = followUpTimeDropdown;
    this.followUpTimeLayout = followUpTimeLayout;
    this.imgAdditional = imgAdditional;
    this.imgAppointmentLast = imgAppointmentLast;
    this.imgCalendar = imgCalendar;
    this.imgTime = imgTime;
    this.informationToCallerInputLayout = informationToCallerInputLayout;
    this.informationToCallerInputText = informationToCallerInputText;
    this.informationToSecretaryInputLayout = informationToSecretaryInputLayout;
    this.informationToSecretaryInputText = informationToSecretaryInputText;
    this.layoutActive = layoutActive;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutAppointmentStartTime = layoutAppointmentStartTime;
    this.layoutContentSelfBooking = layoutContentSelfBooking;
    this.layoutDuration = layoutDuration;
    this.layoutEnabledSelfBooking = layoutEnabledSelfBooking;
    this.layoutFollowUpTime = layoutFollowUpTime;
    this.layoutLocation = layoutLocation;
    this.layoutPreparationTime = layoutPreparationTime;
    this.layoutTime = layoutTime;
    this.layoutTimeRange = layoutTimeRange;
    this.preparationTimeDropdown = preparationTimeDropdown;
    this.preparationTimeLayout = preparationTimeLayout;
    this.presetTime = presetTime;
    this.radioDuration = radioDuration;
    this.radioTimeRange = radioTimeRange;
    this.rlNoAnswer = rlNoAnswer;
    this.saveBtn = saveBtn;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.streetInputLayout = streetInputLayout;
    this.switchAdditionalInformation = switchAdditionalInformation;
    this.switchAppointmentStartTime = switchAppointmentStartTime;
    this.switchEnableSelfBooking = switchEnableSelfBooking;
    this.switchFollowUpTime = switchFollowUpTime;
    this.switchLocation = switchLocation;
    this.switchPreparationTime = switchPreparationTime;
    this.testSaveBtn = testSaveBtn;
    this.textAlwaysUseLocation = textAlwaysUseLocation;
    this.textAppointmentAbout = textAppointmentAbout;
    this.textRL = textRL;
    this.timeHours = timeHours;
    this.timeRangeError = timeRangeError;
    this.timeRangeMaxDropdown = timeRangeMaxDropdown;
    this.timeRangeMaxLayout = timeRangeMaxLayout;
    this.timeRangeMinDropdown = timeRangeMinDropdown;
    this.timeRangeMinLayout = timeRangeMinLayout;
    this.upSellingLayout = upSellingLayout;
    this.verticalLine = verticalLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast bind performs.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is attached nowhere. Under LayoutInflater rules,
   * the root's layout attributes are then not turned into layout params. The caller must add the
   * root to a container itself.
   */
  @NonNull
  public static SettingCreateConfigAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return SettingCreateConfigAppointmentMakingBinding.inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SettingCreateConfigAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than
    // parent, and bind needs that root. Passing parent still lets the inflater build the root's
    // layout params from its layout attributes.
    View root = inflater.inflate(R.layout.setting_create_config_appointment_making, parent, false);
    // Attaching is a separate addView after inflation, so the root keeps the layout params built
    // against parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a fully populated binding or throws. If it throws, the root has already
    // been added to parent when attachToParent was true.
    return SettingCreateConfigAppointmentMakingBinding.bind(root);
  }

  /**
   * Accepts any view, but it must be a ConstraintLayout that contains every required id; otherwise
   * the missing-id throw or the final cast fails. It can also be used on a root inflated by other
   * means.
   */
  @NonNull
  public static SettingCreateConfigAppointmentMakingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error below.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor, and control
    // falls through to the throw below. Lookups run in a fixed order, so only the first absent
    // view is reported. For example, if both duration_dropdown and save_btn were absent, id would
    // still hold duration_dropdown when the block is left, and the message would name only that
    // one.
    missingId: {
      id = R.id.appointment_start_time_dropdown;
      // findChildViewById returns null when no view under rootView carries the id, which is what
      // each null check relies on. The result is cast to the declared type through generics, so a
      // view of a different class would fail with ClassCastException at this assignment.
      AutoCompleteTextView appointmentStartTimeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartTimeDropdown == null) {
        break missingId;
      }

      id = R.id.appointment_start_time_layout;
      TextInputLayout appointmentStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.atitleTextView;
      TextView atitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (atitleTextView == null) {
        break missingId;
      }

      id = R.id.base_url_text;
      TextView baseUrlText = ViewBindings.findChildViewById(rootView, id);
      if (baseUrlText == null) {
        break missingId;
      }

      id = R.id.blank_layout;
      LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.booking_url_input_layout;
      TextInputLayout bookingUrlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingUrlInputLayout == null) {
        break missingId;
      }

      id = R.id.booking_url_input_text;
      TextInputEditText bookingUrlInputText = ViewBindings.findChildViewById(rootView, id);
      if (bookingUrlInputText == null) {
        break missingId;
      }

      id = R.id.checkBox_always_use_location;
      MaterialCheckBox checkBoxAlwaysUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAlwaysUseLocation == null) {
        break missingId;
      }

      id = R.id.config_name_input_layout;
      TextInputLayout configNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (configNameInputLayout == null) {
        break missingId;
      }

      id = R.id.config_name_input_text;
      TextInputEditText configNameInputText = ViewBindings.findChildViewById(rootView, id);
      if (configNameInputText == null) {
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

      id = R.id.detail_external_self_booking;
      TextView detailExternalSelfBooking = ViewBindings.findChildViewById(rootView, id);
      if (detailExternalSelfBooking == null) {
        break missingId;
      }

      id = R.id.duration_dropdown;
      TextInputEditText durationDropdown = ViewBindings.findChildViewById(rootView, id);
      if (durationDropdown == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      TextInputLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.follow_up_time_dropdown;
      TextInputEditText followUpTimeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (followUpTimeDropdown == null) {
        break missingId;
      }

      id = R.id.follow_up_time_layout;
      TextInputLayout followUpTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (followUpTimeLayout == null) {
        break missingId;
      }

      id = R.id.img_additional;
      ImageView imgAdditional = ViewBindings.findChildViewById(rootView, id);
      if (imgAdditional == null) {
        break missingId;
      }

      id = R.id.img_appointment_last;
      ImageView imgAppointmentLast = ViewBindings.findChildViewById(rootView, id);
      if (imgAppointmentLast == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.information_to_caller_input_layout;
      TextInputLayout informationToCallerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationToCallerInputLayout == null) {
        break missingId;
      }

      id = R.id.information_to_caller_input_text;
      TextInputEditText informationToCallerInputText = ViewBindings.findChildViewById(rootView, id);
      if (informationToCallerInputText == null) {
        break missingId;
      }

      id = R.id.information_to_secretary_input_layout;
      TextInputLayout informationToSecretaryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationToSecretaryInputLayout == null) {
        break missingId;
      }

      id = R.id.information_to_secretary_input_text;
      TextInputEditText informationToSecretaryInputText = ViewBindings.findChildViewById(rootView, id);
      if (informationToSecretaryInputText == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_additional_information;
      LinearLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_appointment_start_time;
      LinearLayout layoutAppointmentStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointmentStartTime == null) {
        break missingId;
      }

      id = R.id.layout_content_self_booking;
      LinearLayout layoutContentSelfBooking = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSelfBooking == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layout_enabled_self_booking;
      LinearLayout layoutEnabledSelfBooking = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnabledSelfBooking == null) {
        break missingId;
      }

      id = R.id.layout_follow_up_time;
      LinearLayout layoutFollowUpTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowUpTime == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_preparation_time;
      LinearLayout layoutPreparationTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreparationTime == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_time_range;
      LinearLayout layoutTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeRange == null) {
        break missingId;
      }

      id = R.id.preparation_time_dropdown;
      TextInputEditText preparationTimeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (preparationTimeDropdown == null) {
        break missingId;
      }

      id = R.id.preparation_time_layout;
      TextInputLayout preparationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (preparationTimeLayout == null) {
        break missingId;
      }

      id = R.id.preset_time;
      // Looked up as a plain View because its children are bound by OfficeHourSuggestionBinding,
      // not here.
      View presetTime = ViewBindings.findChildViewById(rootView, id);
      if (presetTime == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from this call leaves bind before the
      // later ids are checked.
      OfficeHourSuggestionBinding binding_presetTime = OfficeHourSuggestionBinding.bind(presetTime);

      id = R.id.radio_duration;
      MaterialRadioButton radioDuration = ViewBindings.findChildViewById(rootView, id);
      if (radioDuration == null) {
        break missingId;
      }

      id = R.id.radio_time_range;
      MaterialRadioButton radioTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeRange == null) {
        break missingId;
      }

      id = R.id.rl_no_answer;
      RelativeLayout rlNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAnswer == null) {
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

      id = R.id.street_input_layout;
      AddressAutocomplete streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      id = R.id.switch_additional_information;
      SwitchCompat switchAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.switch_appointment_start_time;
      SwitchCompat switchAppointmentStartTime = ViewBindings.findChildViewById(rootView, id);
      if (switchAppointmentStartTime == null) {
        break missingId;
      }

      id = R.id.switch_enable_self_booking;
      SwitchCompat switchEnableSelfBooking = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSelfBooking == null) {
        break missingId;
      }

      id = R.id.switch_follow_up_time;
      SwitchCompat switchFollowUpTime = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowUpTime == null) {
        break missingId;
      }

      id = R.id.switch_location;
      SwitchCompat switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switch_preparation_time;
      SwitchCompat switchPreparationTime = ViewBindings.findChildViewById(rootView, id);
      if (switchPreparationTime == null) {
        break missingId;
      }

      id = R.id.test_save_btn;
      MaterialProgressButton testSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSaveBtn == null) {
        break missingId;
      }

      id = R.id.text_always_use_location;
      TextView textAlwaysUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (textAlwaysUseLocation == null) {
        break missingId;
      }

      id = R.id.text_appointment_about;
      TextView textAppointmentAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAppointmentAbout == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.time_hours;
      LinearLayout timeHours = ViewBindings.findChildViewById(rootView, id);
      if (timeHours == null) {
        break missingId;
      }

      id = R.id.timeRangeError;
      TextView timeRangeError = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeError == null) {
        break missingId;
      }

      id = R.id.time_range_max_dropdown;
      TextInputEditText timeRangeMaxDropdown = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeMaxDropdown == null) {
        break missingId;
      }

      id = R.id.time_range_max_layout;
      TextInputLayout timeRangeMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeMaxLayout == null) {
        break missingId;
      }

      id = R.id.time_range_min_dropdown;
      TextInputEditText timeRangeMinDropdown = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeMinDropdown == null) {
        break missingId;
      }

      id = R.id.time_range_min_layout;
      TextInputLayout timeRangeMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeMinLayout == null) {
        break missingId;
      }

      id = R.id.up_selling_layout;
      SettingUpSellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayout == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      // The last lookup; getting past this check means every required id was found.
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // None of the lookups checks the root's type, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when all ids are present. For presetTime, the nested
      // binding_presetTime is passed, not the raw view.
      return new SettingCreateConfigAppointmentMakingBinding((ConstraintLayout) rootView,
          appointmentStartTimeDropdown, appointmentStartTimeLayout, atitleTextView, baseUrlText,
          blankLayout, bookingUrlInputLayout, bookingUrlInputText, checkBoxAlwaysUseLocation,
          configNameInputLayout, configNameInputText, contentLL, contentLeftLL, contentRightLL,
          detailExternalSelfBooking, durationDropdown, durationLayout, followUpTimeDropdown,
          followUpTimeLayout, imgAdditional, imgAppointmentLast, imgCalendar, imgTime,
          informationToCallerInputLayout, informationToCallerInputText,
          informationToSecretaryInputLayout, informationToSecretaryInputText, layoutActive,
          layoutAdditionalInformation, layoutAppointmentStartTime, layoutContentSelfBooking,
          layoutDuration, layoutEnabledSelfBooking, layoutFollowUpTime, layoutLocation,
          layoutPreparationTime, layoutTime, layoutTimeRange, preparationTimeDropdown,
          preparationTimeLayout, binding_presetTime, radioDuration, radioTimeRange, rlNoAnswer,
          saveBtn, stepperBulletActive, stepperBulletDone, stepperBulletInactive, stepperStateRL,
          streetInputLayout, switchAdditionalInformation, switchAppointmentStartTime,
          switchEnableSelfBooking, switchFollowUpTime, switchLocation, switchPreparationTime,
          testSaveBtn, textAlwaysUseLocation, textAppointmentAbout, textRL, timeHours,
          timeRangeError, timeRangeMaxDropdown, timeRangeMaxLayout, timeRangeMinDropdown,
          timeRangeMinLayout, upSellingLayout, verticalLine);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract of bind and of both
    // inflate methods, which return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
