/*
 * Wraps the views of the fragment_setting_edit_appointment_making layout in one object with a
 * typed, non-null field for each view that a screen needs. A caller gets an instance either by
 * inflating the layout through one of the inflate methods or by passing an already-inflated view
 * to bind. Both inflate methods end in bind, which looks up every ID in a fixed order and fails on
 * the first view it cannot find. The instance shares no state with other code beyond the view
 * objects it holds, and none of its fields change after construction.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

/**
 * Instances exist only through bind, so every field is set once and never null; a holder of an
 * instance may use any field without a null check. Each public field is the same view object that
 * lives in the inflated tree, so changing a field's text, visibility or checked state changes what
 * the screen shows.
 */
public final class FragmentSettingEditAppointmentMakingBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and it is the view a fragment or parent
   * attaches to the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an AutoCompleteTextView, unlike the other fields whose names end in Dropdown, which
   * are held as TextInputEditText. Code that needs AutoCompleteTextView methods on those others
   * must cast them itself.
   */
  @NonNull
  public final AutoCompleteTextView appointmentStartTimeDropdown;

  /**
   * Wraps the start-time field; hint, error text and end icons are set here rather than on the
   * inner text view.
   */
  @NonNull
  public final TextInputLayout appointmentStartTimeLayout;

  @NonNull
  public final TextView baseUrlText;

  @NonNull
  public final TextInputLayout bookingUrlInputLayout;

  /**
   * Holds the editable text that pairs with bookingUrlInputLayout; read its text through getText,
   * which may be empty.
   */
  @NonNull
  public final TextInputEditText bookingUrlInputText;

  /**
   * Works as a pair with textAlwaysUseLocation, which is a separate TextView and not the check
   * box's own label.
   */
  @NonNull
  public final MaterialCheckBox checkBoxAlwaysUseLocation;

  @NonNull
  public final TextInputLayout configNameInputLayout;

  @NonNull
  public final TextInputEditText configNameInputText;

  @NonNull
  public final TextView detailExternalSelfBooking;

  /**
   * Held as TextInputEditText even though its name ends in Dropdown, so it offers only EditText
   * behaviour unless cast.
   */
  @NonNull
  public final TextInputEditText durationDropdown;

  @NonNull
  public final TextInputLayout durationLayout;

  @NonNull
  public final TextInputEditText followUpTimeDropdown;

  @NonNull
  public final TextInputLayout followUpTimeLayout;

  /**
   * Bound from the ID frameLayout, which is spelled in camel case unlike most IDs in this layout.
   */
  @NonNull
  public final FrameLayout frameLayout;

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

  /**
   * Container for the additional-information inputs; showing or hiding it shows or hides all its
   * children together.
   */
  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutAppointmentStartTime;

  /**
   * Held as a RelativeLayout; code that needs LayoutParams for its children must use
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout layoutCompleteBg;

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

  /**
   * Held as TextInputEditText like durationDropdown and followUpTimeDropdown, not as
   * AutoCompleteTextView.
   */
  @NonNull
  public final TextInputEditText preparationTimeDropdown;

  @NonNull
  public final TextInputLayout preparationTimeLayout;

  /**
   * Bound from the ID progressIndicator, which is spelled in camel case.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * radioDuration and radioTimeRange are held as two separate fields; no RadioGroup is bound here,
   * so any rule that only one of them is checked is up to the code that uses them.
   */
  @NonNull
  public final MaterialRadioButton radioDuration;

  @NonNull
  public final MaterialRadioButton radioTimeRange;

  @NonNull
  public final RelativeLayout rlNoAnswer;

  /**
   * Held as MaterialProgressButton, a type from another package, so its behaviour is defined
   * there; testSaveBtn has the same type.
   */
  @NonNull
  public final MaterialProgressButton saveBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Its name ends in Layout, but its type is AddressAutocomplete, so the methods available are
   * those of that type and not of TextInputLayout.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  /**
   * There are six switches in all; each one toggles nothing by itself, and any link to the layout
   * it sits next to must be wired by the caller.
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

  /**
   * Separate view from saveBtn, with its own ID test_save_btn.
   */
  @NonNull
  public final MaterialProgressButton testSaveBtn;

  @NonNull
  public final TextView textAlwaysUseLocation;

  @NonNull
  public final TextView textAppointmentAbout;

  @NonNull
  public final LinearLayout timeHours;

  /**
   * Bound from the ID timeRangeError, in camel case; it is a plain TextView, not the error slot of
   * a TextInputLayout.
   */
  @NonNull
  public final TextView timeRangeError;

  /**
   * timeRangeMaxDropdown and timeRangeMinDropdown are held as TextInputEditText; any check that
   * the minimum does not exceed the maximum is left to the caller.
   */
  @NonNull
  public final TextInputEditText timeRangeMaxDropdown;

  @NonNull
  public final TextInputLayout timeRangeMaxLayout;

  @NonNull
  public final TextInputEditText timeRangeMinDropdown;

  @NonNull
  public final TextInputLayout timeRangeMinLayout;

  /**
   * Held as SettingUpSellingCustom, a type from another package, so its child views are not
   * exposed as fields here.
   */
  @NonNull
  public final SettingUpSellingCustom upSellingLayout;

  /**
   * Private, so bind is the only way in; every argument is the view that bind found for the field
   * of the same name.
   */
  private FragmentSettingEditAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView appointmentStartTimeDropdown,
      @NonNull TextInputLayout appointmentStartTimeLayout, @NonNull TextView baseUrlText,
      @NonNull TextInputLayout bookingUrlInputLayout,
      @NonNull TextInputEditText bookingUrlInputText,
      @NonNull MaterialCheckBox checkBoxAlwaysUseLocation,
      @NonNull TextInputLayout configNameInputLayout,
      @NonNull TextInputEditText configNameInputText, @NonNull TextView detailExternalSelfBooking,
      @NonNull TextInputEditText durationDropdown, @NonNull TextInputLayout durationLayout,
      @NonNull TextInputEditText followUpTimeDropdown,
      @NonNull TextInputLayout followUpTimeLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imgAdditional, @NonNull ImageView imgAppointmentLast,
      @NonNull ImageView imgCalendar, @NonNull ImageView imgTime,
      @NonNull TextInputLayout informationToCallerInputLayout,
      @NonNull TextInputEditText informationToCallerInputText,
      @NonNull TextInputLayout informationToSecretaryInputLayout,
      @NonNull TextInputEditText informationToSecretaryInputText,
      @NonNull LinearLayout layoutAdditionalInformation,
      @NonNull LinearLayout layoutAppointmentStartTime,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout layoutDuration,
      @NonNull LinearLayout layoutEnabledSelfBooking, @NonNull LinearLayout layoutFollowUpTime,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutPreparationTime,
      @NonNull RelativeLayout layoutTime, @NonNull LinearLayout layoutTimeRange,
      @NonNull TextInputEditText preparationTimeDropdown,
      @NonNull TextInputLayout preparationTimeLayout,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialRadioButton radioDuration,
      @NonNull MaterialRadioButton radioTimeRange, @NonNull RelativeLayout rlNoAnswer,
      @NonNull MaterialProgressButton saveBtn, @NonNull ScrollView scrollView,
      @NonNull AddressAutocomplete streetInputLayout,
      @NonNull SwitchCompat switchAdditionalInformation,
      @NonNull SwitchCompat switchAppointmentStartTime,
      @NonNull SwitchCompat switchEnableSelfBooking, @NonNull SwitchCompat switchFollowUpTime,
      @NonNull SwitchCompat switchLocation, @NonNull SwitchCompat switchPreparationTime,
      @NonNull MaterialProgressButton testSaveBtn,
      @NonNull TextView textAlwaysUseLocation, @NonNull TextView textAppointmentAbout,
      @NonNull LinearLayout timeHours, @NonNull TextView timeRangeError,
      @NonNull TextInputEditText timeRangeMaxDropdown,
      @NonNull TextInputLayout timeRangeMaxLayout,
      @NonNull TextInputEditText timeRangeMinDropdown,
      @NonNull TextInputLayout timeRangeMinLayout,
      @NonNull SettingUpSellingCustom upSellingLayout) {
    // The assignments only copy references; their order has no effect because nothing reads the
    // fields until the constructor returns.
    this.rootView = rootView;
    this.appointmentStartTimeDropdown = appointmentStartTimeDropdown;
    this.appointmentStartTimeLayout = appointmentStartTimeLayout;
    this.baseUrlText = baseUrlText;
    this.bookingUrlInputLayout = bookingUrlInputLayout;
    this.bookingUrlInputText = bookingUrlInputText;
    this.checkBoxAlwaysUseLocation = checkBoxAlwaysUseLocation;
    this.configNameInputLayout = configNameInputLayout;
    this.configNameInputText = configNameInputText;
    this.detailExternalSelfBooking = detailExternalSelfBooking;
    this.durationDropdown = durationDropdown;
    this.durationLayout = durationLayout;
    this.followUpTimeDropdown = followUpTimeDropdown;
    this.followUpTimeLayout = followUpTimeLayout;
    this.frameLayout = frameLayout;
    this.imgAdditional = imgAdditional;
    this.imgAppointmentLast = imgAppointmentLast;
    this.imgCalendar = imgCalendar;
    this.imgTime = imgTime;
    this.informationToCallerInputLayout = informationToCallerInputLayout;
    this.informationToCallerInputText = informationToCallerInputText;
    this.informationToSecretaryInputLayout = informationToSecretaryInputLayout;
    this.informationToSecretaryInputText = informationToSecretaryInputText;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutAppointmentStartTime = layoutAppointmentStartTime;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutDuration = layoutDuration;
    this.layoutEnabledSelfBooking = layoutEnabledSelfBooking;
    this.layoutFollowUpTime = layoutFollowUpTime;
    this.layoutLocation = layoutLocation;
    this.layoutPreparationTime = layoutPreparationTime;
    this.layoutTime = layoutTime;
    this.layoutTimeRange = layoutTimeRange;
    this.preparationTimeDropdown = preparationTimeDropdown;
    this.preparationTimeLayout = preparationTimeLayout;
    this.progressIndicator = progressIndicator;
    this.radioDuration = radioDuration;
    this.radioTimeRange = radioTimeRange;
    this.rlNoAnswer = rlNoAnswer;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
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
    this.timeHours = timeHours;
    this.timeRangeError = timeRangeError;
    this.timeRangeMaxDropdown = timeRangeMaxDropdown;
    this.timeRangeMaxLayout = timeRangeMaxLayout;
    this.timeRangeMinDropdown = timeRangeMinDropdown;
    this.timeRangeMinLayout = timeRangeMinLayout;
    this.upSellingLayout = upSellingLayout;
  }

  /**
   * Meets the ViewBinding contract while returning ConstraintLayout rather than View, so callers
   * can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use when the caller will attach the root itself, for example when a fragment returns it from
   * onCreateView.
   */
  @NonNull
  public static FragmentSettingEditAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // root's layout_width and layout_height attributes are not turned into LayoutParams until the
    // view is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with a non-null parent the root gets
   * LayoutParams from it even if it is not attached.
   */
  @NonNull
  public static FragmentSettingEditAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, so inflate returns the layout's
    // own root and not the parent; bind needs that root to find the children and to cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_setting_edit_appointment_making, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is added before bind runs, so if bind then throws, the root
    // stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate; no partly filled binding is ever returned.
    return bind(root);
  }

  /**
   * Accepts the root of an already inflated instance of this layout, for example the view a
   * fragment gets in onViewCreated. It throws if any required ID is absent, if a found view has a
   * type other than its field's, or if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSettingEditAppointmentMakingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error path knows which
    // view was not found.
    int id;
    // Every failed lookup breaks out of this labeled block; only a complete set of views reaches
    // the return inside it, and anything else falls through to the exception below.
    missingId: {
      id = R.id.appointment_start_time_dropdown;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view has the ID. The result is generic, so a view of another type with this ID fails with
      // ClassCastException on this assignment rather than with the missing-view error.
      AutoCompleteTextView appointmentStartTimeDropdown = ViewBindings.findChildViewById(rootView, id);
      // The checks run in the order of the fields, so only the first missing ID is reported; if
      // several are absent, fixing one can reveal the next on the following run.
      if (appointmentStartTimeDropdown == null) {
        break missingId;
      }

      id = R.id.appointment_start_time_layout;
      TextInputLayout appointmentStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.base_url_text;
      TextView baseUrlText = ViewBindings.findChildViewById(rootView, id);
      if (baseUrlText == null) {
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

      // The ID is written in camel case here, so a layout edit that renames it to snake case would
      // break this lookup.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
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

      // Another camel-case ID; the field name and the ID spelling match.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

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
      // Example: if the layout has no save_btn, the 38 lookups before this one succeed, this one
      // returns null, the break skips the remaining 19, and id still holds the save_btn ID for the
      // message below.
      MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.street_input_layout;
      // The view with this ID must be an AddressAutocomplete; a plain TextInputLayout here would
      // throw ClassCastException.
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

      // Last of the 57 lookups; reaching the return below means every field is non-null, which is
      // what the NonNull annotations on the fields rely on.
      id = R.id.up_selling_layout;
      SettingUpSellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayout == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; if it is not a ConstraintLayout
      // this throws ClassCastException, even though all the lookups succeeded.
      return new FragmentSettingEditAppointmentMakingBinding((ConstraintLayout) rootView,
          appointmentStartTimeDropdown, appointmentStartTimeLayout, baseUrlText,
          bookingUrlInputLayout, bookingUrlInputText, checkBoxAlwaysUseLocation,
          configNameInputLayout, configNameInputText, detailExternalSelfBooking, durationDropdown,
          durationLayout, followUpTimeDropdown, followUpTimeLayout, frameLayout, imgAdditional,
          imgAppointmentLast, imgCalendar, imgTime, informationToCallerInputLayout,
          informationToCallerInputText, informationToSecretaryInputLayout,
          informationToSecretaryInputText, layoutAdditionalInformation,
          layoutAppointmentStartTime, layoutCompleteBg, layoutDuration, layoutEnabledSelfBooking,
          layoutFollowUpTime, layoutLocation, layoutPreparationTime, layoutTime, layoutTimeRange,
          preparationTimeDropdown, preparationTimeLayout, progressIndicator, radioDuration,
          radioTimeRange, rlNoAnswer, saveBtn, scrollView, streetInputLayout,
          switchAdditionalInformation, switchAppointmentStartTime, switchEnableSelfBooking,
          switchFollowUpTime, switchLocation, switchPreparationTime, testSaveBtn,
          textAlwaysUseLocation, textAppointmentAbout, timeHours, timeRangeError,
          timeRangeMaxDropdown, timeRangeMaxLayout, timeRangeMinDropdown, timeRangeMinLayout,
          upSellingLayout);
    }
    // Reached only through a break; getResourceName turns the int ID into a readable name of the
    // form package:id/entry, for example ending in id/save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers do
    // not have to catch it and a bad layout stops the screen the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
