/*
 * Wraps the oba_about_your_company_company_information layout so its views can be reached as typed
 * fields instead of repeated ID lookups. The two inflate methods turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each of 40 child IDs in a fixed order and
 * gives every found view to the private constructor, which stores it in a final field. If any
 * lookup returns null, bind throws instead of returning, so a caller never gets a partly filled
 * binding. The root has to be a ConstraintLayout, because bind casts it to that type.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.OBAPhoneNumberView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final, so a binding always points at the one view tree it was built from;
 * inflating the layout again requires a new binding.
 */
public final class ObaAboutYourCompanyCompanyInformationBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout additionalStreetInputLayout;

  @NonNull
  public final TextInputEditText additionalStreetInputText;

  /**
   * The declared type is the check for this ID: bind assigns the lookup result to a local of this
   * type, so a view of any other class here fails with ClassCastException during bind.
   */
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
  public final TextInputLayout communeInputLayout;

  @NonNull
  public final TextInputEditText communeInputText;

  @NonNull
  public final Chip companyChip;

  @NonNull
  public final AutoCompleteTextView companyTypeDropdown;

  @NonNull
  public final TextInputLayout companyTypeInputLayout;

  @NonNull
  public final FrameLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final TextInputLayout directorInputLayout;

  @NonNull
  public final TextInputEditText directorInputText;

  @NonNull
  public final TextInputLayout districtNameInputLayout;

  @NonNull
  public final TextInputEditText districtNameInputText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  /**
   * Holding the MapView does nothing to drive its lifecycle. The host still has to forward
   * lifecycle calls to it, as the Maps SDK expects, before the map renders.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout phoneInputFieldsLl;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialProgressButton saveBtn;

  @NonNull
  public final TextInputLayout stateInputLayout;

  @NonNull
  public final TextInputEditText stateInputText;

  /**
   * The four stepper bullets are separate views, each looked up on its own. The binding only
   * stores them and never changes their visibility or state.
   */
  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletActiveDone;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  /**
   * The field is typed AddressAutocomplete, so the view with the street_input_layout ID must be
   * that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as plain View, so any widget class at the verticalLine ID passes bind.
   */
  @NonNull
  public final View verticalLine;

  @NonNull
  public final TextInputLayout zipInputLayout;

  @NonNull
  public final TextInputEditText zipInputText;

  /**
   * Only bind calls this, with the views in exactly this parameter order. Many neighbouring
   * parameters share a type (TextInputLayout, TextInputEditText, MaterialButton), so reordering
   * them here or in the call in bind still compiles and silently swaps which view lands in which
   * field.
   */
  private ObaAboutYourCompanyCompanyInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout additionalStreetInputLayout,
      @NonNull TextInputEditText additionalStreetInputText,
      @NonNull OBAPhoneNumberView autoCompletePhoneNumber, @NonNull MaterialButton cancelBtn,
      @NonNull CountryCodePicker ccp, @NonNull AutoCompleteTextView cityDropdown,
      @NonNull TextInputLayout cityInputLayout, @NonNull TextInputLayout communeInputLayout,
      @NonNull TextInputEditText communeInputText, @NonNull Chip companyChip,
      @NonNull AutoCompleteTextView companyTypeDropdown,
      @NonNull TextInputLayout companyTypeInputLayout, @NonNull FrameLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull TextInputLayout directorInputLayout, @NonNull TextInputEditText directorInputText,
      @NonNull TextInputLayout districtNameInputLayout,
      @NonNull TextInputEditText districtNameInputText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailInputText, @NonNull LinearLayout layoutActive,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull MapView map,
      @NonNull LinearLayout phoneInputFieldsLl, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialProgressButton saveBtn, @NonNull TextInputLayout stateInputLayout,
      @NonNull TextInputEditText stateInputText, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull AddressAutocomplete streetInputLayout, @NonNull RelativeLayout textRL,
      @NonNull TextView titleTextView, @NonNull View verticalLine,
      @NonNull TextInputLayout zipInputLayout, @NonNull TextInputEditText zipInputText) {
    // Plain stores with no checks; every non-null guarantee comes from bind having already
    // rejected missing views.
    this.rootView = rootView;
    this.additionalStreetInputLayout = additionalStreetInputLayout;
    this.additionalStreetInputText = additionalStreetInputText;
    this.autoCompletePhoneNumber = autoCompletePhoneNumber;
    this.cancelBtn = cancelBtn;
    this.ccp = ccp;
    this.cityDropdown = cityDropdown;
    this.cityInputLayout = cityInputLayout;
    this.communeInputLayout = communeInputLayout;
    this.communeInputText = communeInputText;
    this.companyChip = companyChip;
    this.companyTypeDropdown = companyTypeDropdown;
    this.companyTypeInputLayout = companyTypeInputLayout;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.directorInputLayout = directorInputLayout;
    this.directorInputText = directorInputText;
    this.districtNameInputLayout = districtNameInputLayout;
    this.districtNameInputText = districtNameInputText;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.layoutActive = layoutActive;
    this.layoutCompleteBg = layoutCompleteBg;
    this.map = map;
    this.phoneInputFieldsLl = phoneInputFieldsLl;
    this.progressIndicator = progressIndicator;
    this.saveBtn = saveBtn;
    this.stateInputLayout = stateInputLayout;
    this.stateInputText = stateInputText;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.streetInputLayout = streetInputLayout;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.verticalLine = verticalLine;
    this.zipInputLayout = zipInputLayout;
    this.zipInputText = zipInputText;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to ConstraintLayout, which is safe because bind
   * cast the root to that type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout parameters from the XML are not resolved
   * against any container. The caller must add the root to a parent, for example with
   * setContentView.
   */
  @NonNull
  public static ObaAboutYourCompanyCompanyInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent only supplies layout parameters
   * and the caller adds the root later. With attachToParent true, this method adds it.
   * attachToParent true with a null parent reaches parent.addView and throws NullPointerException.
   */
  @NonNull
  public static ObaAboutYourCompanyCompanyInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. inflate then returns the
    // layout's own root rather than the parent, and that root is what bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.oba_about_your_company_company_information, parent, false);
    // The root is added before bind runs, so if bind throws for a missing view, the root has
    // already been added to the parent when the exception reaches the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share the same lookup and failure rules as a direct
    // call to bind.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate, for example a tree inflated elsewhere. All
   * lookups happen relative to rootView, and the first missing ID ends the search.
   */
  @NonNull
  public static ObaAboutYourCompanyCompanyInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A labeled block replaces 40 separate throw sites: each failed lookup breaks out past the
    // return to the shared error code below. For example, if the layout lacks company_chip, the
    // first nine lookups succeed, id is left at R.id.company_chip, and the message names that
    // resource.
    missingId: {
      // Looks for the ID among rootView's descendants only, so a view with this ID elsewhere in
      // the window, such as an activity's toolbar, is never picked up.
      id = R.id.additional_street_input_layout;
      // The generic result is cast to the local's declared type at this assignment, so a view of
      // the wrong class throws ClassCastException here rather than reaching the null check.
      TextInputLayout additionalStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.additional_street_input_text;
      TextInputEditText additionalStreetInputText = ViewBindings.findChildViewById(rootView, id);
      if (additionalStreetInputText == null) {
        break missingId;
      }

      id = R.id.auto_complete_phone_number;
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

      id = R.id.commune_input_layout;
      TextInputLayout communeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (communeInputLayout == null) {
        break missingId;
      }

      id = R.id.commune_input_text;
      TextInputEditText communeInputText = ViewBindings.findChildViewById(rootView, id);
      if (communeInputText == null) {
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

      // The declared FrameLayout type is what the view at this ID must be. Changing the widget in
      // the XML requires changing this local, the constructor parameter and the field together.
      id = R.id.contentLL;
      FrameLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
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

      id = R.id.district_name_input_layout;
      TextInputLayout districtNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (districtNameInputLayout == null) {
        break missingId;
      }

      id = R.id.district_name_input_text;
      TextInputEditText districtNameInputText = ViewBindings.findChildViewById(rootView, id);
      if (districtNameInputText == null) {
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

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      // Lookup only: finding the MapView in the tree does not create or load the map.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      // The declared type is the custom MaterialProgressButton, so this ID needs that exact class
      // or a subclass in the layout.
      id = R.id.save_btn;
      MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.state_input_layout;
      TextInputLayout stateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateInputLayout == null) {
        break missingId;
      }

      id = R.id.state_input_text;
      TextInputEditText stateInputText = ViewBindings.findChildViewById(rootView, id);
      if (stateInputText == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletActiveDone;
      MaterialButton stepperBulletActiveDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActiveDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletDone;
      MaterialButton stepperBulletDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletInactive;
      MaterialButton stepperBulletInactive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletInactive == null) {
        break missingId;
      }

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      // A view of another class at this ID throws ClassCastException here, not the missing-view
      // NullPointerException below.
      id = R.id.street_input_layout;
      AddressAutocomplete streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Because the local is plain View, this lookup fails only when the ID is absent, never
      // because of the widget's class.
      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.zip_input_layout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      // Last of the 40 lookups; once it passes, every constructor argument is non-null.
      id = R.id.zip_input_text;
      TextInputEditText zipInputText = ViewBindings.findChildViewById(rootView, id);
      if (zipInputText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, so a layout whose root is
      // some other ViewGroup fails here with ClassCastException, even when every child is present.
      return new ObaAboutYourCompanyCompanyInformationBinding((ConstraintLayout) rootView,
          additionalStreetInputLayout, additionalStreetInputText, autoCompletePhoneNumber,
          cancelBtn, ccp, cityDropdown, cityInputLayout, communeInputLayout, communeInputText,
          companyChip, companyTypeDropdown, companyTypeInputLayout, contentLL, contentLeftLL,
          contentRightLL, directorInputLayout, directorInputText, districtNameInputLayout,
          districtNameInputText, emailInputLayout, emailInputText, layoutActive, layoutCompleteBg,
          map, phoneInputFieldsLl, progressIndicator, saveBtn, stateInputLayout, stateInputText,
          stepperBulletActive, stepperBulletActiveDone, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, streetInputLayout, textRL, titleTextView, verticalLine, zipInputLayout,
          zipInputText);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    // getResourceName turns it into the full package:type/entry form, so the message names the
    // resource rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception goes through inflate to its caller unchanged. No binding object is created,
    // and rootView is left as it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
