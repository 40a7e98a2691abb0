/*
 * Watches the Google Map URL field. After each non-empty edit, it marks the adapter as changed
 * when the text differs from the stored googleMapURL, then asks the action listener to update the
 * save state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable
import android.text.TextWatcher

class DirectionGoogleMapTextWatcher(
    private val address: AddEditLocationViewHolder.AddEditLocationDirection,
    private val adapter: AddEditLocationAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field leaves onChangeMapUrl and hasChanged as they were, and no save-state
        // update is requested.
        if (address.directionGoogleMapInputText.text?.isNotEmpty() == true) {
            adapter.onChangeMapUrl =
                address.directionGoogleMapInputText.text.toString() != adapter.companyLocation?.googleMapURL

            adapter.hasChanged =
                address.directionGoogleMapInputText.text.toString() != adapter.companyLocation?.googleMapURL

            adapter.actionListener?.updateSaveState()
        }
    }
}
