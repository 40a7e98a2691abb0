/*
 * Holds typed references to the views of the employee_list_notification_call_note_row_layout
 * layout: a ConstraintLayout root with three radio buttons in a radio group, an e-mail text field
 * and its layout, a format dropdown, and a phone-number auto-complete field, plus their
 * containers. Callers either inflate the layout through one of the two inflate methods or wrap an
 * already inflated view with bind. Both paths end in bind, which looks up each of the twelve
 * required children by id and fails fast if any is absent. The constructor is private, so a
 * binding only exists once every child was found, and its final fields never change after that.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText;

/**
 * Implementing ViewBinding lets code that only knows the interface reach this row's root through
 * getRoot.
 */
public final class EmployeeListNotificationCallNoteRowLayoutBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type is a custom auto-complete view, and bind assigns the lookup result to this exact
   * type. If the layout declares a different view class under auto_complete_phone_number, that
   * assignment fails with a ClassCastException.
   */
  @NonNull
  public final CallForwardingNumberAutoCompleteText autoCompletePhoneNumber;

  @NonNull
  public final AutoCompleteTextView emailFormatDropdown;

  @NonNull
  public final LinearLayout emailPhoneNumberContainer;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final LinearLayout notificationCallNoteEmail;

  @NonNull
  public final TextInputLayout notificationCallNoteEmailTextLayout;

  @NonNull
  public final LinearLayout notificationCallNotePhoneNumber;

  @NonNull
  public final RadioGroup notificationCallNoteRadio;

  @NonNull
  public final LinearLayout notificationCallNoteType;

  /**
   * The three radio buttons are held beside notificationCallNoteRadio, so a caller can check or
   * read a single option directly instead of searching the group for it.
   */
  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioFax;

  @NonNull
  public final RadioButton radioSms;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The parameter
   * order must match the argument list in bind, because several parameters share a type and a swap
   * would still compile.
   */
  private EmployeeListNotificationCallNoteRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallForwardingNumberAutoCompleteText autoCompletePhoneNumber,
      @NonNull AutoCompleteTextView emailFormatDropdown,
      @NonNull LinearLayout emailPhoneNumberContainer, @NonNull TextInputEditText emailTextInput,
      @NonNull LinearLayout notificationCallNoteEmail,
      @NonNull TextInputLayout notificationCallNoteEmailTextLayout,
      @NonNull LinearLayout notificationCallNotePhoneNumber,
      @NonNull RadioGroup notificationCallNoteRadio,
      @NonNull LinearLayout notificationCallNoteType, @NonNull RadioButton radioEmail,
      @NonNull RadioButton radioFax, @NonNull RadioButton radioSms) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.emailFormatDropdown = emailFormatDropdown;
    this.emailPhoneNumberContainer = emailPhoneNumberContainer;
    this.emailTextInput = emailTextInput;
    this.notificationCallNoteEmail = notificationCallNoteEmail;
    this.notificationCallNoteEmailTextLayout = notificationCallNoteEmailTextLayout;
    this.notificationCallNotePhoneNumber = notificationCallNotePhoneNumber;
    this.notificationCallNoteRadio = notificationCallNoteRadio;
    this.notificationCallNoteType = notificationCallNoteType;
    this.radioEmail = radioEmail;
    this.radioFax = radioFax;
    this.radioSms = radioSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container. The returned root is
   * not in any hierarchy until the caller adds it.
   */
  @NonNull
  public static EmployeeListNotificationCallNoteRowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeListNotificationCallNoteRowLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches the view. A non-null parent then
    // only supplies layout params for the root. Attaching is done separately just below, so bind
    // receives the same root whether or not it was added.
    View root = inflater.inflate(R.layout.employee_list_notification_call_note_row_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeListNotificationCallNoteRowLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first absent id. For example, if both
    // email_text_input and radio_sms were missing, only email_text_input would be named in the
    // error.
    missingId: {
      id = R.id.auto_complete_phone_number;
      // findChildViewById searches the views below rootView for the id. Its generic result is cast
      // to the declared variable type.
      CallForwardingNumberAutoCompleteText autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.email_format_dropdown;
      AutoCompleteTextView emailFormatDropdown = ViewBindings.findChildViewById(rootView, id);
      if (emailFormatDropdown == null) {
        break missingId;
      }

      id = R.id.email_phone_number_container;
      LinearLayout emailPhoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.email_text_input;
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.notification_call_note_email;
      LinearLayout notificationCallNoteEmail = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteEmail == null) {
        break missingId;
      }

      id = R.id.notification_call_note_email_text_layout;
      TextInputLayout notificationCallNoteEmailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteEmailTextLayout == null) {
        break missingId;
      }

      id = R.id.notification_call_note_phone_number;
      LinearLayout notificationCallNotePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNotePhoneNumber == null) {
        break missingId;
      }

      id = R.id.notification_call_note_radio;
      RadioGroup notificationCallNoteRadio = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteRadio == null) {
        break missingId;
      }

      id = R.id.notification_call_note_type;
      LinearLayout notificationCallNoteType = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteType == null) {
        break missingId;
      }

      id = R.id.radio_email;
      RadioButton radioEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioEmail == null) {
        break missingId;
      }

      id = R.id.radio_fax;
      RadioButton radioFax = ViewBindings.findChildViewById(rootView, id);
      if (radioFax == null) {
        break missingId;
      }

      id = R.id.radio_sms;
      RadioButton radioSms = ViewBindings.findChildViewById(rootView, id);
      if (radioSms == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, after all lookups have already passed.
      return new EmployeeListNotificationCallNoteRowLayoutBinding((ConstraintLayout) rootView,
          autoCompletePhoneNumber, emailFormatDropdown, emailPhoneNumberContainer, emailTextInput,
          notificationCallNoteEmail, notificationCallNoteEmailTextLayout,
          notificationCallNotePhoneNumber, notificationCallNoteRadio, notificationCallNoteType,
          radioEmail, radioFax, radioSms);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that int into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
