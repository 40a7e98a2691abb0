/*
 * Gives typed, final references to the views of the step-two upgrade-account layout, so callers
 * read fields instead of searching the view tree. Both inflate overloads inflate the layout
 * resource and hand the new root to bind. bind looks up each required child by ID in a fixed
 * order. If any is absent it throws a NullPointerException naming the first missing ID; otherwise
 * it passes all views to the private constructor. Because every field is final and set once, a
 * binding stays tied to the single view tree it was built from, whose root must be a FrameLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private; that keeps the lookup and null checks in one place.
 */
public final class ObaUpgradeAccountViewStep2Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same view object passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom OBAPhoneNumberView, so the layout must declare that class, or a subclass,
   * under auto_complete_phone_number, or bind fails with a cast error.
   */
  @NonNull
  public final OBAPhoneNumberView autoCompletePhoneNumber;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialCheckBox checkBoxSameData;

  @NonNull
  public final AutoCompleteTextView cityDropdown;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final Chip companyChip;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final TextInputEditText firstnameInputText;

  @NonNull
  public final ImageView icWarning;

  @NonNull
  public final TextInputLayout lastnameInputLayout;

  @NonNull
  public final TextInputEditText lastnameInputText;

  @NonNull
  public final LinearLayout layoutCityZip;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final RelativeLayout layoutHideInvoice;

  @NonNull
  public final LinearLayout layoutShowInvoice;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final RelativeLayout rlCheckbox;

  @NonNull
  public final AutoCompleteTextView salutationFormatDropdown;

  @NonNull
  public final TextInputLayout salutationInputLayout;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * Despite its name, this is typed as AddressAutocomplete, not TextInputLayout, so the view under
   * street_input_layout must be that class.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textBackToCompany;

  @NonNull
  public final TextView textSameData;

  @NonNull
  public final TextInputLayout zipInputLayout;

  @NonNull
  public final TextInputEditText zipInputText;

  /**
   * Only stores what bind found and does no checking of its own. Arguments are positional and many
   * share a type, for example several TextInputLayout and TextInputEditText pairs. A reordering
   * here or in the call in bind would still compile but would put views in the wrong fields.
   */
  private ObaUpgradeAccountViewStep2Binding(@NonNull FrameLayout rootView,
      @NonNull OBAPhoneNumberView autoCompletePhoneNumber, @NonNull MaterialButton cancelBtn,
      @NonNull CountryCodePicker ccp, @NonNull MaterialCheckBox checkBoxSameData,
      @NonNull AutoCompleteTextView cityDropdown, @NonNull TextInputLayout cityInputLayout,
      @NonNull Chip companyChip, @NonNull LinearLayout companyLayout,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInputText,
      @NonNull TextInputLayout firstnameInputLayout, @NonNull TextInputEditText firstnameInputText,
      @NonNull ImageView icWarning, @NonNull TextInputLayout lastnameInputLayout,
      @NonNull TextInputEditText lastnameInputText, @NonNull LinearLayout layoutCityZip,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull RelativeLayout layoutHideInvoice,
      @NonNull LinearLayout layoutShowInvoice, @NonNull LinearLayout phoneInputFieldsLl,
      @NonNull RelativeLayout rlCheckbox, @NonNull AutoCompleteTextView salutationFormatDropdown,
      @NonNull TextInputLayout salutationInputLayout, @NonNull MaterialButton saveBtn,
      @NonNull AddressAutocomplete streetInputLayout, @NonNull TextView text1,
      @NonNull TextView textBackToCompany, @NonNull TextView textSameData,
      @NonNull TextInputLayout zipInputLayout, @NonNull TextInputEditText zipInputText) {
    this.rootView = rootView;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.cancelBtn = cancelBtn;
    this.ccp = ccp;
    this.checkBoxSameData = checkBoxSameData;
    this.cityDropdown = cityDropdown;
    this.cityInputLayout = cityInputLayout;
    this.companyChip = companyChip;
    this.companyLayout = companyLayout;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.firstnameInputLayout = firstnameInputLayout;
    this.firstnameInputText = firstnameInputText;
    this.icWarning = icWarning;
    this.lastnameInputLayout = lastnameInputLayout;
    this.lastnameInputText = lastnameInputText;
    this.layoutCityZip = layoutCityZip;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutHideInvoice = layoutHideInvoice;
    this.layoutShowInvoice = layoutShowInvoice;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.rlCheckbox = rlCheckbox;
    this.salutationFormatDropdown = salutationFormatDropdown;
    this.salutationInputLayout = salutationInputLayout;
    this.saveBtn = saveBtn;
    this.streetInputLayout = streetInputLayout;
    this.text1 = text1;
    this.textBackToCompany = textBackToCompany;
    this.textSameData = textSameData;
    this.zipInputLayout = zipInputLayout;
    this.zipInputText = zipInputText;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which holds because bind casts the root
   * before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no LayoutParams from a parent;
   * the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaUpgradeAccountViewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams from it.
    // It still returns the inflated root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.oba_upgrade_account_view_step2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a FrameLayout containing every ID
   * looked up below.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if auto_complete_phone_number is found but cancel_btn is not, control leaves the
    // block with id equal to R.id.cancel_btn and later lookups never run.
    missingId: {
      id = R.id.auto_complete_phone_number;
      // findChildViewById has a generic return type, so the cast to the declared type happens at
      // this assignment. A view of another class under this ID throws ClassCastException instead
      // of reaching the missing-ID path.
      OBAPhoneNumberView autoCompletePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoCompletePhoneNumber == null) {
        break missingId;
      }

      // The same R.id.cancel_btn constant is also looked up by the step-three binding. IDs are
      // shared across layouts, and each binding searches only the root it is given.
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

      id = R.id.checkBox_same_data;
      MaterialCheckBox checkBoxSameData = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSameData == null) {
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

      id = R.id.company_layout;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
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

      id = R.id.ic_warning;
      ImageView icWarning = ViewBindings.findChildViewById(rootView, id);
      if (icWarning == null) {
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

      id = R.id.layout_city_zip;
      LinearLayout layoutCityZip = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityZip == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.layout_hide_invoice;
      RelativeLayout layoutHideInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideInvoice == null) {
        break missingId;
      }

      id = R.id.layout_show_invoice;
      LinearLayout layoutShowInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowInvoice == null) {
        break missingId;
      }

      id = R.id.phone_input_fields_ll;
      LinearLayout phoneInputFieldsLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputFieldsLl == null) {
        break missingId;
      }

      id = R.id.rl_checkbox;
      RelativeLayout rlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckbox == null) {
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

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.street_input_layout;
      // This cast requires the AddressAutocomplete type, as noted on the field.
      AddressAutocomplete streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_back_to_company;
      TextView textBackToCompany = ViewBindings.findChildViewById(rootView, id);
      if (textBackToCompany == null) {
        break missingId;
      }

      id = R.id.text_same_data;
      TextView textSameData = ViewBindings.findChildViewById(rootView, id);
      if (textSameData == null) {
        break missingId;
      }

      id = R.id.zip_input_layout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 30 child views were found.
      id = R.id.zip_input_text;
      TextInputEditText zipInputText = ViewBindings.findChildViewById(rootView, id);
      if (zipInputText == null) {
        break missingId;
      }

      // The cast to FrameLayout is unchecked until here. A root of another type passes every
      // lookup but throws ClassCastException at this point.
      return new ObaUpgradeAccountViewStep2Binding((FrameLayout) rootView, autoCompletePhoneNumber,
          cancelBtn, ccp, checkBoxSameData, cityDropdown, cityInputLayout, companyChip,
          companyLayout, emailInputLayout, emailInputText, firstnameInputLayout,
          firstnameInputText, icWarning, lastnameInputLayout, lastnameInputText, layoutCityZip,
          layoutCompleteBg, layoutHideInvoice, layoutShowInvoice, phoneInputFieldsLl, rlCheckbox,
          salutationFormatDropdown, salutationInputLayout, saveBtn, streetInputLayout, text1,
          textBackToCompany, textSameData, zipInputLayout, zipInputText);
    }
    // getResourceName returns the full name, in the form package:id/entry, for example ending in
    // id/cancel_btn. This makes the message readable where the raw int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a required view resolved to null. The caller gets
    // no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
