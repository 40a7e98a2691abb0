/*
 * Keeps direct references to 25 named child views of the oba_add_location_address layout and to
 * its root LinearLayout, so a screen can reach the address form's inputs, map and buttons without
 * repeated id lookups. Control runs one way: either inflate overload inflates the layout and hands
 * its root to bind, and bind looks each view up by id and then calls the private constructor.
 * Every field is final and set once, so a binding never changes which views it points to. A
 * binding only exists when every lookup succeeded; otherwise bind throws and no object is made.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete;

public final class ObaAddLocationAddressBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; bind gets it by casting the view it
     * was given, so the layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.ccp; it is the first lookup in bind, so a layout lacking it is reported
     * before any other missing view.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final MaterialCheckBox checkboxMakeMain;

    /**
     * Typed as AutoCompleteTextView and held apart from cityInputLayout; bind looks the two up
     * separately and does not check that one sits inside the other.
     */
    @NonNull
    public final AutoCompleteTextView cityDropdown;

    @NonNull
    public final TextInputLayout cityInputLayout;

    /**
     * Like the other layout and text pairs below (district name, additional street, state, zip),
     * this TextInputLayout and its TextInputEditText are separate fields filled by separate
     * lookups.
     */
    @NonNull
    public final TextInputLayout communeInputLayout;

    @NonNull
    public final TextInputEditText communeInputText;

    @NonNull
    public final TextInputLayout districtNameInputLayout;

    @NonNull
    public final TextInputEditText districtNameInputText;

    @NonNull
    public final TextView hintMap;

    @NonNull
    public final ImageView imgHeaderAddress;

    @NonNull
    public final LinearLayout layoutActiveAddress;

    @NonNull
    public final LinearLayout layoutCheckboxMakeMain;

    @NonNull
    public final LinearLayout layoutCityZip;

    @NonNull
    public final LinearLayout layoutHeadAddress;

    @NonNull
    public final LinearLayout layoutStateCommune;

    @NonNull
    public final TextInputLayout locationAdditionalStreetInputLayout;

    @NonNull
    public final TextInputEditText locationAdditionalStreetInputText;

    @NonNull
    public final MaterialButton makeMainBtn;

    /**
     * The binding only holds this MapView and calls none of its lifecycle methods; the Maps SDK
     * expects the owning screen to forward those for the map to render.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final TextInputLayout stateInputLayout;

    @NonNull
    public final TextInputEditText stateInputText;

    /**
     * Its type is AddressAutocomplete, unlike the other fields ending in InputLayout, which are
     * TextInputLayout.
     */
    @NonNull
    public final AddressAutocomplete streetInputLayout;

    @NonNull
    public final SwitchCompat switchSameData;

    @NonNull
    public final TextInputLayout zipInputLayout;

    @NonNull
    public final TextInputEditText zipInputText;

    private ObaAddLocationAddressBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
                                         @NonNull MaterialCheckBox checkboxMakeMain,
                                         @NonNull AutoCompleteTextView cityDropdown,
                                         @NonNull TextInputLayout cityInputLayout,
                                         @NonNull TextInputLayout communeInputLayout,
                                         @NonNull TextInputEditText communeInputText,
                                         @NonNull TextInputLayout districtNameInputLayout,
                                         @NonNull TextInputEditText districtNameInputText,
                                         @NonNull TextView hintMap, @NonNull ImageView imgHeaderAddress,
                                         @NonNull LinearLayout layoutActiveAddress,
                                         @NonNull LinearLayout layoutCheckboxMakeMain,
                                         @NonNull LinearLayout layoutCityZip,
                                         @NonNull LinearLayout layoutHeadAddress,
                                         @NonNull LinearLayout layoutStateCommune,
                                         @NonNull TextInputLayout locationAdditionalStreetInputLayout,
                                         @NonNull TextInputEditText locationAdditionalStreetInputText,
                                         @NonNull MaterialButton makeMainBtn, @NonNull MapView map,
                                         @NonNull TextInputLayout stateInputLayout,
                                         @NonNull TextInputEditText stateInputText,
                                         @NonNull AddressAutocomplete streetInputLayout,
                                         @NonNull SwitchCompat switchSameData,
                                         @NonNull TextInputLayout zipInputLayout,
                                         @NonNull TextInputEditText zipInputText) {
        this.rootView = rootView;
        this.ccp = ccp;
        this.checkboxMakeMain = checkboxMakeMain;
        this.cityDropdown = cityDropdown;
        this.cityInputLayout = cityInputLayout;
        this.communeInputLayout = communeInputLayout;
        this.communeInputText = communeInputText;
        this.districtNameInputLayout = districtNameInputLayout;
        this.districtNameInputText = districtNameInputText;
        this.hintMap = hintMap;
        this.imgHeaderAddress = imgHeaderAddress;
        this.layoutActiveAddress = layoutActiveAddress;
        this.layoutCheckboxMakeMain = layoutCheckboxMakeMain;
        this.layoutCityZip = layoutCityZip;
        this.layoutHeadAddress = layoutHeadAddress;
        this.layoutStateCommune = layoutStateCommune;
        this.locationAdditionalStreetInputLayout = locationAdditionalStreetInputLayout;
        this.locationAdditionalStreetInputText = locationAdditionalStreetInputText;
        this.makeMainBtn = makeMainBtn;
        this.map = map;
        this.stateInputLayout = stateInputLayout;
        this.stateInputText = stateInputText;
        this.streetInputLayout = streetInputLayout;
        this.switchSameData = switchSameData;
        this.zipInputLayout = zipInputLayout;
        this.zipInputText = zipInputText;
    }

    /**
     * Returns the same root view on every call: the view that was passed to bind, whether it came
     * from inflate or from a caller's own inflation.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false); with no parent, LayoutInflater cannot turn the
     * root's layout_width and layout_height attributes into layout params.
     */
    @NonNull
    public static ObaAddLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; parent may be null only when attachToParent is false,
     * since attaching calls parent.addView.
     */
    @NonNull
    public static ObaAddLocationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here: passing parent still lets the inflater build layout
        // params that fit that parent, while attaching is left to the next step, so that bind
        // receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.oba_add_location_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws NullPointerException if the layout lacks a required id; when attachToParent
        // was true, the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view tree: each of the 25 ids is looked up in a
     * fixed order, and the first one not found ends the search through break missingId.
     */
    @NonNull
    public static ObaAddLocationAddressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception below.
        int id;missingId: {
            // On a break, id still holds the id of the lookup that failed; it is the only value
            // carried out of this block.
            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.checkbox_make_main;
            MaterialCheckBox checkboxMakeMain = ViewBindings.findChildViewById(rootView, id);
            if (checkboxMakeMain == null) {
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

            id = R.id.hint_map;
            TextView hintMap = ViewBindings.findChildViewById(rootView, id);
            if (hintMap == null) {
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

            id = R.id.layout_checkbox_make_main;
            LinearLayout layoutCheckboxMakeMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckboxMakeMain == null) {
                break missingId;
            }

            id = R.id.layout_city_zip;
            LinearLayout layoutCityZip = ViewBindings.findChildViewById(rootView, id);
            if (layoutCityZip == null) {
                break missingId;
            }

            id = R.id.layout_head_address;
            LinearLayout layoutHeadAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadAddress == null) {
                break missingId;
            }

            id = R.id.layout_state_commune;
            LinearLayout layoutStateCommune = ViewBindings.findChildViewById(rootView, id);
            if (layoutStateCommune == null) {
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

            id = R.id.switch_same_data;
            SwitchCompat switchSameData = ViewBindings.findChildViewById(rootView, id);
            if (switchSameData == null) {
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

            // Reached only when all 25 lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a LinearLayout, even though every child was
            // found.
            return new ObaAddLocationAddressBinding((LinearLayout) rootView, ccp, checkboxMakeMain, cityDropdown,
                    cityInputLayout, communeInputLayout, communeInputText, districtNameInputLayout,
                    districtNameInputText, hintMap, imgHeaderAddress, layoutActiveAddress, layoutCheckboxMakeMain,
                    layoutCityZip, layoutHeadAddress, layoutStateCommune, locationAdditionalStreetInputLayout,
                    locationAdditionalStreetInputText, makeMainBtn, map, stateInputLayout, stateInputText,
                    streetInputLayout, switchSameData, zipInputLayout, zipInputText);
        }
        // Turns the failed numeric id into its full resource name in package:type/entry form; for
        // example, if only city_dropdown is absent, the first two lookups pass, the third breaks
        // out with id set to R.id.city_dropdown, and the message ends with :id/city_dropdown.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying that name; when several views are missing,
        // only the first one in lookup order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
