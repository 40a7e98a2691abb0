/*
 * Enables saving for the state field only when its non-empty text differs from the state value
 * stored in local preferences for the current account.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class StateWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation,
        private val adapter: AboutYourCompanyAdapter
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Empty text skips the lookup, so clearing the field keeps the earlier save state; typing
        // back the stored value sets it to false.
        if (!viewHolder.stateInputText.text.isNullOrEmpty()) {
            // Compare the input against the locally stored value
            adapter.localPref.getPreference(adapter.account.userAccountId,
                "PREF_COMPANY_STATE", "") {
                    viewHolder.setSaveState(viewHolder.stateInputText.text.toString() != it.value)
                }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
}
