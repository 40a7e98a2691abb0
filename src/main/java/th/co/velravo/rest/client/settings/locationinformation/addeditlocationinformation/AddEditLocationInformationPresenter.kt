/*
 * Connects the add/edit location screen to two repositories, forwarding requests about company
 * locations, location images, customer data and the about-your-company model, and returning
 * results through view callbacks. Each repository call gets an anonymous callback: success updates
 * the view, and most error paths pass the message to view.showMessage with null turned into an
 * empty string. Creating, updating and deleting a location also sends an analytics event with the
 * username and location id before the view hears of it. Both repositories are built lazily from
 * Injection with the constructor context, so constructing the presenter creates neither of them.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

import android.content.Context
import android.os.Bundle
import android.util.Log

import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper

import okhttp3.ResponseBody

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Presenter for adding, editing and deleting company locations
 */
class AddEditLocationInformationPresenter ( private val context: Context,
                                            val view: AddEditLocationInformationContract.View) :
        AddEditLocationInformationContract.Presenter {

    /**
     * Created on first access from the context and visible within the module; every location,
     * image and customer call goes through this one instance.
     */
    internal val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    /**
     * Created on first access; only getLocalData and updateAboutYourCompany use it.
     */
    private val onBoardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun start() {
    }

    /**
     * A null id means there is nothing to edit. Otherwise the account's whole location list is
     * fetched and stored on the view before the matching entry is chosen, so the view holds every
     * location and not only the edited one.
     */
    override fun getCompanyLocations(companyLocationId: Int?, account: UserAccount, isHQ: Boolean ){
        if(companyLocationId != null) {
            customersRepository.getCompanyLocation( false,
                    account, isHQ, object : CustomerDataSource.GetDataCallback<List<CompanyLocation>> {
                override fun onDataLoaded(result: List<CompanyLocation>) {
                    view.companyLocations = result
                    // Picks the first location with a matching id or yields null. For example,
                    // with ids [3, 7] an id of 7 returns location 7, while an id of 9 returns
                    // null, and the view then sees the same null as in the add case.
                    val location =  result.find {
                        it.id == companyLocationId
                    }
                    view.onCompanyLocationLoaded(false, location)
                }

                override fun onError(error: String?) {
                    view.showMessage(error ?: "")
                }
            })
        } else {
            // No request is made here; the view is told at once, with the same false flag, that
            // there is no existing location.
            view.onCompanyLocationLoaded(false, null)
        }
    }

    /**
     * companyImage.id must be non-null, because each use of !! throws NullPointerException
     * otherwise. callBack only fires once a model exists; a failed download reaches the view as a
     * message instead.
     */
    override fun getCompanyImage(account: UserAccount, companyLocationId:Int, companyImage: CompanyImage, callBack: (companyImageModel: CompanyImageModel) -> (Unit)) {
        // Use the locally stored image if present, otherwise download and store it
        customersRepository.getCompanyImage(companyImage.id!!) {
            if (it != null){
                callBack(it)
            }else{
                customersRepository.getCompanyImage(account, companyLocationId, companyImage.id!!, object : CustomerDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(result: ResponseBody) {
                        // The whole body is read into memory and saved under the image id and name
                        // before callBack runs, so a later call for the same id is answered by the
                        // local lookup.
                        customersRepository.saveCompanyImage(companyImage.id!!, companyImage.name, result.bytes(), null ) {
                            onImageLoaded(it, callBack)
                        }
                    }
                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                })
            }
        }


    }
    /**
     * A null model from the save step is dropped, and callBack is not invoked.
     */
    private fun onImageLoaded(companyImage: CompanyImageModel?, callBack: ((companyImageModel: CompanyImageModel) -> (Unit))){
        if (companyImage != null){
            callBack(companyImage)
        }
    }

    /**
     * On success the view gets a true flag with the location the repository returned, which may
     * carry a server-assigned id, followed by a creation snackbar.
     */
    override fun createCompanyLocation(account: UserAccount, companyLocation: CompanyLocation,
                                       imageList: List<CompanyImage>?, locationImageFiles: List<LocationImageFile> ) {

        customersRepository.createCompanyLocation(account, companyLocation, imageList, locationImageFiles,
                object: CustomerDataSource.GetDataCallback<CompanyLocation>{
                    override fun onDataLoaded(result: CompanyLocation) {

                        // location_id and is_main_location are only added when the returned
                        // location has them, so the event may carry just the username.
                        val bundle = Bundle()
                        bundle.putString("username", account.username)
                        if(result.id != null)
                            bundle.putInt("location_id", result.id!!)
                        if(result.headquarter != null)
                            bundle.putBoolean("is_main_location", result.headquarter!!)
                        AnalyticsHelper.trackEvent("location_created", bundle)

                        view.onCompanyLocationLoaded(true, result)
                        view.showSnackBar(R.string.location_informaton_created)
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                })
    }

    /**
     * Works the same way as createCompanyLocation but sends a location_updated event and shows the
     * update snackbar; no separate image list is passed.
     */
    override fun updateCompanyLocation(account: UserAccount, companyLocation: CompanyLocation,
                                       locationImageFiles: List<LocationImageFile>) {

        customersRepository.updateCompanyLocation( account, companyLocation, locationImageFiles,
                object: CustomerDataSource.GetDataCallback<CompanyLocation>{
                    override fun onDataLoaded(result: CompanyLocation) {

                        val bundle = Bundle()
                        bundle.putString("username", account.username)
                        if(result.id != null)
                            bundle.putInt("location_id", result.id!!)
                        if(result.headquarter != null)
                            bundle.putBoolean("is_main_location", result.headquarter!!)
                        AnalyticsHelper.trackEvent("location_updated", bundle)

                        view.onCompanyLocationLoaded(true, result)
                        view.showSnackBar(R.string.location_informaton_updated)
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                })
        // These debug logs record the location's current images and the new files handed to the
        // repository.
        Log.d("lcoation", companyLocation.images.toString())
        Log.d("lcoation", locationImageFiles.toString())
    }

    /**
     * The event takes its location id from the argument, because the callback yields only a
     * Boolean.
     */
    override fun deleteCompanyLocation(account: UserAccount, companyLocationId: Int, callBack: () -> Unit) {
        customersRepository.deleteCompanyLocation(account, companyLocationId,
                object: CustomerDataSource.GetDataCallback<Boolean>{
                    override fun onDataLoaded(result: Boolean) {

                        val bundle = Bundle()
                        bundle.putString("username", account.username)
                        bundle.putInt("location_id", companyLocationId)
                        AnalyticsHelper.trackEvent("location_deleted", bundle)

                        view.showSnackBar(R.string.location_informaton_deleted)
                        // callBack runs last and only on the success path; on error the caller
                        // hears nothing beyond the message.
                        callBack()
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                })
    }

    /**
     * Reuses updateCompanyLocation with an empty file list, so no new image files are sent. No
     * analytics event is sent and the view gets no location update; the caller's callBack is the
     * only success signal.
     */
    override fun updateMainLocation(account: UserAccount, companyLocation: CompanyLocation,
                                    callBack: () -> Unit){

        customersRepository.updateCompanyLocation( account, companyLocation,
                ArrayList<LocationImageFile>(),
                object: CustomerDataSource.GetDataCallback<CompanyLocation>{
                    override fun onDataLoaded(result: CompanyLocation) {
                        callBack()
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                })
    }

    /**
     * The view receives the model with a false flag and position 0. If loading fails, nothing
     * reaches the view.
     */
    override fun getLocalData(account: UserAccount){
        onBoardingRepository.getAboutYourCompany(account, object : OnboardingAssistantDataSource.GetDataCallBack<AboutYourCompanyModel> {
            override fun onDataLoaded(value: AboutYourCompanyModel) {
                view.onAboutYourCompanyLoaded(false, 0, value)
            }

            override fun onError(string: String) {}

        })
    }

    /**
     * Saving goes through createAboutYourCompany, and the result comes back with a true flag and
     * the caller's own position.
     */
    override fun updateAboutYourCompany(account: UserAccount, position:Int, aboutYourCompanyModel: AboutYourCompanyModel){
        onBoardingRepository.createAboutYourCompany(account, aboutYourCompanyModel, object :
                OnboardingAssistantDataSource.GetDataCallBack<AboutYourCompanyModel> {
            override fun onDataLoaded(value: AboutYourCompanyModel) {
                view.onAboutYourCompanyLoaded(true, position, value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }

        })
    }

    /**
     * The loading indicator is used only for remote fetches. It is turned off on both success and
     * error, after the data is delivered on success and before the message on error, so local
     * reads never show it.
     */
    override fun getCustomerData(userAccountId: Int, customerId:Int, isRemote: Boolean) {
        Log.d("Data", "CustomerId: $customerId")
        if(isRemote)
            view.setLoadingIndicator(true)
        customersRepository.getCustomer(userAccountId, customerId, isRemote,
                object: CustomerDataSource.GetDataCallback<Customer>{
                    override fun onDataLoaded(result: Customer) {
                        Log.d("Customer", result.toString())
                        view.onCustomerDataLoaded(false, result)

                        if (isRemote) {
                            view.setLoadingIndicator(false)
                        }
                    }

                    override fun onError(error: String?) {
                        if (isRemote) {
                            view.setLoadingIndicator(false)
                        }
                        view.showMessage(error ?: "")
                    }
                })
    }

    /**
     * The repository answers with the full location list after the deletion. As in
     * getCompanyLocations, the list is stored on the view and the edited location is found by id,
     * which gives null if it is no longer there.
     */
    override fun deleteLocationImage(account: UserAccount, locationId: Int, imageId: Int) {
        customersRepository.deleteLocationImage(account, locationId, imageId,
                object : CustomerDataSource.GetDataCallback<List<CompanyLocation>>{
            override fun onDataLoaded(result: List<CompanyLocation>) {
                view.companyLocations = result
                val location =  result.find {
                    it.id == locationId
                }
                view.onCompanyLocationLoaded(false, location)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })
    }
}
