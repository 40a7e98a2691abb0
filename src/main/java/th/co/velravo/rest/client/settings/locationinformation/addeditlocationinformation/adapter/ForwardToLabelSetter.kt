/*
 * Fills both forward-to checkbox labels with the same formatted string, inserting the customer's
 * company name or, when that is missing, the given preference value.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.widget.TextView
import de.miverix.android.R
import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class ForwardToLabelSetter(
    private val contact: AddEditLocationViewHolder.AddEditLocationContact?,
    private val adapter: AddEditLocationAdapter
) : (LocalPreference) -> Unit {

    override fun invoke(it: LocalPreference) {
        // When adapter.customer or its companyName is null, it.value is inserted instead. A null
        // contact leaves both labels unset.
        contact?.textCheckbox1?.text =
            String.format(
                adapter.context.getString(R.string.checkbox_phone_number_forward_to),
                adapter.customer?.companyName ?: it.value
            )
        contact?.textCheckbox2?.text =
            String.format(
                adapter.context.getString(R.string.checkbox_phone_number_forward_to),
                adapter.customer?.companyName ?: it.value
            )
    }
}
