/*
 * Handles the result of a company location update and picks the next step. With no pending image
 * files, the location is saved to the local data source and then reported through the callback.
 * Otherwise the image upload is started with the location's id and current images. Errors pass
 * straight to the wrapped callback.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

internal class CompanyLocationUpdateCallback(
    private val locationFiles: MutableList<LocationImageFile>,
    private val repository: CustomersRepository,
    private val account: UserAccount,
    private val callback: CustomerDataSource.GetDataCallback<CompanyLocation>
) : CustomerDataSource.GetDataCallback<CompanyLocation> {
    override fun onDataLoaded(result: CompanyLocation) {

        if (locationFiles.isEmpty()) {
            callback.let {
                repository.customerLocalDataSource.saveCompanyLocations(account, listOf(result),
                    CompanyLocationSavedForwarder(callback,result))
            }
        } else {
            // The id is needed for the image upload; if it is null, this line throws a
            // NullPointerException before any upload starts.
            val id = result.id!!
            repository.updateLocationImages(
                account, id,
                result.images, locationFiles, callback
            )
        }

    }

    override fun onError(msg: String?) =
        callback.onError(msg)

}
