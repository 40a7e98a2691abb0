/*
 * Takes a stored preference and copies its value into the holder's additional-street field; a null
 * holder makes this a no-op.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import th.co.velravo.rest.client.preferences.data.LocalPreference

class AdditionalStreetPreferenceCallback(
    private val viewHolder: AboutYourCompanyViewHolder.CompanyInformation?
) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        viewHolder?.additionalStreetInputText?.setText(it.value)
    }
}
