/*
 * Uploads location images one file at a time. After each successful upload, the file at the front
 * of the list is removed. The repository is then asked to continue with the remaining files, using
 * the same account, location id, image list and final callback. The first error stops the uploads
 * and goes to the final callback.
 */
package th.co.velravo.rest.client.customer

import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

internal class LocationImageUploadCallback(
    private val locationFiles: MutableList<LocationImageFile>,
    private val repository: CustomersRepository,
    private val account: UserAccount,
    private val locationId: Int,
    private val imageList: List<CompanyImage>,
    private val callback: CustomerDataSource.GetDataCallback<CompanyLocation>
) : CustomerDataSource.GetDataCallback<CompanyImage> {
    override fun onDataLoaded(result: CompanyImage) {
        // Drop the uploaded file and continue with the remaining ones
        locationFiles.removeAt(0)
        repository.updateLocationImages(
            account,
            locationId,
            imageList,
            locationFiles,
            callback
        )
    }

    override fun onError(msg: String?) {
        callback.onError(msg)
    }

}
