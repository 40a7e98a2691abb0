/*
 * Binds the employee_list_forwarding_number_row_layout, whose root is a LinearLayout. inflate
 * builds it and bind resolves nine child views by id. These include a
 * CallForwardingNumberAutoCompleteText, two CheckBoxes, three inner LinearLayouts, a RadioGroup
 * and two RadioButtons. The constructor stores them in final public fields. bind checks the ids in
 * a fixed order and throws on the first one it cannot find, so a created binding never holds a
 * null view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText;

public final class EmployeeListForwardingNumberRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A field of the CallForwardingNumberAutoCompleteText type, bound by id like the standard
   * widgets. The view at auto_complete_phone_number must be of that class for the lookup's cast to
   * succeed.
   */
  @NonNull
  public final CallForwardingNumberAutoCompleteText autoCompletePhoneNumber;

  @NonNull
  public final CheckBox emergencyPhoneNumber;

  @NonNull
  public final LinearLayout forwardingNumberCheckbox;

  @NonNull
  public final LinearLayout forwardingNumberInput;

  @NonNull
  public final LinearLayout forwardingNumberType;

  @NonNull
  public final CheckBox publicPhoneNumber;

  /**
   * radioLandline, radioMobile and reachabilityTypeRadioGroup are each looked up by id on their
   * own. The binding does not check whether the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton radioLandline;

  @NonNull
  public final RadioButton radioMobile;

  @NonNull
  public final RadioGroup reachabilityTypeRadioGroup;

  /**
   * Private, so callers obtain instances only through inflate or bind, which guarantee all
   * arguments are present.
   */
  private EmployeeListForwardingNumberRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CallForwardingNumberAutoCompleteText autoCompletePhoneNumber,
      @NonNull CheckBox emergencyPhoneNumber, @NonNull LinearLayout forwardingNumberCheckbox,
      @NonNull LinearLayout forwardingNumberInput, @NonNull LinearLayout forwardingNumberType,
      @NonNull CheckBox publicPhoneNumber, @NonNull RadioButton radioLandline,
      @NonNull RadioButton radioMobile, @NonNull RadioGroup reachabilityTypeRadioGroup) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.emergencyPhoneNumber = emergencyPhoneNumber;
    this.forwardingNumberCheckbox = forwardingNumberCheckbox;
    this.forwardingNumberInput = forwardingNumberInput;
    this.forwardingNumberType = forwardingNumberType;
    this.publicPhoneNumber = publicPhoneNumber;
    this.radioLandline = radioLandline;
    this.radioMobile = radioMobile;
    this.reachabilityTypeRadioGroup = reachabilityTypeRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeListForwardingNumberRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the LinearLayout's own layout_* attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeListForwardingNumberRowLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's own root. When attachToParent is true,
    // addView attaches it afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.employee_list_forwarding_number_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeListForwardingNumberRowLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error path reads after a break.
    int id;
    missingId: {
      id = R.id.auto_complete_phone_number;
      // The generic lookup result is cast to CallForwardingNumberAutoCompleteText when assigned. A
      // view of another class at this id throws ClassCastException, not the missing-id exception.
      CallForwardingNumberAutoCompleteText autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.emergency_phone_number;
      CheckBox emergencyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (emergencyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.forwarding_number_checkbox;
      LinearLayout forwardingNumberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberCheckbox == null) {
        break missingId;
      }

      id = R.id.forwarding_number_input;
      LinearLayout forwardingNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberInput == null) {
        break missingId;
      }

      id = R.id.forwarding_number_type;
      LinearLayout forwardingNumberType = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberType == null) {
        break missingId;
      }

      id = R.id.public_phone_number;
      CheckBox publicPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (publicPhoneNumber == null) {
        break missingId;
      }

      id = R.id.radio_landline;
      RadioButton radioLandline = ViewBindings.findChildViewById(rootView, id);
      if (radioLandline == null) {
        break missingId;
      }

      id = R.id.radio_mobile;
      RadioButton radioMobile = ViewBindings.findChildViewById(rootView, id);
      if (radioMobile == null) {
        break missingId;
      }

      id = R.id.reachability_type_radio_group;
      // The last lookup. Reaching the return below means all nine ids were found under rootView.
      RadioGroup reachabilityTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeRadioGroup == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new EmployeeListForwardingNumberRowLayoutBinding((LinearLayout) rootView,
          autoCompletePhoneNumber, emergencyPhoneNumber, forwardingNumberCheckbox,
          forwardingNumberInput, forwardingNumberType, publicPhoneNumber, radioLandline,
          radioMobile, reachabilityTypeRadioGroup);
    }
    // Only the first id that failed is named. For example, if radio_mobile is absent, the message
    // names radio_mobile's resource, and reachability_type_radio_group is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
