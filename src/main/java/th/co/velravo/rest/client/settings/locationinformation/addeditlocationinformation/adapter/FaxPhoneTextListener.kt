/*
 * Handles edits to the fax field. While the field holds text, it sets onChangeFaxNumber and
 * hasChanged by checking whether the full number differs from the stored telephone2. It also
 * checks the format in both modes and refreshes the save state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable

internal class FaxPhoneTextListener(
    private val viewHolder: AddEditLocationViewHolder.AddEditLocationContact?,
    private val adapter: AddEditLocationAdapter
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        if (!viewHolder?.contactFaxAutoCompletePhoneNumber?.binding?.autoNumber?.text.isNullOrEmpty()) {
            adapter.onChangeFaxNumber =
                viewHolder?.contactFaxAutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone2
            adapter.checkPhoneFormat(
                viewHolder?.contactFaxAutoCompletePhoneNumber,
                "chcek_both"
            )
            adapter.hasChanged =
                viewHolder?.contactFaxAutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone2
            adapter.actionListener?.updateSaveState()
        } else {
            // Empty text clears any error but leaves the change flags as they were.
            viewHolder?.contactFaxAutoCompletePhoneNumber?.binding
                ?.textInputLayout?.error = null
        }
    }
}
