/*
 * Watches the nearest-city field. After each non-empty edit, it marks the adapter as changed when
 * the text differs from the stored nearestCity, then asks the action listener to update the save
 * state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable
import android.text.TextWatcher

class DirectionNearCityTextWatcher(
    private val address: AddEditLocationViewHolder.AddEditLocationDirection,
    private val adapter: AddEditLocationAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field leaves onChangeNearCity and hasChanged as they were, and no
        // save-state update is requested.
        if (address.directionNearCityInputText.text?.isNotEmpty() == true) {
            adapter.onChangeNearCity =
                address.directionNearCityInputText.text.toString() != adapter.companyLocation?.nearestCity

            adapter.hasChanged =
                address.directionNearCityInputText.text.toString() != adapter.companyLocation?.nearestCity

            adapter.actionListener?.updateSaveState()
        }
    }
}
