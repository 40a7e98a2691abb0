/*
 * Non-empty director input clears its error and enables saving only if it differs from the stored
 * attorney name.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class DirectorNameWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
        private val adapter: AboutYourCompanyAdapter
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Elvis binds tighter than != here, so the input is compared with the whole fallback: with
        // no attorney, first name A and last name B give "A B".
        if (!viewHolder.directorInputText.text.isNullOrEmpty()) {
            viewHolder.directorInputLayout.error = null
            // Without a stored attorney the account holder's full name is the default
            viewHolder.setSaveState(viewHolder.directorInputText.text.toString() != adapter.companyInformation?.attorney ?: adapter.account.firstName + " " + adapter.account.lastName)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
}
