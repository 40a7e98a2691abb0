/*
 * Sends the given location to the fragment's presenter for creation, with its images or an empty
 * list when it has none, plus the fragment's image files; nothing happens without a presenter.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class CreateLocationAction(private val fragment: AddEditLocationInformationFragment, private val companyLocation:CompanyLocation) :() -> Unit{

    override fun invoke() {
        fragment.apply {
            presenter?.let {
                it.createCompanyLocation(account, companyLocation, companyLocation.images ?: emptyList(), locationImageFileList)
            }
        }
    }
}
