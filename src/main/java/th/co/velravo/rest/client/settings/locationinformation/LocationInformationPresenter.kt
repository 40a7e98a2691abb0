/*
 * Loads company locations and images from the customers repository and updates a location, passing
 * results to the view or to caller callbacks and showing any error as a view message. The
 * repository is built from the context on first use. Remote location loads turn the loading
 * indicator on before the request and off on success or error. An image is delivered twice: first
 * the stored copy, then the freshly fetched copy once it has been saved.
 */
package th.co.velravo.rest.client.settings.locationinformation

import android.content.Context

import okhttp3.ResponseBody

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

class LocationInformationPresenter (private val context: Context, private val view: LocationInformationContract.View)
    : LocationInformationContract.Presenter {

    /**
     * Built on first access, not when the presenter is constructed.
     */
    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    /**
     * Only remote loads show the loading indicator, so local loads leave it untouched.
     */
    override fun getCompanyLocations(isRemote: Boolean,account: UserAccount,isHQ:Boolean) {
        if (isRemote)
            view.setLoadingIndicator(true)
        customersRepository.getCompanyLocation(isRemote,account,isHQ, object : CustomerDataSource.GetDataCallback<List<CompanyLocation>> {
            override fun onDataLoaded(result: List<CompanyLocation>) {
                view.onCompanyLocationLoaded(result)
                if (isRemote)
                    view.setLoadingIndicator(false)
            }

            override fun onError(error: String?) {
                if (isRemote)
                    view.setLoadingIndicator(false)
                // A null error is shown as an empty message.
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * The image id is force-unwrapped, so an image without an id throws before any lookup starts.
     */
    override fun getCompanyImage(account: UserAccount, companyLocationId: Int ,companyImage: CompanyImage, callBack: (CompanyImageModel) -> Unit) {
        // Show the cached image first, then fetch the latest one and cache it
        customersRepository.getCompanyImage(companyImage.id!!, {
            onImageLoaded(it, callBack)
            // Runs inside the stored-image callback, so the network fetch starts only after that
            // lookup returns, even when nothing was stored.
            customersRepository.getCompanyImage(account, companyLocationId,companyImage.id!!, object : CustomerDataSource.GetDataCallback<ResponseBody> {
                override fun onDataLoaded(result: ResponseBody) {
                    // Reads the whole body into memory, saves it, and passes the saved model to
                    // the caller.
                    customersRepository.saveCompanyImage(companyImage.id!!, companyImage.name, result.bytes(),null,{
                        onImageLoaded(it, callBack)
                    })
                }
                override fun onError(error: String?) {
                    view.showMessage(error ?: "")
                }
            })
        })
    }

    /**
     * Null models are dropped, so the caller never receives null.
     */
    private fun onImageLoaded(companyImage: CompanyImageModel?, callBack: (CompanyImageModel) -> Unit) {
        if (companyImage != null)
            callBack.invoke(companyImage)
    }

    override fun updateMainLocation(account: UserAccount, companyLocation: CompanyLocation,callBack: () -> Unit) {
        customersRepository.updateCompanyLocation(account, companyLocation, arrayListOf(),object : CustomerDataSource.GetDataCallback<CompanyLocation> {
            override fun onDataLoaded(result: CompanyLocation) {
                // The returned location is ignored, and on error callBack is not called.
                callBack.invoke()
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })
    }

    override fun start() {
    }

}
