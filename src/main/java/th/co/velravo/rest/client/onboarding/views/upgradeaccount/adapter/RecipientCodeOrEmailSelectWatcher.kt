/*
 * Switches stepper3 between the recipient-code and certified-email inputs whenever the select2
 * text changes. The text is matched against the two localized option strings. The chosen layout
 * becomes VISIBLE and the other INVISIBLE, and the hidden input is emptied so only one of the two
 * values stays filled.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import de.miverix.android.R

/**
 * Text Watcher - stepper3: TaxDetails select option spinner selected
 * */
class RecipientCodeOrEmailSelectWatcher(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper3,
    private val adapter: UpgradeAccountAdapter
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        // A null select2 gives the string "null", which matches neither option. Any unmatched text
        // leaves both layouts and inputs as they are.
        val select = viewHolder.select2?.text.toString()
        if (select == adapter.context.getString(R.string.tax_information_recipient_code)) {
            viewHolder.recipientCodeInputLayout?.visibility = View.VISIBLE
            viewHolder.certifiedEmailInputLayout?.visibility = View.INVISIBLE
            // clear the hidden field
            viewHolder.certifiedEmailInputText?.setText(null)
        }
        else if (select == adapter.context.getString(R.string.tax_information_email)) {
            viewHolder.recipientCodeInputLayout?.visibility = View.INVISIBLE
            viewHolder.certifiedEmailInputLayout?.visibility = View.VISIBLE
            // clear the hidden field
            viewHolder.recipientCodeInputText?.setText(null)
        }
    }
}
