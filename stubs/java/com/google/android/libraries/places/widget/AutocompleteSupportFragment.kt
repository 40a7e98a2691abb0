// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment (Google Places SDK, not
// usable here): a search field; a search (the keyboard's search key) lists under it the addresses the device's
// geocoder finds for the typed text (see Places), and a tap on one reports it to the listener as a Place with the
// fields asked for. A geocoder that fails gives the listener the request's error status.
package com.google.android.libraries.places.widget

import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutocompleteSupportFragment : Fragment() {
    private var placeFields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null

    fun setPlaceFields(placeFields: List<Place.Field>): AutocompleteSupportFragment = apply { this.placeFields = placeFields }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener?): AutocompleteSupportFragment =
        apply { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val field = EditText(inflater.context)
        val predictions = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        field.setHint(android.R.string.search_go)
        field.setSingleLine()
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        field.setOnEditorActionListener { view, _, _ ->
            search(view.text.toString(), predictions)
            true
        }
        root.addView(field)
        root.addView(predictions)
        return root
    }

    /** Lists the found addresses (their first line) in [predictions]; a tap on one selects it. */
    private fun search(query: String, predictions: LinearLayout) {
        Places.geocode(requireContext().applicationContext, query)
            .addOnSuccessListener { addresses ->
                predictions.removeAllViews()
                addresses.forEach { address ->
                    predictions.addView(TextView(predictions.context).apply {
                        text = address.getAddressLine(0)
                        setOnClickListener {
                            predictions.removeAllViews()
                            listener?.onPlaceSelected(place(address))
                        }
                    })
                }
            }
            .addOnFailureListener { e ->
                listener?.onError((e as? ApiException)?.status ?: Status(CommonStatusCodes.ERROR, e.message))
            }
    }

    /** The place of an address: the fields asked for; its parts typed as Places types them. */
    private fun place(address: Address): Place {
        val line = address.getAddressLine(0)
        val components = listOf(
            address.subThoroughfare to "street_number", address.thoroughfare to "route", address.locality to "locality",
            address.subAdminArea to "administrative_area_level_2", address.adminArea to "administrative_area_level_1",
            address.countryName to "country", address.postalCode to "postal_code",
        ).mapNotNull { (name, type) -> name?.let { AddressComponent(it, listOf(type)) } }
        return Place(
            id = Places.placeId(address).takeIf { Place.Field.ID in placeFields },
            name = line.substringBefore(",").takeIf { Place.Field.NAME in placeFields },
            address = line.takeIf { Place.Field.ADDRESS in placeFields },
            latLng = LatLng(address.latitude, address.longitude).takeIf { Place.Field.LAT_LNG in placeFields },
            addressComponents = AddressComponents(components).takeIf { Place.Field.ADDRESS_COMPONENTS in placeFields },
        )
    }
}
