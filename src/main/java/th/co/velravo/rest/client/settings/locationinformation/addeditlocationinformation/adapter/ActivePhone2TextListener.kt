/*
 * Handles edits to the second active phone field. It compares the field's full number with the
 * stored telephone2 and writes the result into the adapter's change flags, then refreshes the save
 * state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable

internal class ActivePhone2TextListener(
    private val viewHolder: AddEditLocationViewHolder.AddEditLocationContact?,
    private val adapter: AddEditLocationAdapter
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        if (!viewHolder?.activePhone2AutoCompletePhoneNumber?.binding?.autoNumber?.text.isNullOrEmpty()) {
            adapter.onChangeActivePhone2 =
                viewHolder?.activePhone2AutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone2
            adapter.checkPhoneFormat(
                viewHolder?.activePhone2AutoCompletePhoneNumber,
                "chcek_both"
            )
            adapter.hasChanged =
                viewHolder?.activePhone2AutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone2
            adapter.actionListener?.updateSaveState()
        } else {
            viewHolder?.activePhone2AutoCompletePhoneNumber?.binding
                ?.textInputLayout?.error = null
        }
    }
}
