/*
 * Copies a stored preference value into the holder's district-name field; with a null holder the
 * call does nothing.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import th.co.velravo.rest.client.preferences.data.LocalPreference

class DistrictPreferenceCallback (
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation?
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        viewHolder?.districtNameInputText?.setText(it.value)
    }
}
