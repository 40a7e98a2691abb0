/*
 * Switches stepper3 between the VAT id and tax number inputs whenever the select1 text changes,
 * matching it against the two localized option strings. The chosen layout becomes VISIBLE and the
 * other INVISIBLE, which keeps its space in the layout. The hidden input is emptied so only one
 * value stays filled.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import de.miverix.android.R

/**
 * Text Watcher - stepper3: TaxDetails select option spinner selected
 * */
class VatOrTaxNumberSelectWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper3,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        // Text matching neither option, including "null" from a null select1, changes nothing.
        val select = viewHolder.select1?.text.toString()
        if (select == adapter.context.getString(R.string.tax_information_vat_id)) {
            viewHolder.vatIdInputLayout?.visibility = View.VISIBLE
            viewHolder.taxNumberInputLayout?.visibility = View.INVISIBLE
            // clear the hidden field
            viewHolder.taxNumberInputText?.setText(null)
        }
        else if (select == adapter.context.getString(R.string.tax_information_tax_number)) {
            viewHolder.vatIdInputLayout?.visibility = View.INVISIBLE
            viewHolder.taxNumberInputLayout?.visibility = View.VISIBLE
            // clear the hidden field
            viewHolder.vatIdInputText?.setText(null)
        }
    }
}
