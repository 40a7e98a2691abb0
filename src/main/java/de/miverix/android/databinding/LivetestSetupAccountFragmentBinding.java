/*
 * Binds the livetest_setup_account_fragment layout, a RelativeLayout root holding a custom phone
 * number view, paired Material input layouts and edit texts, a dropdown, header image and text,
 * several LinearLayout containers, a WebView and an included layout. bind resolves eighteen child
 * ids in a fixed order, stops at the first one absent and throws naming it, and only when all are
 * found passes them to the private constructor. The included layout is wrapped in its own
 * SecretaryIconSelfSetupBinding, so its inner views are reached through that nested binding.
 * inflate builds the views, optionally attaches the root and always ends in bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.livetest.views.LiveTestSetupPhoneNumberView;

public final class LivetestSetupAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom view type from another package; the lookup result is cast to it, so the layout must
   * declare this class or a subclass for the id.
   */
  @NonNull
  public final LiveTestSetupPhoneNumberView autoCompletePhoneNumber;

  @NonNull
  public final LinearLayout bottomSpaceLl;

  @NonNull
  public final TextInputLayout companyInputLayout;

  /**
   * Each input row is bound as two separate fields, the layout and its edit text, and both ids
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText companyInputText;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final TextInputEditText firstnameInputText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LinearLayout inputFieldsLl;

  @NonNull
  public final TextInputLayout lastnameInputLayout;

  @NonNull
  public final TextInputEditText lastnameInputText;

  /**
   * Holds a binding rather than a view: the view found under layoutSecretaryIcon is passed to
   * SecretaryIconSelfSetupBinding.bind, and its root and children are read from that object.
   */
  @NonNull
  public final SecretaryIconSelfSetupBinding layoutSecretaryIcon;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final AutoCompleteTextView salutationFormatDropdown;

  @NonNull
  public final TextInputLayout salutationInputLayout;

  /**
   * Bound like any other child; nothing here loads content into it or configures it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. Several arguments
   * share a type (five TextInputLayout, four TextInputEditText, three LinearLayout), so swapping
   * two in the call from bind compiles but wires the wrong views to fields.
   */
  private LivetestSetupAccountFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveTestSetupPhoneNumberView autoCompletePhoneNumber,
      @NonNull LinearLayout bottomSpaceLl, @NonNull TextInputLayout companyInputLayout,
      @NonNull TextInputEditText companyInputText, @NonNull TextInputEditText emailTextInput,
      @NonNull TextInputLayout emailTextLayout, @NonNull TextInputLayout firstnameInputLayout,
      @NonNull TextInputEditText firstnameInputText, @NonNull ImageView headerImage,
      @NonNull TextView headerTextView, @NonNull LinearLayout inputFieldsLl,
      @NonNull TextInputLayout lastnameInputLayout, @NonNull TextInputEditText lastnameInputText,
      @NonNull SecretaryIconSelfSetupBinding layoutSecretaryIcon,
      @NonNull LinearLayout phoneInputFieldsLl,
      @NonNull AutoCompleteTextView salutationFormatDropdown,
      @NonNull TextInputLayout salutationInputLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.bottomSpaceLl = bottomSpaceLl;
    this.companyInputLayout = companyInputLayout;
    this.companyInputText = companyInputText;
    this.emailTextInput = emailTextInput;
    this.emailTextLayout = emailTextLayout;
    this.firstnameInputLayout = firstnameInputLayout;
    this.firstnameInputText = firstnameInputText;
    this.headerImage = headerImage;
    this.headerTextView = headerTextView;
    this.inputFieldsLl = inputFieldsLl;
    this.lastnameInputLayout = lastnameInputLayout;
    this.lastnameInputText = lastnameInputText;
    this.layoutSecretaryIcon = layoutSecretaryIcon;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.salutationFormatDropdown = salutationFormatDropdown;
    this.salutationInputLayout = salutationInputLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetestSetupAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetestSetupAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflated root; attaching happens through addView
    // so that bind always receives the freshly inflated root either way.
    View root = inflater.inflate(R.layout.livetest_setup_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetestSetupAccountFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Lookups run in the constructor's argument order, so when several views are missing the error
    // names the first in this sequence; for example a layout lacking both bottom_space_ll and
    // webView reports bottom_space_ll.
    missingId: {
      id = R.id.auto_complete_phone_number;
      // The generic lookup casts by assignment, so a view with this id but another class throws
      // ClassCastException here rather than the missing-view NullPointerException.
      LiveTestSetupPhoneNumberView autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.bottom_space_ll;
      LinearLayout bottomSpaceLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceLl == null) {
        break missingId;
      }

      id = R.id.company_input_layout;
      TextInputLayout companyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInputLayout == null) {
        break missingId;
      }

      id = R.id.company_input_text;
      TextInputEditText companyInputText = ViewBindings.findChildViewById(rootView, id);
      if (companyInputText == null) {
        break missingId;
      }

      id = R.id.email_text_input;
      TextInputEditText emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.email_text_layout;
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.firstname_input_layout;
      TextInputLayout firstnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInputLayout == null) {
        break missingId;
      }

      id = R.id.firstname_input_text;
      TextInputEditText firstnameInputText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInputText == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.input_fields_ll;
      LinearLayout inputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsLl == null) {
        break missingId;
      }

      id = R.id.lastname_input_layout;
      TextInputLayout lastnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastnameInputLayout == null) {
        break missingId;
      }

      id = R.id.lastname_input_text;
      TextInputEditText lastnameInputText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameInputText == null) {
        break missingId;
      }

      id = R.id.layoutSecretaryIcon;
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind on the next step.
      View layoutSecretaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecretaryIcon == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind ends this method
      // before phone_input_fields_ll and the ids after it are checked.
      SecretaryIconSelfSetupBinding binding_layoutSecretaryIcon = SecretaryIconSelfSetupBinding.bind(layoutSecretaryIcon);

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.salutation_format_dropdown;
      AutoCompleteTextView salutationFormatDropdown = ViewBindings.findChildViewById(rootView, id);
      if (salutationFormatDropdown == null) {
        break missingId;
      }

      id = R.id.salutation_input_layout;
      TextInputLayout salutationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (salutationInputLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eighteen ids resolved.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a layout whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new LivetestSetupAccountFragmentBinding((RelativeLayout) rootView,
          autoCompletePhoneNumber, bottomSpaceLl, companyInputLayout, companyInputText,
          emailTextInput, emailTextLayout, firstnameInputLayout, firstnameInputText, headerImage,
          headerTextView, inputFieldsLl, lastnameInputLayout, lastnameInputText,
          binding_layoutSecretaryIcon, phoneInputFieldsLl, salutationFormatDropdown,
          salutationInputLayout, webView);
    }
    // id keeps the value assigned just before the failed lookup, so a missing WebView yields a
    // message ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
