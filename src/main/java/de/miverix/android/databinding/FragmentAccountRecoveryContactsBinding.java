/*
 * Binds the fragment_account_recovery_contacts layout, whose SwipeRefreshLayout root holds email
 * and mobile contact cards, their confirmed, missing and unconfirmed state containers, input
 * fields, verification views and buttons. inflate creates the view tree and hands it to bind. bind
 * resolves 31 required children by id in a fixed order and stops at the first one that is absent.
 * The private constructor stores the views in final fields only after every lookup succeeds, so a
 * built instance never holds a null view. getRoot and swipeRefreshLayout both return the root
 * object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fraggjkee.smsconfirmationview.SmsConfirmationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText;

/**
 * View binding for the fragment_account_recovery_contacts layout.
 */
public final class FragmentAccountRecoveryContactsBinding implements ViewBinding {
  /**
   * Root of the layout. The same object is also published as swipeRefreshLayout, so both
   * references reach one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Holds the view under auto_complete_phone_number, typed as
   * CallForwardingNumberAutoCompleteText. A view of another class under that id fails bind with
   * ClassCastException.
   */
  @NonNull
  public final CallForwardingNumberAutoCompleteText autoCompletePhoneNumber;

  /**
   * The email and mobile cards are separate lookups, so either one missing aborts the whole bind.
   */
  @NonNull
  public final MaterialCardView cardEmailContact;

  @NonNull
  public final MaterialCardView cardMobileContact;

  @NonNull
  public final LinearLayout contactsLayout;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final MaterialButton emailConfirmButton;

  /**
   * emailStateConfirmed, emailStateMissing and emailStateUnconfirmed are three distinct
   * containers. The binding holds all three at once and does not choose which one is shown.
   */
  @NonNull
  public final LinearLayout emailStateConfirmed;

  @NonNull
  public final LinearLayout emailStateMissing;

  @NonNull
  public final LinearLayout emailStateUnconfirmed;

  /**
   * Declared as a plain AutoCompleteTextView, unlike verificationCodeTextInput, which is a
   * TextInputEditText. Code reading either one must use the matching type's API.
   */
  @NonNull
  public final AutoCompleteTextView emailTextInput;

  /**
   * Resolved under its own id, separately from emailTextInput, so both the layout and the text
   * field can be reached directly.
   */
  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView emailTextview;

  @NonNull
  public final TextView emailVerificationDetailTextview;

  @NonNull
  public final LinearLayout emailVerificationLl;

  @NonNull
  public final MaterialButton mobileConfirmButton;

  /**
   * These mirror the three email state containers for the mobile contact. As with those, the
   * binding only holds them and sets no visibility.
   */
  @NonNull
  public final LinearLayout mobileStateConfirmed;

  @NonNull
  public final LinearLayout mobileStateMissing;

  @NonNull
  public final LinearLayout mobileStateUnconfirmed;

  @NonNull
  public final TextView mobileTextview;

  @NonNull
  public final TextView mobileVerificationDetailTextview;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final LinearLayout phoneVerificationLl;

  /**
   * Shares the id name progressIndicator with the view in FragmentAddCalendarAccountBinding. Each
   * lookup is scoped to its own root, so every binding gets the view from its own tree.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * SmsConfirmationView comes from a third-party library. bind only requires that a view of this
   * class exists under sms_code_view.
   */
  @NonNull
  public final SmsConfirmationView smsCodeView;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout validationSuccessLayout;

  @NonNull
  public final TextInputEditText verificationCodeTextInput;

  @NonNull
  public final TextInputLayout verificationCodeTextLayout;

  @NonNull
  public final MaterialButton verifyButton;

  /**
   * Only bind calls this private constructor, after all lookups succeed, so every argument is a
   * non-null view from the same inflated tree.
   */
  private FragmentAccountRecoveryContactsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CallForwardingNumberAutoCompleteText autoCompletePhoneNumber,
      @NonNull MaterialCardView cardEmailContact, @NonNull MaterialCardView cardMobileContact,
      @NonNull LinearLayout contactsLayout, @NonNull TextView detailTextview,
      @NonNull MaterialButton emailConfirmButton, @NonNull LinearLayout emailStateConfirmed,
      @NonNull LinearLayout emailStateMissing, @NonNull LinearLayout emailStateUnconfirmed,
      @NonNull AutoCompleteTextView emailTextInput,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView emailTextview,
      @NonNull TextView emailVerificationDetailTextview,
      @NonNull LinearLayout emailVerificationLl, @NonNull MaterialButton mobileConfirmButton,
      @NonNull LinearLayout mobileStateConfirmed, @NonNull LinearLayout mobileStateMissing,
      @NonNull LinearLayout mobileStateUnconfirmed, @NonNull TextView mobileTextview,
      @NonNull TextView mobileVerificationDetailTextview,
      @NonNull LinearLayout phoneInputFieldsLl, @NonNull LinearLayout phoneVerificationLl,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialButton resendButton,
      @NonNull NestedScrollView scrollView, @NonNull SmsConfirmationView smsCodeView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout validationSuccessLayout,
      @NonNull TextInputEditText verificationCodeTextInput,
      @NonNull TextInputLayout verificationCodeTextLayout,
      @NonNull MaterialButton verifyButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.cardEmailContact = cardEmailContact;
    this.cardMobileContact = cardMobileContact;
    this.contactsLayout = contactsLayout;
    this.detailTextview = detailTextview;
    this.emailConfirmButton = emailConfirmButton;
    this.emailStateConfirmed = emailStateConfirmed;
    this.emailStateMissing = emailStateMissing;
    this.emailStateUnconfirmed = emailStateUnconfirmed;
    this.emailTextInput = emailTextInput;
    this.emailTextInputLayout = emailTextInputLayout;
    this.emailTextview = emailTextview;
    this.emailVerificationDetailTextview = emailVerificationDetailTextview;
    this.emailVerificationLl = emailVerificationLl;
    this.mobileConfirmButton = mobileConfirmButton;
    this.mobileStateConfirmed = mobileStateConfirmed;
    this.mobileStateMissing = mobileStateMissing;
    this.mobileStateUnconfirmed = mobileStateUnconfirmed;
    this.mobileTextview = mobileTextview;
    this.mobileVerificationDetailTextview = mobileVerificationDetailTextview;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.phoneVerificationLl = phoneVerificationLl;
    this.progressIndicator = progressIndicator;
    this.resendButton = resendButton;
    this.scrollView = scrollView;
    this.smsCodeView = smsCodeView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.validationSuccessLayout = validationSuccessLayout;
    this.verificationCodeTextInput = verificationCodeTextInput;
    this.verificationCodeTextLayout = verificationCodeTextLayout;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRecoveryContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRecoveryContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens through addView below, only
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_account_recovery_contacts, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentAccountRecoveryContactsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the order of the constructor arguments, which here is alphabetical by field
    // name. If card_email_contact and verify_button are both missing, card_email_contact is
    // reported because it is checked first.
    missingId: {
      id = R.id.animationView;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view of another class under this id throws ClassCastException instead of breaking out.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.auto_complete_phone_number;
      CallForwardingNumberAutoCompleteText autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.card_email_contact;
      MaterialCardView cardEmailContact = ViewBindings.findChildViewById(rootView, id);
      if (cardEmailContact == null) {
        break missingId;
      }

      id = R.id.card_mobile_contact;
      MaterialCardView cardMobileContact = ViewBindings.findChildViewById(rootView, id);
      if (cardMobileContact == null) {
        break missingId;
      }

      id = R.id.contacts_layout;
      LinearLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.email_confirm_button;
      MaterialButton emailConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmButton == null) {
        break missingId;
      }

      id = R.id.email_state_confirmed;
      LinearLayout emailStateConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (emailStateConfirmed == null) {
        break missingId;
      }

      id = R.id.email_state_missing;
      LinearLayout emailStateMissing = ViewBindings.findChildViewById(rootView, id);
      if (emailStateMissing == null) {
        break missingId;
      }

      id = R.id.email_state_unconfirmed;
      LinearLayout emailStateUnconfirmed = ViewBindings.findChildViewById(rootView, id);
      if (emailStateUnconfirmed == null) {
        break missingId;
      }

      id = R.id.email_text_input;
      AutoCompleteTextView emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.email_textview;
      TextView emailTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailTextview == null) {
        break missingId;
      }

      id = R.id.email_verification_detail_textview;
      TextView emailVerificationDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationDetailTextview == null) {
        break missingId;
      }

      id = R.id.email_verification_ll;
      LinearLayout emailVerificationLl = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationLl == null) {
        break missingId;
      }

      id = R.id.mobile_confirm_button;
      MaterialButton mobileConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (mobileConfirmButton == null) {
        break missingId;
      }

      id = R.id.mobile_state_confirmed;
      LinearLayout mobileStateConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (mobileStateConfirmed == null) {
        break missingId;
      }

      id = R.id.mobile_state_missing;
      LinearLayout mobileStateMissing = ViewBindings.findChildViewById(rootView, id);
      if (mobileStateMissing == null) {
        break missingId;
      }

      id = R.id.mobile_state_unconfirmed;
      LinearLayout mobileStateUnconfirmed = ViewBindings.findChildViewById(rootView, id);
      if (mobileStateUnconfirmed == null) {
        break missingId;
      }

      id = R.id.mobile_textview;
      TextView mobileTextview = ViewBindings.findChildViewById(rootView, id);
      if (mobileTextview == null) {
        break missingId;
      }

      id = R.id.mobile_verification_detail_textview;
      TextView mobileVerificationDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (mobileVerificationDetailTextview == null) {
        break missingId;
      }

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.phone_verification_ll;
      LinearLayout phoneVerificationLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationLl == null) {
        break missingId;
      }

      // progressIndicator is looked up like any other child. If it is absent, the error names
      // progressIndicator even when later ids are also missing.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // scrollView is a child found by id, distinct from the root SwipeRefreshLayout.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sms_code_view;
      SmsConfirmationView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      // swipeRefreshLayout is a root cast, not a lookup, so id keeps the sms_code_view value until
      // the next assignment. A root of another type throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.validation_success_layout;
      RelativeLayout validationSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationSuccessLayout == null) {
        break missingId;
      }

      id = R.id.verification_code_text_input;
      TextInputEditText verificationCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTextInput == null) {
        break missingId;
      }

      id = R.id.verification_code_text_layout;
      TextInputLayout verificationCodeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTextLayout == null) {
        break missingId;
      }

      id = R.id.verify_button;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned views. The root is cast again to supply the
      // rootView argument, so it is passed twice, once as root and once as swipeRefreshLayout.
      return new FragmentAccountRecoveryContactsBinding((SwipeRefreshLayout) rootView, animationView,
          autoCompletePhoneNumber, cardEmailContact, cardMobileContact, contactsLayout, detailTextview,
          emailConfirmButton, emailStateConfirmed, emailStateMissing, emailStateUnconfirmed,
          emailTextInput, emailTextInputLayout, emailTextview, emailVerificationDetailTextview,
          emailVerificationLl, mobileConfirmButton, mobileStateConfirmed, mobileStateMissing,
          mobileStateUnconfirmed, mobileTextview, mobileVerificationDetailTextview, phoneInputFieldsLl,
          phoneVerificationLl, progressIndicator, resendButton, scrollView, smsCodeView,
          swipeRefreshLayout, validationSuccessLayout, verificationCodeTextInput,
          verificationCodeTextLayout, verifyButton);
    }
    // If verify_button is the first absent view, id equals R.id.verify_button and the message ends
    // with a name of the form package:id/verify_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
