/*
 * Gives typed references to the views in the fragment_add_edit_landline_number layout, so callers
 * skip repeated findViewById lookups. The one-argument inflate delegates to the three-argument
 * inflate, which builds the view tree and hands its root to bind; bind can also be called directly
 * on a root that was inflated elsewhere. bind looks up sixteen child views by ID in a fixed order.
 * Only when every one is found does it pass them, with the root, to the private constructor; the
 * first ID that is absent ends the lookup with a NullPointerException naming it. Every field is
 * final, so an instance stays tied to the one tree it was built from.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText;

public final class FragmentAddEditLandlineNumberBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallForwardingNumberAutoCompleteText autoCompletePhoneNumber;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RelativeLayout buttonsRl;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AutoCompleteTextView landlineNameTextInput;

  @NonNull
  public final TextInputLayout landlineNameTextLayout;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioFax;

  @NonNull
  public final RelativeLayout reachabilityNameRl;

  @NonNull
  public final LinearLayout reachabilityTypeLl;

  @NonNull
  public final RadioGroup reachabilityTypeRadioGroup;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View upperShadow;

  private FragmentAddEditLandlineNumberBinding(@NonNull LinearLayout rootView,
      @NonNull CallForwardingNumberAutoCompleteText autoCompletePhoneNumber,
      @NonNull LinearLayout buttonsLayout, @NonNull RelativeLayout buttonsRl,
      @NonNull MaterialButton cancelButton, @NonNull AutoCompleteTextView landlineNameTextInput,
      @NonNull TextInputLayout landlineNameTextLayout, @NonNull LinearLayout phoneInputFieldsLl,
      @NonNull ProgressBar progressIndicator, @NonNull RadioButton radioEmail,
      @NonNull RadioButton radioFax, @NonNull RelativeLayout reachabilityNameRl,
      @NonNull LinearLayout reachabilityTypeLl, @NonNull RadioGroup reachabilityTypeRadioGroup,
      @NonNull MaterialButton saveButton, @NonNull NestedScrollView scrollView,
      @NonNull View upperShadow) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.buttonsLayout = buttonsLayout;
    this.buttonsRl = buttonsRl;
    this.cancelButton = cancelButton;
    this.landlineNameTextInput = landlineNameTextInput;
    this.landlineNameTextLayout = landlineNameTextLayout;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.progressIndicator = progressIndicator;
    this.radioEmail = radioEmail;
    this.radioFax = radioFax;
    this.reachabilityNameRl = reachabilityNameRl;
    this.reachabilityTypeLl = reachabilityTypeLl;
    this.reachabilityTypeRadioGroup = reachabilityTypeRadioGroup;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.upperShadow = upperShadow;
  }

  /**
   * Returns the same object that was passed to bind, so a caller can attach it or return it as the
   * fragment's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container, so the caller must
   * add it to a view group later for it to be shown.
   */
  @NonNull
  public static FragmentAddEditLandlineNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentAddEditLandlineNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params suited to
    // that parent without attaching; attaching is then done explicitly in the next step, so bind
    // always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_edit_landline_number, parent, false);
    // The root is added only after inflation and before bind, so a binding failure in bind still
    // leaves the view attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout containing all sixteen IDs below, searched
   * among the root's descendants; the root's own ID is not examined.
   */
  @NonNull
  public static FragmentAddEditLandlineNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared failure path: any missing view breaks out to the code
    // after the block, while success returns from inside it.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds exactly the ID that
      // failed; the order of these steps therefore decides which name is reported when several
      // views are missing.
      id = R.id.auto_complete_phone_number;
      CallForwardingNumberAutoCompleteText autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.buttons_rl;
      RelativeLayout buttonsRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.landline_name_text_input;
      AutoCompleteTextView landlineNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (landlineNameTextInput == null) {
        break missingId;
      }

      id = R.id.landline_name_text_layout;
      TextInputLayout landlineNameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (landlineNameTextLayout == null) {
        break missingId;
      }

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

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

      id = R.id.radio_fax;
      RadioButton radioFax = ViewBindings.findChildViewById(rootView, id);
      if (radioFax == null) {
        break missingId;
      }

      id = R.id.reachability_name_rl;
      RelativeLayout reachabilityNameRl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityNameRl == null) {
        break missingId;
      }

      id = R.id.reachability_type_ll;
      LinearLayout reachabilityTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeLl == null) {
        break missingId;
      }

      id = R.id.reachability_type_radio_group;
      RadioGroup reachabilityTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last lookup uses the plain View type, so any widget carrying this ID satisfies it.
      id = R.id.upperShadow;
      View upperShadow = ViewBindings.findChildViewById(rootView, id);
      if (upperShadow == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentAddEditLandlineNumberBinding((LinearLayout) rootView,
          autoCompletePhoneNumber, buttonsLayout, buttonsRl, cancelButton, landlineNameTextInput,
          landlineNameTextLayout, phoneInputFieldsLl, progressIndicator, radioEmail, radioFax,
          reachabilityNameRl, reachabilityTypeLl, reachabilityTypeRadioGroup, saveButton,
          scrollView, upperShadow);
    }
    // Turns the numeric ID left over from the failed step into a readable resource name; for
    // example, if the radio_fax lookup returned null, the name has the form package:id/radio_fax.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to that name, for example "Missing required view with ID:
    // " followed by package:id/radio_fax.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
