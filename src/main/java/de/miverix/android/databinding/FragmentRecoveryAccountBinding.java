/*
 * Wraps one inflated tree with a FrameLayout root, exposing a phone-number auto-complete field,
 * email and username inputs with their TextInputLayouts, two radio buttons in a RadioGroup,
 * several buttons and sub-layouts, two progress bars and a scroll view as typed final fields.
 * inflate builds the tree from R.layout.fragment_recovery_account and hands it to bind, or callers
 * call bind on a tree they already hold. bind runs twenty-one id lookups in a fixed order and
 * aborts on the first miss. It also reuses the root as the container field, so a returned instance
 * has all twenty-two public fields set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText;

/**
 * ViewBinding implementation for fragment RecoveryAccount.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentRecoveryAccountBinding implements ViewBinding {
  // Private and returned by getRoot. It is the same object as container.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CallForwardingNumberAutoCompleteText autoCompletePhoneNumber;

  // Not found by id. bind sets it to the root view cast to FrameLayout.
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final MaterialButton forgotUsernameButton;

  @NonNull
  public final RelativeLayout loadingLayout;

  // loadingProgress and progressIndicator are separate ProgressBars bound from different ids, so
  // showing or hiding one does not touch the other.
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioSms;

  @NonNull
  public final LinearLayout reachabilityTypeLl;

  @NonNull
  public final MaterialButton recoveryPasswordButton;

  @NonNull
  public final RelativeLayout recoveryPasswordButtonLayout;

  @NonNull
  public final LinearLayout recoveryPasswordLayout;

  @NonNull
  public final RadioGroup recoveryTypeRadioGroup;

  @NonNull
  public final RelativeLayout recoveryUsernameButtonLayout;

  @NonNull
  public final LinearLayout recoveryUsernameLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText usernameTextInput;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  // Only bind calls this. Many parameters share a type: four MaterialButtons, two
  // TextInputEditTexts, two TextInputLayouts, several LinearLayouts and RelativeLayouts. Swapping
  // two same-typed arguments in bind would still compile but wire the wrong views, so this order
  // and the call in bind must stay in step.
  private FragmentRecoveryAccountBinding(@NonNull FrameLayout rootView,
      @NonNull CallForwardingNumberAutoCompleteText autoCompletePhoneNumber,
      @NonNull FrameLayout container, @NonNull TextInputEditText emailTextInput,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull MaterialButton forgotUsernameButton,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull LinearLayout phoneInputFieldsLl, @NonNull ProgressBar progressIndicator,
      @NonNull RadioButton radioEmail, @NonNull RadioButton radioSms,
      @NonNull LinearLayout reachabilityTypeLl, @NonNull MaterialButton recoveryPasswordButton,
      @NonNull RelativeLayout recoveryPasswordButtonLayout,
      @NonNull LinearLayout recoveryPasswordLayout, @NonNull RadioGroup recoveryTypeRadioGroup,
      @NonNull RelativeLayout recoveryUsernameButtonLayout,
      @NonNull LinearLayout recoveryUsernameLayout, @NonNull ScrollView scrollView,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText usernameTextInput,
      @NonNull TextInputLayout usernameTextInputLayout) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.container = container;
    this.emailTextInput = emailTextInput;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgotUsernameButton = forgotUsernameButton;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.progressIndicator = progressIndicator;
    this.radioEmail = radioEmail;
    this.radioSms = radioSms;
    this.reachabilityTypeLl = reachabilityTypeLl;
    this.recoveryPasswordButton = recoveryPasswordButton;
    this.recoveryPasswordButtonLayout = recoveryPasswordButtonLayout;
    this.recoveryPasswordLayout = recoveryPasswordLayout;
    this.recoveryTypeRadioGroup = recoveryTypeRadioGroup;
    this.recoveryUsernameButtonLayout = recoveryUsernameButtonLayout;
    this.recoveryUsernameLayout = recoveryUsernameLayout;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.usernameTextInput = usernameTextInput;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only supplies layout params. Attaching is done below,
    // before bind. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_recovery_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryAccountBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view. Example: if
    // every lookup through radio_email succeeds but radio_sms is not found, the error names
    // R.id.radio_sms, and the ten lookups after it never run.
    missingId: {
      id = R.id.auto_complete_phone_number;
      CallForwardingNumberAutoCompleteText autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is cast here instead.
      // This cast comes after the first lookup, so a root that is not a FrameLayout throws
      // ClassCastException before the remaining ids are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.email_text_input;
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.forgot_username_button;
      MaterialButton forgotUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotUsernameButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

      // R ids are shared across all layouts, and this id also appears in other bindings. The
      // search is limited to the descendants of this rootView, so only this tree's view is
      // matched.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.radio_email;
      RadioButton radioEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioEmail == null) {
        break missingId;
      }

      id = R.id.radio_sms;
      RadioButton radioSms = ViewBindings.findChildViewById(rootView, id);
      if (radioSms == null) {
        break missingId;
      }

      id = R.id.reachability_type_ll;
      LinearLayout reachabilityTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeLl == null) {
        break missingId;
      }

      id = R.id.recovery_password_button;
      MaterialButton recoveryPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasswordButton == null) {
        break missingId;
      }

      id = R.id.recovery_password_button_layout;
      RelativeLayout recoveryPasswordButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasswordButtonLayout == null) {
        break missingId;
      }

      id = R.id.recovery_password_layout;
      LinearLayout recoveryPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPasswordLayout == null) {
        break missingId;
      }

      id = R.id.recovery_type_radio_group;
      RadioGroup recoveryTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.recovery_username_button_layout;
      RelativeLayout recoveryUsernameButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUsernameButtonLayout == null) {
        break missingId;
      }

      id = R.id.recovery_username_layout;
      LinearLayout recoveryUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryUsernameLayout == null) {
        break missingId;
      }

      // The same id is bound as a NestedScrollView in another binding, while here it is a plain
      // ScrollView. findChildViewById returns whatever view carries the id, and assigning it to
      // this typed local throws ClassCastException if that view in this layout is of another type.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputEditText usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      id = R.id.username_text_input_layout;
      TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, with container placed second,
      // right after the phone-number field.
      return new FragmentRecoveryAccountBinding((FrameLayout) rootView, autoCompletePhoneNumber,
          container, emailTextInput, emailTextInputLayout, forgotUsernameButton, loadingLayout,
          loadingProgress, phoneInputFieldsLl, progressIndicator, radioEmail, radioSms,
          reachabilityTypeLl, recoveryPasswordButton, recoveryPasswordButtonLayout,
          recoveryPasswordLayout, recoveryTypeRadioGroup, recoveryUsernameButtonLayout,
          recoveryUsernameLayout, scrollView, submitButton, usernameTextInput,
          usernameTextInputLayout);
    }
    // The message gives the first missing resource in package:type/name form. Later ids are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
