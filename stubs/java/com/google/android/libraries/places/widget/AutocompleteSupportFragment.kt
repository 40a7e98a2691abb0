// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment (Google Places SDK, not
// usable here): a search field; a search (the keyboard's search key) asks Places for suggestions of the typed
// text. The Places service can't be reached from here, so the listener hears the request's error status.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutocompleteSupportFragment : Fragment() {
    private var placeFields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null

    fun setPlaceFields(placeFields: List<Place.Field>): AutocompleteSupportFragment = apply { this.placeFields = placeFields }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener?): AutocompleteSupportFragment =
        apply { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val field = EditText(inflater.context)
        field.setHint(android.R.string.search_go)
        field.setSingleLine()
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        field.setOnEditorActionListener { view, _, _ ->
            search(view.text.toString())
            true
        }
        return field
    }

    private fun search(query: String) {
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setSessionToken(AutocompleteSessionToken.newInstance())
            .build()
        Places.createClient(requireContext()).findAutocompletePredictions(request)
            .addOnFailureListener { e ->
                listener?.onError((e as? ApiException)?.status ?: Status(CommonStatusCodes.ERROR, e.message))
            }
    }
}
