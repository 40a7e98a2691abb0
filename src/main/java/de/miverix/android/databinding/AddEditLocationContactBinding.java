/*
 * Wraps an inflated add_edit_location_contact layout in an object holding typed, non-null
 * references to its contact views: the OBAPhoneNumberView inputs with their containers, an email
 * field and layout, two forward checkboxes with info icons and label texts, an add-more button and
 * header containers. Objects come from inflate, which builds the tree and passes its root to bind,
 * or from bind called on an existing tree. bind resolves each of the twenty-two children by ID in
 * a fixed order and stops at the first one not found, throwing an exception that names it. The
 * root view must be a LinearLayout, which getRoot returns unchanged.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView;

/**
 * @noinspection WeakerAccess
 * @noinspection unused
 * @noinspection WeakerAccess
 * @noinspection unused
 */
public final class AddEditLocationContactBinding implements ViewBinding {
  /**
   * Top view of the layout, set only by bind's cast of the supplied root and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as OBAPhoneNumberView; the fax and mobile inputs below use the same type, while the email
   * field is a plain TextInputEditText.
   */
  @NonNull
  public final OBAPhoneNumberView activePhone1AutoCompletePhoneNumber;

  /**
   * A container for the first active phone input. This class only stores the reference and never
   * changes its visibility or children.
   */
  @NonNull
  public final LinearLayout activePhone1InputFieldsLl;

  @NonNull
  public final OBAPhoneNumberView activePhone2AutoCompletePhoneNumber;

  @NonNull
  public final LinearLayout activePhone2InputFieldsLl;

  @NonNull
  public final MaterialButton addMorePhoneBtn;

  @NonNull
  public final TextInputLayout contactEmailInputLayout;

  @NonNull
  public final TextInputEditText contactEmailInputText;

  @NonNull
  public final OBAPhoneNumberView contactFaxAutoCompletePhoneNumber;

  @NonNull
  public final LinearLayout contactFaxInputFieldsLl;

  @NonNull
  public final OBAPhoneNumberView contactMobileAutoCompletePhoneNumber;

  @NonNull
  public final LinearLayout contactMobileInputFieldsLl;

  /**
   * The first of two MaterialCheckBox fields. Each checkbox is paired in the layout IDs with an
   * info ImageView, a RelativeLayout row and a TextView label, but this class does not link them;
   * any link is up to calling code.
   */
  @NonNull
  public final MaterialCheckBox contactPhone1CheckboxForward;

  @NonNull
  public final ImageView contactPhone1IcInfo;

  @NonNull
  public final MaterialCheckBox contactPhone2CheckboxForward;

  @NonNull
  public final ImageView contactPhone2IcInfo;

  @NonNull
  public final ImageView imgHeaderContact;

  @NonNull
  public final LinearLayout layoutActiveContact;

  @NonNull
  public final RelativeLayout layoutCheckboxPhoneForward1;

  @NonNull
  public final RelativeLayout layoutContactPhone2Checkbox;

  @NonNull
  public final LinearLayout layoutHeadContact;

  @NonNull
  public final TextView textCheckbox1;

  @NonNull
  public final TextView textCheckbox2;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check there.
   */
  private AddEditLocationContactBinding(@NonNull LinearLayout rootView,
      @NonNull OBAPhoneNumberView activePhone1AutoCompletePhoneNumber,
      @NonNull LinearLayout activePhone1InputFieldsLl,
      @NonNull OBAPhoneNumberView activePhone2AutoCompletePhoneNumber,
      @NonNull LinearLayout activePhone2InputFieldsLl, @NonNull MaterialButton addMorePhoneBtn,
      @NonNull TextInputLayout contactEmailInputLayout,
      @NonNull TextInputEditText contactEmailInputText,
      @NonNull OBAPhoneNumberView contactFaxAutoCompletePhoneNumber,
      @NonNull LinearLayout contactFaxInputFieldsLl,
      @NonNull OBAPhoneNumberView contactMobileAutoCompletePhoneNumber,
      @NonNull LinearLayout contactMobileInputFieldsLl,
      @NonNull MaterialCheckBox contactPhone1CheckboxForward, @NonNull ImageView contactPhone1IcInfo,
      @NonNull MaterialCheckBox contactPhone2CheckboxForward, @NonNull ImageView contactPhone2IcInfo,
      @NonNull ImageView imgHeaderContact, @NonNull LinearLayout layoutActiveContact,
      @NonNull RelativeLayout layoutCheckboxPhoneForward1,
      @NonNull RelativeLayout layoutContactPhone2Checkbox, @NonNull LinearLayout layoutHeadContact,
      @NonNull TextView textCheckbox1, @NonNull TextView textCheckbox2) {
    this.rootView = rootView;
    this.activePhone1AutoCompletePhoneNumber = activePhone1AutoCompletePhoneNumber;
    this.activePhone1InputFieldsLl = activePhone1InputFieldsLl;
    this.activePhone2AutoCompletePhoneNumber = activePhone2AutoCompletePhoneNumber;
    this.activePhone2InputFieldsLl = activePhone2InputFieldsLl;
    this.addMorePhoneBtn = addMorePhoneBtn;
    this.contactEmailInputLayout = contactEmailInputLayout;
    this.contactEmailInputText = contactEmailInputText;
    this.contactFaxAutoCompletePhoneNumber = contactFaxAutoCompletePhoneNumber;
    this.contactFaxInputFieldsLl = contactFaxInputFieldsLl;
    this.contactMobileAutoCompletePhoneNumber = contactMobileAutoCompletePhoneNumber;
    this.contactMobileInputFieldsLl = contactMobileInputFieldsLl;
    this.contactPhone1CheckboxForward = contactPhone1CheckboxForward;
    this.contactPhone1IcInfo = contactPhone1IcInfo;
    this.contactPhone2CheckboxForward = contactPhone2CheckboxForward;
    this.contactPhone2IcInfo = contactPhone2IcInfo;
    this.imgHeaderContact = imgHeaderContact;
    this.layoutActiveContact = layoutActiveContact;
    this.layoutCheckboxPhoneForward1 = layoutCheckboxPhoneForward1;
    this.layoutContactPhone2Checkbox = layoutContactPhone2Checkbox;
    this.layoutHeadContact = layoutHeadContact;
    this.textCheckbox1 = textCheckbox1;
    this.textCheckbox2 = textCheckbox2;
  }

  /**
   * Returns the LinearLayout cast in bind, which is the same object the caller passed in or
   * inflate produced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the returned root is detached and carries no
   * parent layout params.
   */
  @NonNull
  public static AddEditLocationContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it without a
   * check.
   */
  @NonNull
  public static AddEditLocationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is always this layout's own root, which
    // bind needs. Passing parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.add_edit_location_contact, parent, false);
    // Adding to parent here, after inflation, yields the same tree that inflating with
    // attachToRoot true would, while keeping the layout's root in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search the new tree whether or not it has been attached.
    return bind(root);
  }

  /**
   * Works on any subtree that holds all required IDs. Duplicate IDs resolve to whichever view the
   * lookup finds first, and that view is the only one stored.
   */
  @NonNull
  public static AddEditLocationContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result at any step breaks out of this block before the return is reached, leaving id
    // set to the ID that failed, and the code after the block throws. For example, if
    // add_more_phone_btn is absent, the first four lookups succeed, id becomes
    // R.id.add_more_phone_btn, and the message names that ID.
    missingId: {
      // Checks run in this order and stop at the first miss, so only that one ID is reported even
      // if several are missing.
      id = R.id.active_phone1_auto_complete_phone_number;
      OBAPhoneNumberView activePhone1AutoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (activePhone1AutoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.active_phone1_input_fields_ll;
      LinearLayout activePhone1InputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (activePhone1InputFieldsLl == null) {
        break missingId;
      }

      id = R.id.active_phone2_auto_complete_phone_number;
      OBAPhoneNumberView activePhone2AutoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (activePhone2AutoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.active_phone2_input_fields_ll;
      LinearLayout activePhone2InputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (activePhone2InputFieldsLl == null) {
        break missingId;
      }

      id = R.id.add_more_phone_btn;
      MaterialButton addMorePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMorePhoneBtn == null) {
        break missingId;
      }

      id = R.id.contact_email_input_layout;
      TextInputLayout contactEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.contact_email_input_text;
      TextInputEditText contactEmailInputText = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailInputText == null) {
        break missingId;
      }

      id = R.id.contact_fax_auto_complete_phone_number;
      OBAPhoneNumberView contactFaxAutoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactFaxAutoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.contact_fax_input_fields_ll;
      LinearLayout contactFaxInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (contactFaxInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.contact_mobile_auto_complete_phone_number;
      OBAPhoneNumberView contactMobileAutoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactMobileAutoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.contact_mobile_input_fields_ll;
      LinearLayout contactMobileInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (contactMobileInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.contact_phone1_checkbox_forward;
      MaterialCheckBox contactPhone1CheckboxForward = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone1CheckboxForward == null) {
        break missingId;
      }

      id = R.id.contact_phone1_ic_info;
      ImageView contactPhone1IcInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone1IcInfo == null) {
        break missingId;
      }

      id = R.id.contact_phone2_checkbox_forward;
      MaterialCheckBox contactPhone2CheckboxForward = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone2CheckboxForward == null) {
        break missingId;
      }

      id = R.id.contact_phone2_ic_info;
      ImageView contactPhone2IcInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone2IcInfo == null) {
        break missingId;
      }

      id = R.id.img_header_contact;
      ImageView imgHeaderContact = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderContact == null) {
        break missingId;
      }

      id = R.id.layout_active_contact;
      LinearLayout layoutActiveContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveContact == null) {
        break missingId;
      }

      id = R.id.layout_checkbox_phone_forward_1;
      RelativeLayout layoutCheckboxPhoneForward1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxPhoneForward1 == null) {
        break missingId;
      }

      id = R.id.layout_contact_phone2_checkbox;
      RelativeLayout layoutContactPhone2Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactPhone2Checkbox == null) {
        break missingId;
      }

      id = R.id.layout_head_contact;
      LinearLayout layoutHeadContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadContact == null) {
        break missingId;
      }

      // These two TextViews are the last lookups; a layout lacking only these still fails, after
      // all earlier views have been found.
      id = R.id.text_checkbox_1;
      TextView textCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (textCheckbox1 == null) {
        break missingId;
      }

      id = R.id.text_checkbox_2;
      TextView textCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (textCheckbox2 == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null. The cast fails with
      // ClassCastException if the root is some other view type.
      return new AddEditLocationContactBinding((LinearLayout) rootView,
          activePhone1AutoCompletePhoneNumber, activePhone1InputFieldsLl,
          activePhone2AutoCompletePhoneNumber, activePhone2InputFieldsLl, addMorePhoneBtn,
          contactEmailInputLayout, contactEmailInputText, contactFaxAutoCompletePhoneNumber,
          contactFaxInputFieldsLl, contactMobileAutoCompletePhoneNumber,
          contactMobileInputFieldsLl, contactPhone1CheckboxForward, contactPhone1IcInfo,
          contactPhone2CheckboxForward, contactPhone2IcInfo, imgHeaderContact, layoutActiveContact,
          layoutCheckboxPhoneForward1, layoutContactPhone2Checkbox, layoutHeadContact,
          textCheckbox1, textCheckbox2);
    }
    // Builds the message from the full resource name of the numeric ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException at bind time stops use of a partly built binding, since no instance
    // exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
