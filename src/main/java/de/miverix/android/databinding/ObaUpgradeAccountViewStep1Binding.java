/*
 * Binds the views of the upgrade-account step-one layout to typed fields, so callers reach each
 * widget without looking it up themselves. The inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind looks up each required child by id and either returns a
 * binding holding all of them or throws, naming the first id it could not find. The binding only
 * holds references; the views stay in the tree whose root getRoot returns.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView;

/**
 * Immutable holder. Every field is final and set once in the private constructor, so instances
 * come only from bind, after each view has been found.
 */
public final class ObaUpgradeAccountViewStep1Binding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. It is typed as FrameLayout because
   * bind casts the root it is given to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OBAPhoneNumberView autoCompletePhoneNumber;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AutoCompleteTextView cityDropdown;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final Chip companyChip;

  @NonNull
  public final AutoCompleteTextView companyTypeDropdown;

  @NonNull
  public final TextInputLayout companyTypeInputLayout;

  @NonNull
  public final TextInputLayout directorInputLayout;

  @NonNull
  public final TextInputEditText directorInputText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final AutoCompleteTextView industryDropdown;

  @NonNull
  public final TextInputLayout industryInputLayout;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  /**
   * The binding only stores this MapView. Nothing here forwards lifecycle calls such as onCreate
   * or onResume to it, so whoever owns the binding must do that.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView pencilIcon;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final TextInputEditText purposeInputText;

  @NonNull
  public final TextInputLayout purposeTextLayout;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * Typed as AddressAutocomplete, unlike the other fields ending in InputLayout, which are
   * TextInputLayout. The lookup in bind checks against this type.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  @NonNull
  public final TextInputLayout websiteInputLayout;

  @NonNull
  public final TextInputEditText websiteInputText;

  @NonNull
  public final TextInputLayout zipInputLayout;

  @NonNull
  public final TextInputEditText zipInputText;

  /**
   * Only bind calls this, and it passes views it has already checked for null. Many parameters
   * share a type, such as TextInputLayout or TextInputEditText. A pair swapped here or at the call
   * in bind would still compile but would bind the wrong views.
   */
  private ObaUpgradeAccountViewStep1Binding(@NonNull FrameLayout rootView,
      @NonNull OBAPhoneNumberView autoCompletePhoneNumber, @NonNull MaterialButton cancelBtn,
      @NonNull CountryCodePicker ccp, @NonNull AutoCompleteTextView cityDropdown,
      @NonNull TextInputLayout cityInputLayout, @NonNull Chip companyChip,
      @NonNull AutoCompleteTextView companyTypeDropdown,
      @NonNull TextInputLayout companyTypeInputLayout,
      @NonNull TextInputLayout directorInputLayout, @NonNull TextInputEditText directorInputText,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInputText,
      @NonNull AutoCompleteTextView industryDropdown,
      @NonNull TextInputLayout industryInputLayout, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull MapView map, @NonNull ImageView pencilIcon,
      @NonNull LinearLayout phoneInputFieldsLl, @NonNull TextInputEditText purposeInputText,
      @NonNull TextInputLayout purposeTextLayout, @NonNull MaterialButton saveBtn,
      @NonNull AddressAutocomplete streetInputLayout, @NonNull TextInputLayout websiteInputLayout,
      @NonNull TextInputEditText websiteInputText, @NonNull TextInputLayout zipInputLayout,
      @NonNull TextInputEditText zipInputText) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.cancelBtn = cancelBtn;
    this.ccp = ccp;
    this.cityDropdown = cityDropdown;
    this.cityInputLayout = cityInputLayout;
    this.companyChip = companyChip;
    this.companyTypeDropdown = companyTypeDropdown;
    this.companyTypeInputLayout = companyTypeInputLayout;
    this.directorInputLayout = directorInputLayout;
    this.directorInputText = directorInputText;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.industryDropdown = industryDropdown;
    this.industryInputLayout = industryInputLayout;
    this.layoutCompleteBg = layoutCompleteBg;
    this.map = map;
    this.pencilIcon = pencilIcon;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.purposeInputText = purposeInputText;
    this.purposeTextLayout = purposeTextLayout;
    this.saveBtn = saveBtn;
    this.streetInputLayout = streetInputLayout;
    this.websiteInputLayout = websiteInputLayout;
    this.websiteInputText = websiteInputText;
    this.zipInputLayout = zipInputLayout;
    this.zipInputText = zipInputText;
  }

  /**
   * Implements ViewBinding.getRoot, narrowing the return type to FrameLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to build the root's layout
   * parameters from, so any layout attributes on the root in the XML are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters for the root even when attachToParent is false. If
   * attachToParent is true, parent must be non-null, because the addView call below dereferences
   * it.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here on purpose. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.oba_upgrade_account_view_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated instance of this layout, not only one from inflate. The lookups
   * run first; the cast of rootView to FrameLayout happens only after all of them succeed, so a
   * root of another class fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block used as a single failure exit. Each failed lookup breaks out with id still
    // holding the id it was looking for, and the only normal way out is the return at the end. For
    // example, if city_dropdown is absent, the first three lookups succeed, id is set to
    // R.id.city_dropdown, the break skips the rest, and the message names that resource.
    missingId: {
      id = R.id.auto_complete_phone_number;
      // findChildViewById searches the descendants of rootView and returns a generic type inferred
      // from the assignment. A view that has the right id but a different class therefore throws
      // ClassCastException on this line instead of being reported as missing.
      OBAPhoneNumberView autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.city_dropdown;
      AutoCompleteTextView cityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cityDropdown == null) {
        break missingId;
      }

      id = R.id.city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.company_chip;
      Chip companyChip = ViewBindings.findChildViewById(rootView, id);
      if (companyChip == null) {
        break missingId;
      }

      id = R.id.company_type_dropdown;
      AutoCompleteTextView companyTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeDropdown == null) {
        break missingId;
      }

      id = R.id.company_type_input_layout;
      TextInputLayout companyTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.director_input_layout;
      TextInputLayout directorInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (directorInputLayout == null) {
        break missingId;
      }

      id = R.id.director_input_text;
      TextInputEditText directorInputText = ViewBindings.findChildViewById(rootView, id);
      if (directorInputText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_input_text;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.industry_dropdown;
      AutoCompleteTextView industryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (industryDropdown == null) {
        break missingId;
      }

      id = R.id.industry_input_layout;
      TextInputLayout industryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryInputLayout == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pencil_icon;
      ImageView pencilIcon = ViewBindings.findChildViewById(rootView, id);
      if (pencilIcon == null) {
        break missingId;
      }

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.purpose_input_text;
      TextInputEditText purposeInputText = ViewBindings.findChildViewById(rootView, id);
      if (purposeInputText == null) {
        break missingId;
      }

      id = R.id.purpose_text_layout;
      TextInputLayout purposeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeTextLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.street_input_layout;
      AddressAutocomplete streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      id = R.id.website_input_layout;
      TextInputLayout websiteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteInputLayout == null) {
        break missingId;
      }

      id = R.id.website_input_text;
      TextInputEditText websiteInputText = ViewBindings.findChildViewById(rootView, id);
      if (websiteInputText == null) {
        break missingId;
      }

      id = R.id.zip_input_layout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      // The last lookup. The locals are declared inside the labeled block, so the constructor call
      // below is the only place where all of them are in scope together.
      id = R.id.zip_input_text;
      TextInputEditText zipInputText = ViewBindings.findChildViewById(rootView, id);
      if (zipInputText == null) {
        break missingId;
      }

      // Only reached when no lookup broke out, so every argument passed here is non-null, matching
      // the @NonNull fields.
      return new ObaUpgradeAccountViewStep1Binding((FrameLayout) rootView, autoCompletePhoneNumber,
          cancelBtn, ccp, cityDropdown, cityInputLayout, companyChip, companyTypeDropdown,
          companyTypeInputLayout, directorInputLayout, directorInputText, emailInputLayout,
          emailInputText, industryDropdown, industryInputLayout, layoutCompleteBg, map, pencilIcon,
          phoneInputFieldsLl, purposeInputText, purposeTextLayout, saveBtn, streetInputLayout,
          websiteInputLayout, websiteInputText, zipInputLayout, zipInputText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the message names the view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not a layout-specific exception. A caller that wants to handle
    // a layout without one of these views must catch that type, and the message holds the resource
    // name after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
