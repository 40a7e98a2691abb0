/*
 * Watches the district field. After each non-empty edit, it marks the adapter as changed when the
 * text differs from the stored district, then asks the action listener to update the save state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable
import android.text.TextWatcher

class DistrictNameTextWatcher(
    private val address: AddEditLocationViewHolder.AddEditLocationAddress,
    private val adapter: AddEditLocationAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field leaves onChangeDistrict and hasChanged as they were, and no
        // save-state update is requested.
        if (address.districtNameInputText.text?.isNotEmpty() == true) {
            adapter.onChangeDistrict =
                address.districtNameInputText.text.toString() != adapter.companyLocation?.district

            adapter.hasChanged =
                address.districtNameInputText.text.toString() != adapter.companyLocation?.district

            adapter.actionListener?.updateSaveState()
        }
    }
}
