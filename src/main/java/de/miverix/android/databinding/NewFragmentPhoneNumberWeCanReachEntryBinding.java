/*
 * Binds a layout rooted in a LinearLayout to typed fields for twenty child views: buttons, a card,
 * two radio buttons, a radio group, text inputs, a switch, a RecyclerView, a NestedScrollView, a
 * progress indicator and several container layouts. Instances are built only through bind, which
 * either inflate overload reaches after building the hierarchy. bind resolves all twenty IDs in
 * sequence and throws on the first that yields null, so no caller ever receives a binding with a
 * missing view. The fields are public and final, so callers read the views directly and cannot
 * swap them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.PhoneNumberInputText;

public final class NewFragmentPhoneNumberWeCanReachEntryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot exposes it with this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCardView cardReachabilityList;

  @NonNull
  public final TextView createAnotherCallForwardingTextview;

  @NonNull
  public final RelativeLayout layoutContentRestrictCallForwarding;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final PhoneNumberInputText phoneNumberInputText;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RadioButton radioButtonPrivate;

  @NonNull
  public final RadioButton radioButtonPublic;

  @NonNull
  public final RelativeLayout reachabilityNameRl;

  @NonNull
  public final AutoCompleteTextView reachabilityNameTextInput;

  @NonNull
  public final TextInputLayout reachabilityNameTextInputLayout;

  @NonNull
  public final LinearLayout reachabilityTypeLl;

  @NonNull
  public final LinearLayout reachabilityVisibilityLl;

  @NonNull
  public final RadioGroup reachabilityVisibilityRadioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  /**
   * Parameters arrive in the same order in which bind looks the views up. Adding a view means
   * extending this list, the field block and the return call in bind together.
   */
  private NewFragmentPhoneNumberWeCanReachEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton cancelButton,
      @NonNull MaterialCardView cardReachabilityList,
      @NonNull TextView createAnotherCallForwardingTextview,
      @NonNull RelativeLayout layoutContentRestrictCallForwarding,
      @NonNull LinearLayout phoneInputFieldsLl,
      @NonNull PhoneNumberInputText phoneNumberInputText, @NonNull ProgressBar progressIndicator,
      @NonNull RadioButton radioButtonPrivate, @NonNull RadioButton radioButtonPublic,
      @NonNull RelativeLayout reachabilityNameRl,
      @NonNull AutoCompleteTextView reachabilityNameTextInput,
      @NonNull TextInputLayout reachabilityNameTextInputLayout,
      @NonNull LinearLayout reachabilityTypeLl, @NonNull LinearLayout reachabilityVisibilityLl,
      @NonNull RadioGroup reachabilityVisibilityRadioGroup, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton saveButton, @NonNull NestedScrollView scrollView,
      @NonNull SwitchMaterial toggleSwitch) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.cardReachabilityList = cardReachabilityList;
    this.createAnotherCallForwardingTextview = createAnotherCallForwardingTextview;
    this.layoutContentRestrictCallForwarding = layoutContentRestrictCallForwarding;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.phoneNumberInputText = phoneNumberInputText;
    this.progressIndicator = progressIndicator;
    this.radioButtonPrivate = radioButtonPrivate;
    this.radioButtonPublic = radioButtonPublic;
    this.reachabilityNameRl = reachabilityNameRl;
    this.reachabilityNameTextInput = reachabilityNameTextInput;
    this.reachabilityNameTextInputLayout = reachabilityNameTextInputLayout;
    this.reachabilityTypeLl = reachabilityTypeLl;
    this.reachabilityVisibilityLl = reachabilityVisibilityLl;
    this.reachabilityVisibilityRadioGroup = reachabilityVisibilityRadioGroup;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentPhoneNumberWeCanReachEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params are applied; the caller is responsible for
    // placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentPhoneNumberWeCanReachEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the new LinearLayout root. With true it would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.new_fragment_phone_number_we_can_reach_entry, parent, false);
    if (attachToParent) {
      // The attach happens before bind, so if bind later throws, the root stays attached to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentPhoneNumberWeCanReachEntryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; on a break it identifies which of the twenty views was absent.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below. Reaching the return means all twenty lookups gave non-null views.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.card_reachability_list;
      // As with every step here, a view that has this ID but another class raises
      // ClassCastException at the assignment rather than the missing-view message.
      MaterialCardView cardReachabilityList = ViewBindings.findChildViewById(rootView, id);
      if (cardReachabilityList == null) {
        break missingId;
      }

      id = R.id.create_another_call_forwarding_textview;
      TextView createAnotherCallForwardingTextview = ViewBindings.findChildViewById(rootView, id);
      if (createAnotherCallForwardingTextview == null) {
        break missingId;
      }

      id = R.id.layout_content_restrict_call_forwarding;
      RelativeLayout layoutContentRestrictCallForwarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentRestrictCallForwarding == null) {
        break missingId;
      }

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.phone_number_input_text;
      // PhoneNumberInputText is located only by ID; the view in the layout must be of that class
      // for the typed assignment to succeed.
      PhoneNumberInputText phoneNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputText == null) {
        break missingId;
      }

      // progressIndicator, recyclerView and scrollView use the same R.id constants as
      // NewFragmentPhoneNumberWeCanReachBinding. Lookups only search below this root, so only
      // views under it can match.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.radio_button_private;
      RadioButton radioButtonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivate == null) {
        break missingId;
      }

      // The two radio buttons are bound separately from the radio group, and binding all three
      // does not check how they are nested.
      id = R.id.radio_button_public;
      RadioButton radioButtonPublic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPublic == null) {
        break missingId;
      }

      id = R.id.reachability_name_rl;
      RelativeLayout reachabilityNameRl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityNameRl == null) {
        break missingId;
      }

      id = R.id.reachability_name_text_input;
      AutoCompleteTextView reachabilityNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityNameTextInput == null) {
        break missingId;
      }

      id = R.id.reachability_name_text_input_layout;
      // The text input and its TextInputLayout have distinct IDs, each checked on its own, so if
      // the layout lacks one of them, the error names exactly that one.
      TextInputLayout reachabilityNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.reachability_type_ll;
      LinearLayout reachabilityTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeLl == null) {
        break missingId;
      }

      id = R.id.reachability_visibility_ll;
      LinearLayout reachabilityVisibilityLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityVisibilityLl == null) {
        break missingId;
      }

      id = R.id.reachability_visibility_radio_group;
      RadioGroup reachabilityVisibilityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityVisibilityRadioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Uses the AndroidX NestedScrollView type; a view of another class with this ID would fail
      // the typed assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      // toggle_switch is the last lookup, so a message naming it means all nineteen earlier views
      // were found.
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed; a root of another type
      // fails with ClassCastException, not the missing-view error.
      return new NewFragmentPhoneNumberWeCanReachEntryBinding((LinearLayout) rootView, buttonsLayout,
          cancelButton, cardReachabilityList, createAnotherCallForwardingTextview,
          layoutContentRestrictCallForwarding, phoneInputFieldsLl, phoneNumberInputText,
          progressIndicator, radioButtonPrivate, radioButtonPublic, reachabilityNameRl,
          reachabilityNameTextInput, reachabilityNameTextInputLayout, reachabilityTypeLl,
          reachabilityVisibilityLl, reachabilityVisibilityRadioGroup, recyclerView, saveButton,
          scrollView, toggleSwitch);
    }
    // Example: a layout lacking only save_button breaks at that lookup with id equal to
    // R.id.save_button, and the message reads "Missing required view with ID: " followed by its
    // package:id/save_button name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
