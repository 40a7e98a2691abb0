/*
 * Checks the company email on every edit: an invalid address shows an error on the layout, and the
 * save state turns on only while the text differs from the customer's stored contract email.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher
import de.miverix.android.R

class EmailTextWatcher(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
    private val adapter: AboutYourCompanyAdapter
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // An empty field skips both steps, so the previous error and save state stay as they were.
        if (editable?.isNotEmpty() == true){
            if (viewHolder.isEmailValid(editable))
                viewHolder.emailInputLayout.error = null
            else
                viewHolder.emailInputLayout.error =
                    adapter.context.getString(R.string.reachability_email_error_text)

            viewHolder.setSaveState(viewHolder.emailInputText.text.toString() != adapter.customer?.contractAddress?.email)
        }
    }
}
