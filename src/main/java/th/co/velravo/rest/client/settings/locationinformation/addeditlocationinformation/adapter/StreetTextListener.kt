/*
 * Tracks edits to the street field. When its text differs from the stored address, it sets
 * onChangeStreet and hasChanged, then refreshes the save state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable

internal class StreetTextListener(
    private val address: AddEditLocationViewHolder.AddEditLocationAddress?,
    private val adapter: AddEditLocationAdapter
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        // Unlike the phone listeners, an empty street field leaves the flags and errors untouched.
        if (!address?.streetInputLayout?.text.isNullOrEmpty()) {
            adapter.onChangeStreet =
                adapter.companyLocation?.address != address?.streetInputLayout?.text
            adapter.hasChanged =
                adapter.companyLocation?.address != address?.streetInputLayout?.text
            adapter.actionListener?.updateSaveState()
        }
    }
}
