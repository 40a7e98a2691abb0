/*
 * Sends the edited location and the fragment's image files to its presenter for update; without a
 * presenter nothing happens.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class UpdateLocationAction(private val fragment: AddEditLocationInformationFragment, private val companyLocation:CompanyLocation) :() -> Unit{

    override fun invoke() {
        fragment.apply {
            presenter?.let {
                it.updateCompanyLocation(account, companyLocation, locationImageFileList)
            }
        }
    }
}
