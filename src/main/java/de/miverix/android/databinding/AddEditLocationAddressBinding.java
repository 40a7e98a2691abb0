/*
 * Wraps an inflated add_edit_location_address layout in an object holding typed, non-null
 * references to its address views: text fields with their layouts, a city dropdown, a country
 * picker, a map, a button and header containers. Callers either call inflate, which builds the
 * view tree from the layout resource and passes its root to bind, or call bind directly on a tree
 * that already exists. bind looks up every child by ID once, so later code reads fields instead of
 * searching again. If any ID is absent, no object is built and an exception naming that ID is
 * thrown.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;

/**
 * @noinspection WeakerAccess
 * @noinspection unused
 * @noinspection WeakerAccess
 * @noinspection unused
 */
public final class AddEditLocationAddressBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot; bind casts the
   * supplied root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextInputLayout districtNameInputLayout;

  @NonNull
  public final TextInputEditText districtNameInputText;

  @NonNull
  public final ImageView imgHeaderAddress;

  @NonNull
  public final LinearLayout layoutActiveAddress;

  @NonNull
  public final LinearLayout layoutHeadAddress;

  @NonNull
  public final TextInputLayout locationAdditionalStreetInputLayout;

  @NonNull
  public final TextInputEditText locationAdditionalStreetInputText;

  @NonNull
  public final MaterialButton makeMainBtn;

  /**
   * A plain reference to the map view found in the layout; this class does nothing else with it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextInputLayout stateInputLayout;

  @NonNull
  public final TextInputEditText stateInputText;

  /**
   * Typed as AddressAutocomplete, unlike the other *InputLayout fields, which are TextInputLayout,
   * so code using it must go by this type and not by the name.
   */
  @NonNull
  public final AddressAutocomplete streetInputLayout;

  @NonNull
  public final TextInputLayout zipInputLayout;

  @NonNull
  public final TextInputEditText zipInputText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling here.
   */
  private AddEditLocationAddressBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
      @NonNull AutoCompleteTextView cityDropdown, @NonNull TextInputLayout cityInputLayout,
      @NonNull TextInputLayout communeInputLayout, @NonNull TextInputEditText communeInputText,
      @NonNull TextInputLayout districtNameInputLayout,
      @NonNull TextInputEditText districtNameInputText, @NonNull ImageView imgHeaderAddress,
      @NonNull LinearLayout layoutActiveAddress, @NonNull LinearLayout layoutHeadAddress,
      @NonNull TextInputLayout locationAdditionalStreetInputLayout,
      @NonNull TextInputEditText locationAdditionalStreetInputText,
      @NonNull MaterialButton makeMainBtn, @NonNull MapView map,
      @NonNull TextInputLayout stateInputLayout, @NonNull TextInputEditText stateInputText,
      @NonNull AddressAutocomplete streetInputLayout, @NonNull TextInputLayout zipInputLayout,
      @NonNull TextInputEditText zipInputText) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.cityDropdown = cityDropdown;
    this.cityInputLayout = cityInputLayout;
    this.communeInputLayout = communeInputLayout;
    this.communeInputText = communeInputText;
    this.districtNameInputLayout = districtNameInputLayout;
    this.districtNameInputText = districtNameInputText;
    this.imgHeaderAddress = imgHeaderAddress;
    this.layoutActiveAddress = layoutActiveAddress;
    this.layoutHeadAddress = layoutHeadAddress;
    this.locationAdditionalStreetInputLayout = locationAdditionalStreetInputLayout;
    this.locationAdditionalStreetInputText = locationAdditionalStreetInputText;
    this.makeMainBtn = makeMainBtn;
    this.map = map;
    this.stateInputLayout = stateInputLayout;
    this.stateInputText = stateInputText;
    this.streetInputLayout = streetInputLayout;
    this.zipInputLayout = zipInputLayout;
    this.zipInputText = zipInputText;
  }

  /**
   * Returns the same LinearLayout passed to bind, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent and false, the layout gets no parent layout params
   * and is added nowhere.
   */
  @NonNull
  public static AddEditLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AddEditLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout's own root comes back while
    // parent still supplies layout params; any attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.add_edit_location_address, parent, false);
    // Attaches only after inflation and before binding, so the child lookups in bind do not depend
    // on whether the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required ID; a root that is not a LinearLayout
   * fails with ClassCastException at the final cast.
   */
  @NonNull
  public static AddEditLocationAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labeled block and skips the return, so control falls to
    // the throw with id still holding the ID that failed. For example, if city_dropdown is absent,
    // the ccp check passes, id becomes R.id.city_dropdown, and the exception names city_dropdown.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the first absent ID is
      // reported even when several are missing.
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

      id = R.id.img_header_address;
      ImageView imgHeaderAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderAddress == null) {
        break missingId;
      }

      id = R.id.layout_active_address;
      LinearLayout layoutActiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveAddress == null) {
        break missingId;
      }

      id = R.id.layout_head_address;
      LinearLayout layoutHeadAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadAddress == null) {
        break missingId;
      }

      id = R.id.location_additional_street_input_layout;
      TextInputLayout locationAdditionalStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationAdditionalStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.location_additional_street_input_text;
      TextInputEditText locationAdditionalStreetInputText = ViewBindings.findChildViewById(rootView, id);
      if (locationAdditionalStreetInputText == null) {
        break missingId;
      }

      id = R.id.make_main_btn;
      MaterialButton makeMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeMainBtn == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      id = R.id.street_input_layout;
      AddressAutocomplete streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      id = R.id.zip_input_layout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      id = R.id.zip_input_text;
      TextInputEditText zipInputText = ViewBindings.findChildViewById(rootView, id);
      if (zipInputText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every argument here is non-null,
      // matching the @NonNull fields.
      return new AddEditLocationAddressBinding((LinearLayout) rootView, ccp, cityDropdown,
          cityInputLayout, communeInputLayout, communeInputText, districtNameInputLayout,
          districtNameInputText, imgHeaderAddress, layoutActiveAddress, layoutHeadAddress,
          locationAdditionalStreetInputLayout, locationAdditionalStreetInputText, makeMainBtn, map,
          stateInputLayout, stateInputText, streetInputLayout, zipInputLayout, zipInputText);
    }
    // Turns the numeric ID of the first missing view into its full resource name, giving a
    // readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that do not catch it fail at the point of
    // binding rather than later when using a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
