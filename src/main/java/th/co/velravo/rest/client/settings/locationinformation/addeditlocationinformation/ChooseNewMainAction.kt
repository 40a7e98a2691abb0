/*
 * Makes a chosen location the main one: when invoked it builds a location holding only the chosen
 * id with headquarter set, and asks the fragment's presenter to update it, finishing the screen in
 * the callback.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.ChooseNewMainModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

internal class ChooseNewMainAction(private val newMain: ChooseNewMainModel?, private val fragment: AddEditLocationInformationFragment) :() -> Unit{

    override fun invoke() {
        val companyLocation = CompanyLocation().apply {
            // A null choice leaves the id null.
            id = newMain?.locationId
            headquarter = true
        }

        fragment.apply {
            presenter?.let {
                it.updateMainLocation(account, companyLocation) { activity?.finish() }
            }

        }

    }
}
