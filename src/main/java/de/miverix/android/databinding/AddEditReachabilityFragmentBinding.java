/*
 * Binds the add/edit reachability screen layout to typed fields so callers reach each of its 41
 * child views without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already-inflated root to bind, and both routes end in bind. bind
 * looks up every child id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The resulting object keeps final
 * references to the root LinearLayout and its children, so every field is set exactly once during
 * construction and never reassigned.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CallForwardingNumberAutoCompleteText;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once a caller holds a binding.
 */
public final class AddEditReachabilityFragmentBinding implements ViewBinding {
  /**
   * The root LinearLayout of the inflated hierarchy, returned by getRoot; the other fields all
   * point at views beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom CallForwardingNumberAutoCompleteText, so the layout must declare that
   * class (or a subclass) for this id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CallForwardingNumberAutoCompleteText autoCompletePhoneNumber;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RelativeLayout buttonsRl;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText certificatedTextInput;

  @NonNull
  public final TextInputLayout certificatedTextInputLayout;

  /**
   * The two radio buttons and editingApplyRadioGroup are bound separately, so callers can read or
   * set a single button directly or query the group's checked id; both views come from the same
   * hierarchy.
   */
  @NonNull
  public final RadioButton editingApplyAll;

  @NonNull
  public final RadioButton editingApplyOne;

  @NonNull
  public final RadioGroup editingApplyRadioGroup;

  @NonNull
  public final SwitchMaterial emailEncryptSwitch;

  @NonNull
  public final LinearLayout emailEncryptionLl;

  @NonNull
  public final AutoCompleteTextView emailFormatDropdown;

  @NonNull
  public final LinearLayout emailInputFieldsLl;

  @NonNull
  public final AutoCompleteTextView emailTextInput;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final RelativeLayout layoutWhatsappInfo;

  @NonNull
  public final RecyclerView notiItemRecyclerView;

  @NonNull
  public final RecyclerView notificationSourceList;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final FlexboxLayout radioFlexboxLayout;

  @NonNull
  public final LinearLayout reachabilityEditingLl;

  @NonNull
  public final RelativeLayout reachabilityNameRl;

  @NonNull
  public final AutoCompleteTextView reachabilityNameTextInput;

  @NonNull
  public final TextInputLayout reachabilityNameTextInputLayout;

  @NonNull
  public final RadioButton reachabilityTypeInternal;

  @NonNull
  public final LinearLayout reachabilityTypeLl;

  @NonNull
  public final RadioButton reachabilityTypePublic;

  @NonNull
  public final RadioGroup reachabilityVisibilityRadioGroup;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tipWhatsapp;

  @NonNull
  public final ImageView tipWhatsappIcon;

  /**
   * Declared as plain View, so only the base View API is available here without a cast.
   */
  @NonNull
  public final View upperShadow;

  @NonNull
  public final LinearLayout webhookCustomHeaderLl;

  @NonNull
  public final SwitchMaterial webhookCustomHeaderSwitch;

  @NonNull
  public final TextInputEditText webhookHeaderTextInput;

  @NonNull
  public final TextInputLayout webhookHeaderTextInputLayout;

  @NonNull
  public final LinearLayout webhookInputFieldsLl;

  @NonNull
  public final TextInputEditText webhookTextInput;

  @NonNull
  public final TextInputLayout webhookTextLayout;

  /**
   * Arguments are taken positionally and many neighbours share a type (for example the two
   * RadioButtons or the several LinearLayouts), so reordering either this list or the call in bind
   * would still compile but would wire fields to the wrong views.
   */
  private AddEditReachabilityFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CallForwardingNumberAutoCompleteText autoCompletePhoneNumber,
      @NonNull LinearLayout buttonsLayout, @NonNull RelativeLayout buttonsRl,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText certificatedTextInput,
      @NonNull TextInputLayout certificatedTextInputLayout, @NonNull RadioButton editingApplyAll,
      @NonNull RadioButton editingApplyOne, @NonNull RadioGroup editingApplyRadioGroup,
      @NonNull SwitchMaterial emailEncryptSwitch, @NonNull LinearLayout emailEncryptionLl,
      @NonNull AutoCompleteTextView emailFormatDropdown,
      @NonNull LinearLayout emailInputFieldsLl, @NonNull AutoCompleteTextView emailTextInput,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull RelativeLayout layoutWhatsappInfo,
      @NonNull RecyclerView notiItemRecyclerView, @NonNull RecyclerView notificationSourceList,
      @NonNull LinearLayout phoneInputFieldsLl, @NonNull ProgressBar progressIndicator,
      @NonNull FlexboxLayout radioFlexboxLayout, @NonNull LinearLayout reachabilityEditingLl,
      @NonNull RelativeLayout reachabilityNameRl,
      @NonNull AutoCompleteTextView reachabilityNameTextInput,
      @NonNull TextInputLayout reachabilityNameTextInputLayout,
      @NonNull RadioButton reachabilityTypeInternal, @NonNull LinearLayout reachabilityTypeLl,
      @NonNull RadioButton reachabilityTypePublic,
      @NonNull RadioGroup reachabilityVisibilityRadioGroup, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView tipWhatsapp,
      @NonNull ImageView tipWhatsappIcon, @NonNull View upperShadow,
      @NonNull LinearLayout webhookCustomHeaderLl,
      @NonNull SwitchMaterial webhookCustomHeaderSwitch,
      @NonNull TextInputEditText webhookHeaderTextInput,
      @NonNull TextInputLayout webhookHeaderTextInputLayout,
      @NonNull LinearLayout webhookInputFieldsLl, @NonNull TextInputEditText webhookTextInput,
      @NonNull TextInputLayout webhookTextLayout) {
    // No null checks are done here; the non-null guarantee on every field rests entirely on bind
    // having rejected any missing view before calling this.
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.buttonsLayout = buttonsLayout;
    this.buttonsRl = buttonsRl;
    this.cancelButton = cancelButton;
    this.certificatedTextInput = certificatedTextInput;
    this.certificatedTextInputLayout = certificatedTextInputLayout;
    this.editingApplyAll = editingApplyAll;
    this.editingApplyOne = editingApplyOne;
    this.editingApplyRadioGroup = editingApplyRadioGroup;
    this.emailEncryptSwitch = emailEncryptSwitch;
    this.emailEncryptionLl = emailEncryptionLl;
    this.emailFormatDropdown = emailFormatDropdown;
    this.emailInputFieldsLl = emailInputFieldsLl;
    this.emailTextInput = emailTextInput;
    this.emailTextInputLayout = emailTextInputLayout;
    this.layoutWhatsappInfo = layoutWhatsappInfo;
    this.notiItemRecyclerView = notiItemRecyclerView;
    this.notificationSourceList = notificationSourceList;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.progressIndicator = progressIndicator;
    this.radioFlexboxLayout = radioFlexboxLayout;
    this.reachabilityEditingLl = reachabilityEditingLl;
    this.reachabilityNameRl = reachabilityNameRl;
    this.reachabilityNameTextInput = reachabilityNameTextInput;
    this.reachabilityNameTextInputLayout = reachabilityNameTextInputLayout;
    this.reachabilityTypeInternal = reachabilityTypeInternal;
    this.reachabilityTypeLl = reachabilityTypeLl;
    this.reachabilityTypePublic = reachabilityTypePublic;
    this.reachabilityVisibilityRadioGroup = reachabilityVisibilityRadioGroup;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.tipWhatsapp = tipWhatsapp;
    this.tipWhatsappIcon = tipWhatsappIcon;
    this.upperShadow = upperShadow;
    this.webhookCustomHeaderLl = webhookCustomHeaderLl;
    this.webhookCustomHeaderSwitch = webhookCustomHeaderSwitch;
    this.webhookHeaderTextInput = webhookHeaderTextInput;
    this.webhookHeaderTextInputLayout = webhookHeaderTextInputLayout;
    this.webhookInputFieldsLl = webhookInputFieldsLl;
    this.webhookTextInput = webhookTextInput;
    this.webhookTextLayout = webhookTextLayout;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, which is the view a fragment would
   * hand back as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent, so the root is inflated without
   * parent layout params and left unattached.
   */
  @NonNull
  public static AddEditReachabilityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the inflated root; attachToParent
   * decides whether the root is also added to that parent.
   */
  @NonNull
  public static AddEditReachabilityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.add_edit_reachability_fragment, parent, false);
    // Attaching by hand after inflation gives the same end result as inflating with attachToRoot
    // true, but keeps root pointing at the inflated view; this branch dereferences parent, so a
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child surfaces as bind's exception even
    // though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, for example one a fragment received; the root must be a
   * LinearLayout because of the cast when the binding is built.
   */
  @NonNull
  public static AddEditReachabilityFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, id still holds the resource id
    // of the view that was not found, ready for the error message.
    int id;
    // Each failed lookup leaves this block with break, skipping the constructor call and falling
    // through to the throw below; a successful pass returns from inside the block.
    missingId: {
      // id is always assigned before its lookup, so the value left in id at a break names exactly
      // the view that came back null.
      id = R.id.auto_complete_phone_number;
      CallForwardingNumberAutoCompleteText autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      // Lookups run one at a time in this fixed order, and the first null stops the search, so
      // when several ids are absent only the earliest in this sequence is reported.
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

      id = R.id.certificated_text_input;
      TextInputEditText certificatedTextInput = ViewBindings.findChildViewById(rootView, id);
      if (certificatedTextInput == null) {
        break missingId;
      }

      id = R.id.certificated_text_input_layout;
      TextInputLayout certificatedTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificatedTextInputLayout == null) {
        break missingId;
      }

      id = R.id.editing_apply_all;
      RadioButton editingApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (editingApplyAll == null) {
        break missingId;
      }

      id = R.id.editing_apply_one;
      RadioButton editingApplyOne = ViewBindings.findChildViewById(rootView, id);
      if (editingApplyOne == null) {
        break missingId;
      }

      id = R.id.editing_apply_radio_group;
      RadioGroup editingApplyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (editingApplyRadioGroup == null) {
        break missingId;
      }

      id = R.id.email_encrypt_switch;
      SwitchMaterial emailEncryptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailEncryptSwitch == null) {
        break missingId;
      }

      id = R.id.email_encryption_ll;
      LinearLayout emailEncryptionLl = ViewBindings.findChildViewById(rootView, id);
      if (emailEncryptionLl == null) {
        break missingId;
      }

      id = R.id.email_format_dropdown;
      AutoCompleteTextView emailFormatDropdown = ViewBindings.findChildViewById(rootView, id);
      if (emailFormatDropdown == null) {
        break missingId;
      }

      id = R.id.email_input_fields_ll;
      LinearLayout emailInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (emailInputFieldsLl == null) {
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

      id = R.id.layout_whatsapp_info;
      RelativeLayout layoutWhatsappInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsappInfo == null) {
        break missingId;
      }

      // Resource ids are used exactly as declared in the layout, mixed case included, and each
      // lookup is independent of the others, so the two RecyclerViews here are resolved separately
      // by their own ids.
      id = R.id.noti_item_recyclerView;
      RecyclerView notiItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notiItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.notification_source_list;
      RecyclerView notificationSourceList = ViewBindings.findChildViewById(rootView, id);
      if (notificationSourceList == null) {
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

      id = R.id.radio_flexbox_layout;
      FlexboxLayout radioFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.reachability_editing_ll;
      LinearLayout reachabilityEditingLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityEditingLl == null) {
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
      TextInputLayout reachabilityNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.reachability_type_internal;
      RadioButton reachabilityTypeInternal = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeInternal == null) {
        break missingId;
      }

      id = R.id.reachability_type_ll;
      LinearLayout reachabilityTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypeLl == null) {
        break missingId;
      }

      id = R.id.reachability_type_public;
      RadioButton reachabilityTypePublic = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityTypePublic == null) {
        break missingId;
      }

      id = R.id.reachability_visibility_radio_group;
      RadioGroup reachabilityVisibilityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityVisibilityRadioGroup == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this id but of a different class than
      // NestedScrollView raises a ClassCastException at this assignment rather than returning
      // null.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_whatsapp;
      TextView tipWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tipWhatsapp == null) {
        break missingId;
      }

      id = R.id.tip_whatsapp_icon;
      ImageView tipWhatsappIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipWhatsappIcon == null) {
        break missingId;
      }

      // Every one of the 41 lookups, including plain View ones like this, is mandatory; there is
      // no optional child in this binding.
      id = R.id.upperShadow;
      View upperShadow = ViewBindings.findChildViewById(rootView, id);
      if (upperShadow == null) {
        break missingId;
      }

      id = R.id.webhook_custom_header_ll;
      LinearLayout webhookCustomHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (webhookCustomHeaderLl == null) {
        break missingId;
      }

      id = R.id.webhook_custom_header_switch;
      SwitchMaterial webhookCustomHeaderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (webhookCustomHeaderSwitch == null) {
        break missingId;
      }

      id = R.id.webhook_header_text_input;
      TextInputEditText webhookHeaderTextInput = ViewBindings.findChildViewById(rootView, id);
      if (webhookHeaderTextInput == null) {
        break missingId;
      }

      id = R.id.webhook_header_text_input_layout;
      TextInputLayout webhookHeaderTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (webhookHeaderTextInputLayout == null) {
        break missingId;
      }

      id = R.id.webhook_input_fields_ll;
      LinearLayout webhookInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (webhookInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.webhook_text_input;
      TextInputEditText webhookTextInput = ViewBindings.findChildViewById(rootView, id);
      if (webhookTextInput == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means every preceding id resolved to a
      // non-null view.
      id = R.id.webhook_text_layout;
      TextInputLayout webhookTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (webhookTextLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked until run time, so a root of any other type throws a
      // ClassCastException here after all children were found.
      return new AddEditReachabilityFragmentBinding((LinearLayout) rootView,
          autoCompletePhoneNumber, buttonsLayout, buttonsRl, cancelButton, certificatedTextInput,
          certificatedTextInputLayout, editingApplyAll, editingApplyOne, editingApplyRadioGroup,
          emailEncryptSwitch, emailEncryptionLl, emailFormatDropdown, emailInputFieldsLl,
          emailTextInput, emailTextInputLayout, layoutWhatsappInfo, notiItemRecyclerView,
          notificationSourceList, phoneInputFieldsLl, progressIndicator, radioFlexboxLayout,
          reachabilityEditingLl, reachabilityNameRl, reachabilityNameTextInput,
          reachabilityNameTextInputLayout, reachabilityTypeInternal, reachabilityTypeLl,
          reachabilityTypePublic, reachabilityVisibilityRadioGroup, saveButton, scrollView,
          tipWhatsapp, tipWhatsappIcon, upperShadow, webhookCustomHeaderLl,
          webhookCustomHeaderSwitch, webhookHeaderTextInput, webhookHeaderTextInputLayout,
          webhookInputFieldsLl, webhookTextInput, webhookTextLayout);
    }
    // getResourceName turns the numeric id into its full name, so a missing save_button yields
    // "<package>:id/save_button" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended, for example "Missing
    // required view with ID: <package>:id/save_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
