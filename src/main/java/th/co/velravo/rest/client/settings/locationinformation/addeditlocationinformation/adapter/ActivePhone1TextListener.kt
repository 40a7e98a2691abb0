/*
 * Handles edits to the first active phone field by checking its format, comparing the full number
 * with the stored telephone1, and then refreshing the save state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable

internal class ActivePhone1TextListener(
    private val contact: AddEditLocationViewHolder.AddEditLocationContact?,
    private val adapter: AddEditLocationAdapter
) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?) {
        // Only the auto-number digits are tested here. A null contact, binding or text fails the
        // check and takes the else branch.
        if (contact?.activePhone1AutoCompletePhoneNumber?.binding?.autoNumber?.text?.isNotEmpty() == true) {
            adapter.checkPhoneFormat(
                contact?.activePhone1AutoCompletePhoneNumber, "chcek_both"
            )
            adapter.onChangeActivePhone1 =
                contact?.activePhone1AutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone1

            adapter.hasChanged =
                contact?.activePhone1AutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone1

            adapter.actionListener?.updateSaveState()
        } else {
            // Empty input only clears the field's error, and onChangeActivePhone1 and hasChanged
            // keep their previous values.
            contact?.activePhone1AutoCompletePhoneNumber?.binding?.textInputLayout?.error = null
        }
    }
}
