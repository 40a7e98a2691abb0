/*
 * Handles edits to the mobile field in the same way as the other phone listeners, but validates
 * with the mobile-only check. It records whether the number differs from the stored telephone2 in
 * onChaneMobilePhone and hasChanged, then refreshes the save state.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.text.Editable

internal class MobilePhoneTextListener(
    private val viewHolder: AddEditLocationViewHolder.AddEditLocationContact?,
    private val adapter: AddEditLocationAdapter
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        // A null view holder also lands in the else branch, because the safe-call chain then
        // yields null text.
        if (!viewHolder?.contactMobileAutoCompletePhoneNumber?.binding?.autoNumber?.text.isNullOrEmpty()) {
            adapter.onChaneMobilePhone =
                viewHolder?.contactMobileAutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone2
            adapter.checkPhoneFormat(
                viewHolder?.contactMobileAutoCompletePhoneNumber,
                "check_only_mobile"
            )
            adapter.hasChanged =
                viewHolder?.contactMobileAutoCompletePhoneNumber?.getFullNumber() != adapter.companyLocation?.telephone2
            adapter.actionListener?.updateSaveState()
        } else {
            viewHolder?.contactMobileAutoCompletePhoneNumber?.binding
                ?.textInputLayout?.error = null
        }
    }
}
