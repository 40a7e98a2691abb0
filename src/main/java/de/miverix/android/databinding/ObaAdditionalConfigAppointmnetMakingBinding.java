/*
 * Binds the views of the oba_additional_config_appointmnet_making layout into one object of final,
 * non-null fields, so callers reach each widget without doing their own lookups. Callers get an
 * instance from either inflate overload, which inflates the layout and passes its root to bind, or
 * by calling bind on a view that already holds that layout. bind looks up 26 child views by ID in
 * a fixed order and throws at the first one it cannot find. The private constructor only stores
 * what bind found, so an instance exists only when every view was present. Each instance holds
 * references into its own view tree, and no state is shared between instances.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;

/**
 * The fields point at live views inside the tree under getRoot(). Changes made through them act on
 * those views directly, not on copies.
 */
public final class ObaAdditionalConfigAppointmnetMakingBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout before storing it here, so a layout whose
   * root is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only this picker is an AutoCompleteTextView. The follow-up and preparation pickers below are
   * TextInputEditText fields, so setAdapter is available on this field alone.
   */
  @NonNull
  public final AutoCompleteTextView appointmentStartTimeDropdown;

  @NonNull
  public final TextInputLayout appointmentStartTimeLayout;

  @NonNull
  public final MaterialCheckBox checkBoxAlwaysUseLocation;

  /**
   * The type is TextInputEditText, not AutoCompleteTextView, so it offers the plain EditText API
   * regardless of its name.
   */
  @NonNull
  public final TextInputEditText followUpTimeDropdown;

  @NonNull
  public final TextInputLayout followUpTimeLayout;

  @NonNull
  public final ImageView imgAdditional;

  @NonNull
  public final TextInputLayout informationToCallerInputLayout;

  @NonNull
  public final TextInputEditText informationToCallerInputText;

  @NonNull
  public final TextInputLayout informationToSecretaryInputLayout;

  @NonNull
  public final TextInputEditText informationToSecretaryInputText;

  @NonNull
  public final LinearLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutAppointmentStartTime;

  @NonNull
  public final LinearLayout layoutFollowUpTime;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutPreparationTime;

  @NonNull
  public final TextInputEditText preparationTimeDropdown;

  @NonNull
  public final TextInputLayout preparationTimeLayout;

  @NonNull
  public final RelativeLayout rlNoAnswer;

  /**
   * The type is AddressAutocomplete from the onboarding package. bind requires that the view under
   * street_input_layout be of this class, not just any view.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  @NonNull
  public final SwitchCompat switchAdditionalInformation;

  @NonNull
  public final SwitchCompat switchAppointmentStartTime;

  @NonNull
  public final SwitchCompat switchFollowUpTime;

  @NonNull
  public final SwitchCompat switchLocation;

  @NonNull
  public final SwitchCompat switchPreparationTime;

  /**
   * textAlwaysUseLocation is a separate TextView from checkBoxAlwaysUseLocation, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView textAlwaysUseLocation;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so bind is the only way to build an instance, and it passes arguments in the same
   * order as these parameters. If either side is reordered, views of the same type (such as the
   * five SwitchCompat or four TextInputLayout values) are silently swapped, because the code still
   * compiles.
   */
  private ObaAdditionalConfigAppointmnetMakingBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView appointmentStartTimeDropdown,
      @NonNull TextInputLayout appointmentStartTimeLayout,
      @NonNull MaterialCheckBox checkBoxAlwaysUseLocation,
      @NonNull TextInputEditText followUpTimeDropdown,
      @NonNull TextInputLayout followUpTimeLayout, @NonNull ImageView imgAdditional,
      @NonNull TextInputLayout informationToCallerInputLayout,
      @NonNull TextInputEditText informationToCallerInputText,
      @NonNull TextInputLayout informationToSecretaryInputLayout,
      @NonNull TextInputEditText informationToSecretaryInputText,
      @NonNull LinearLayout layoutAdditionalInformation,
      @NonNull LinearLayout layoutAppointmentStartTime, @NonNull LinearLayout layoutFollowUpTime,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutPreparationTime,
      @NonNull TextInputEditText preparationTimeDropdown,
      @NonNull TextInputLayout preparationTimeLayout, @NonNull RelativeLayout rlNoAnswer,
      @NonNull AddressAutocomplete streetInputLayout,
      @NonNull SwitchCompat switchAdditionalInformation,
      @NonNull SwitchCompat switchAppointmentStartTime, @NonNull SwitchCompat switchFollowUpTime,
      @NonNull SwitchCompat switchLocation, @NonNull SwitchCompat switchPreparationTime,
      @NonNull TextView textAlwaysUseLocation, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appointmentStartTimeDropdown = appointmentStartTimeDropdown;
    this.appointmentStartTimeLayout = appointmentStartTimeLayout;
    this.checkBoxAlwaysUseLocation = checkBoxAlwaysUseLocation;
    this.followUpTimeDropdown = followUpTimeDropdown;
    this.followUpTimeLayout = followUpTimeLayout;
    this.imgAdditional = imgAdditional;
    this.informationToCallerInputLayout = informationToCallerInputLayout;
    this.informationToCallerInputText = informationToCallerInputText;
    this.informationToSecretaryInputLayout = informationToSecretaryInputLayout;
    this.informationToSecretaryInputText = informationToSecretaryInputText;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutAppointmentStartTime = layoutAppointmentStartTime;
    this.layoutFollowUpTime = layoutFollowUpTime;
    this.layoutLocation = layoutLocation;
    this.layoutPreparationTime = layoutPreparationTime;
    this.preparationTimeDropdown = preparationTimeDropdown;
    this.preparationTimeLayout = preparationTimeLayout;
    this.rlNoAnswer = rlNoAnswer;
    this.streetInputLayout = streetInputLayout;
    this.switchAdditionalInformation = switchAdditionalInformation;
    this.switchAppointmentStartTime = switchAppointmentStartTime;
    this.switchFollowUpTime = switchFollowUpTime;
    this.switchLocation = switchLocation;
    this.switchPreparationTime = switchPreparationTime;
    this.textAlwaysUseLocation = textAlwaysUseLocation;
    this.textView2 = textView2;
  }

  /**
   * Returns the root that bind stored, typed as ConstraintLayout so callers need no cast when they
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ObaAdditionalConfigAppointmnetMakingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so that the root's layout params are generated from it.
   * Attaching happens separately through addView, so bind runs the same way in both cases. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ObaAdditionalConfigAppointmnetMakingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oba_additional_config_appointmnet_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its subtree contains every required ID.
   * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView
   * rather than rootView itself. If a view found under an ID has another class, the assignment
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ObaAdditionalConfigAppointmnetMakingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call. The
    // code after the block is reached only on failure, because success returns from inside the
    // block.
    missingId: {
      // Lookups run in this order and stop at the first gap. If both img_additional and
      // rl_no_answer were absent, only img_additional would be reported, and the five views found
      // before it would be discarded.
      id = R.id.appointment_start_time_dropdown;
      AutoCompleteTextView appointmentStartTimeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartTimeDropdown == null) {
        break missingId;
      }

      id = R.id.appointment_start_time_layout;
      TextInputLayout appointmentStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.checkBox_always_use_location;
      MaterialCheckBox checkBoxAlwaysUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAlwaysUseLocation == null) {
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

      id = R.id.rl_no_answer;
      RelativeLayout rlNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAnswer == null) {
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

      id = R.id.text_always_use_location;
      TextView textAlwaysUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (textAlwaysUseLocation == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The root cast is checked only at run time, so a
      // root other than a ConstraintLayout throws ClassCastException here, after every child check
      // has passed.
      return new ObaAdditionalConfigAppointmnetMakingBinding((ConstraintLayout) rootView,
          appointmentStartTimeDropdown, appointmentStartTimeLayout, checkBoxAlwaysUseLocation,
          followUpTimeDropdown, followUpTimeLayout, imgAdditional, informationToCallerInputLayout,
          informationToCallerInputText, informationToSecretaryInputLayout,
          informationToSecretaryInputText, layoutAdditionalInformation, layoutAppointmentStartTime,
          layoutFollowUpTime, layoutLocation, layoutPreparationTime, preparationTimeDropdown,
          preparationTimeLayout, rlNoAnswer, streetInputLayout, switchAdditionalInformation,
          switchAppointmentStartTime, switchFollowUpTime, switchLocation, switchPreparationTime,
          textAlwaysUseLocation, textView2);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a full
    // name in package:id/entry form. For example, if rl_no_answer is absent, the 17 lookups before
    // it pass and the name ends in id/rl_no_answer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message names the missing layout ID,
    // which tells the maintainer which view to add to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
