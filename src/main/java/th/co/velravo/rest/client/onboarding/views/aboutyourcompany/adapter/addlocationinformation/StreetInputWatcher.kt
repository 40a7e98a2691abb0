/*
 * Runs when the street field's text changes and marks the adapter as changed when the field's text
 * differs from the stored company address.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation

import android.text.Editable

internal class StreetInputWatcher(
    private val viewHolder: AddLocationInformationViewHolder.AddEditLocationAddress?,
    private val adapter: AddLocationInformationAdapter
) : (Editable?) -> Unit {

    override fun invoke(s: Editable?) {
        // Empty street text leaves hasChanged as it was, so clearing the field never resets the
        // flag.
        if (!viewHolder?.streetInputLayout?.text.isNullOrEmpty()) {
            adapter.hasChanged = viewHolder?.streetInputLayout?.text != adapter.companyLocation?.address
        }
    }
}
