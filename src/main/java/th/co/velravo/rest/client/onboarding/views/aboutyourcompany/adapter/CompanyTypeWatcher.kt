/*
 * Clears the company type error and enables saving whenever the dropdown holds any text, even if
 * it matches the saved type; an empty dropdown leaves error and save state unchanged.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class CompanyTypeWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (!viewHolder.companyTypeDropdown.text.isNullOrEmpty()) {
            viewHolder.companyTypeInputLayout.error = null
            viewHolder.setSaveState(true)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
}
