/*
 * Clears the city error and enables saving whenever the dropdown holds any text, without comparing
 * against a stored value; emptying the dropdown changes neither the error nor the save state.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable
import android.text.TextWatcher

class CityWatcher(
        private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation
    ) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (!viewHolder.cityDropdown.text.isNullOrEmpty()) {
            viewHolder.cityInputLayout.error = null
            viewHolder.setSaveState(true)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
}
