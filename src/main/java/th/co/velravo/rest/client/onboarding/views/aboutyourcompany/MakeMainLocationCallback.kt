/*
 * Marks the fragment's location with id newLocationId as headquarter, sends it through the
 * presenter's main-location update, then reloads company locations once that update completes.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class MakeMainLocationCallback(
    private val fragment: AboutYourCompanyFragment,
    private val newLocationId: Int) : ()-> Unit {

    override fun invoke() {
        // Null ids never match, and with no match nothing is sent.
        val oldLocation: CompanyLocation? = fragment.companyLocations?.firstOrNull { it.id != null && it.id == newLocationId }
        oldLocation?.apply {
            headquarter = true
            fragment.presenter?.updateMainLocation(fragment.account, this) {
                fragment.presenter?.getCompanyLocations(true, fragment.account, false)
            }
        }
    }

}
