/*
 * Enables saving when the industry dropdown's text differs from the stored industry sector.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class IndustryWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet,
        private val adapter: AboutYourCompanyAdapter
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (!viewHolder.industryDropdown.text.isNullOrEmpty()) {
            // With no company information the stored sector is null, so any non-empty text enables
            // saving.
            viewHolder.setSaveState(viewHolder.industryDropdown.text.toString() != adapter.companyInformation?.industrySector)
        }
        // This runs even for an empty dropdown, so clearing the field also removes its error.
        viewHolder.industryLayout.error = null
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
}
