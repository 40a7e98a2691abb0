/*
 * Function-style callback, not a TextWatcher, that clears the street layout's error and enables
 * saving when that layout holds text.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.text.Editable

internal class StreetInputWatcher(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation
) : (Editable?) -> Unit {
    override fun invoke(input: Editable?) {

        viewHolder.streetInputLayout.let {
            if (!it.text.isNullOrEmpty()) {
                it.setError(null)
                viewHolder.setSaveState(true)
            }
        }
    }
}
