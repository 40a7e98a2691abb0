/*
 * Presenter for an onboarding screen about the user's company, covering its profile, legal forms,
 * industries, logo, images, customer record and locations. Each method forwards a request to one
 * of four repositories and hands the result back either to the view or to a lambda the caller
 * passes in. Image and logo loads run in two phases: a cached copy is delivered first, then a
 * fresh download is stored in the cache and delivered again. Logo uploads and deletions end with a
 * reload of the company information, so callers receive the refreshed record instead of the raw
 * upload result.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import android.content.Context
import android.util.Log

import java.io.File

import okhttp3.ResponseBody

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.Logo
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The constructor's account drives the methods that take no account parameter; the others use the
 * one passed in. All results reach this view unless a caller lambda is given.
 */
class AboutYourCompanyPresenter(private val context: Context, private val account: UserAccount, private val view: AboutYourCompanyContract.View) :
    AboutYourCompanyContract.Presenter {

    /**
     * Resolved on first use from Injection with the presenter's context, so a screen that never
     * calls a method does not create that repository.
     */
    private val onBoardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    private val localizationRepository: LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(context)
    }

    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    private val navigationMenuRepository: NavigationMenuRepository by lazy {
        Injection.provideNavigationMenuRepository(context)
    }

    /**
     * Nothing loads here; each screen section requests its own data through the explicit calls
     * below.
     */
    override fun start() {

    }

    /**
     * Reports the stored model with false and position 0, which tells the view this is an initial
     * load rather than the reply to an update.
     */
    override fun getLocalData() {
        onBoardingRepository.getAboutYourCompany(account, object :
            OnboardingAssistantDataSource.GetDataCallBack<AboutYourCompanyModel> {
            override fun onDataLoaded(value: AboutYourCompanyModel) {
                view.onAboutYourCompanyLoaded(false, 0, value)
            }

            override fun onError(string: String) {

            }
        })
    }

    /**
     * Sends position back to the view with true, so the view can tell which item the saved model
     * belongs to.
     */
    override fun updateAboutYourCompany(
        position: Int,
        aboutYourCompanyModel: AboutYourCompanyModel
    ) {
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
     * The brand id comes from the account argument, not the presenter's own account, and no
     * further filter is passed.
     */
    override fun getLegalForms(isRemote: Boolean, account: UserAccount) {
        localizationRepository.getLegalForm(isRemote,
            account,
            account.brandId,
            null,
            object : LocalizationDataSource.GetDataCallback<List<LegalForm>> {
                override fun onDataLoaded(result: List<LegalForm>) {
                    view.onLegalFormsLoaded(result)
                }

                override fun onError(error: String?) {

                }
            })
    }

    /**
     * companyImage.id must be non-null, or the !! throws before anything is saved. The callback
     * receives the stored model together with the original CompanyImage, so the caller can match
     * them up.
     */
    override fun saveCompanyImage(
        account: UserAccount, companyImage: CompanyImage, image: ByteArray,
        callBack: (companyImageModel: CompanyImageModel, companyImage: CompanyImage) -> Unit
    ) {
        customersRepository.saveCompanyImage(companyImage.id!!, companyImage.name, image, null) {
            callBack(it, companyImage)
        }
    }

    /**
     * The callback can fire twice: once with the cached image, and once after the remote copy has
     * been downloaded and cached. The download starts inside the cache lookup's lambda, so it
     * begins only after that lookup reports back.
     */
    override fun getCompanyImage(
        account: UserAccount,
        companyLocationId: Int,
        companyImage: CompanyImage,
        callBack: (companyImageModel: CompanyImageModel) -> Unit
    ) {
        customersRepository.getCompanyImage(companyImage.id!!) {
            onImageLoaded(it, callBack)
            customersRepository.getCompanyImage(account,
                companyLocationId,
                companyImage.id!!,
                object : CustomerDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(result: ResponseBody) {
                        // Storing the downloaded bytes under the same id means the next call finds
                        // them in the first, cached phase.
                        customersRepository.saveCompanyImage(
                            companyImage.id!!,
                            companyImage.name,
                            result.bytes(),
                            null
                        ) {
                            onImageLoaded(it, callBack)
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                })
        }
    }

    /**
     * A null model, such as a cache miss, is dropped, so the callback only ever receives a real
     * image.
     */
    private fun onImageLoaded(
        companyImage: CompanyImageModel?,
        callBack: (companyImage: CompanyImageModel) -> Unit
    ) {
        companyImage?.run { callBack(companyImage) }
    }

    /**
     * Industries go straight to the view, with no mapping or filtering.
     */
    override fun getIndustries(account: UserAccount) {
        onBoardingRepository.getIndustries(account, object :
            OnboardingAssistantDataSource.GetDataCallBack<List<Industry>> {
            override fun onDataLoaded(value: List<Industry>) {
                view.onIndustriesLoaded(value)
            }

            override fun onError(string: String) {

            }
        })
    }

    /**
     * Loads the current company information and passes it to the view.
     */
    override fun getCompanyInfo(account: UserAccount, isRemote: Boolean) {
        onBoardingRepository.getCompanyInfo(account, object :
            OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                view.onCompanyInformationLoaded(value)
            }

            override fun onError(string: String) {

            }
        })
    }

    /**
     * The created record goes to the caller's lambda rather than to the view; failures are shown
     * as a message.
     */
    override fun createCompanyInfo(
        account: UserAccount,
        companyInformation: CompanyInformation,
        callback: (companyInfo: CompanyInformation) -> Unit) {
        onBoardingRepository.createCompanyInfo(
            account,
            companyInformation,
            object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
                override fun onDataLoaded(value: CompanyInformation) {
                    callback.invoke(value)
                }

                override fun onError(string: String) {
                    view?.showMessage(string)
                }
            })
    }

    /**
     * The button's spinner is stopped here only on failure; on success the callback receives the
     * saved record and is left to reset the button.
     */
    override fun updateCompanyInfo(
        account: UserAccount,
        companyInformation: CompanyInformation,
        saveBtn: MaterialProgressButton,
        callback: (companyInfo: CompanyInformation) -> Unit
    ) {
        onBoardingRepository.updateCompanyInfo(
            account,
            companyInformation,
            object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
                override fun onDataLoaded(value: CompanyInformation) {
                    callback.invoke(value)
                }

                override fun onError(string: String) {
                    saveBtn.hideLoading()
                    view.showMessage(string)
                }
            })
    }

    /**
     * Example of the key: customerId 12 and fileId 345 give the string "12345", which parses to
     * 12345. Because the value is parsed as a Long and then converted to Int, a concatenation
     * beyond Int range keeps only the Long's low 32 bits. getLogo and deleteLogo build the key the
     * same way, so they address the same cache entry.
     */
    override fun getLogo(account: UserAccount, fileId: Int, callback: (companyImage: CompanyImageModel) -> Unit) {
        // The cached logo is keyed by the customer id followed by the file id
        customersRepository.getCompanyImage(("" + account.customerId + fileId).toLong().toInt()) { companyImageModel ->
            onImageLoaded(companyImageModel, callback)

            // The remote logo is requested only after the cache lookup reports back. The result is
            // cached under the shared key with the name customerId followed by "_logo", then
            // delivered a second time.
            onBoardingRepository.getLogo(account, fileId, object : OnboardingAssistantDataSource.GetDataCallBack<ResponseBody> {
                override fun onDataLoaded(value: ResponseBody) {
                    customersRepository.saveCompanyImage(("" + account.customerId + fileId).toLong().toInt(), account.customerId.toString()+"_logo", value.bytes(), null) {
                        onImageLoaded(it, callback)
                    }
                }

                override fun onError(string: String) {
                    view?.showMessage(string)
                }
            })
        }
    }

    /**
     * The Logo returned by the upload is only logged; callers instead receive the company
     * information fetched afterwards.
     */
    override fun updateLogo(account: UserAccount, fileId: Int, file: File,
                            callback: (companyInfo: CompanyInformation) -> Unit
    ) {
        onBoardingRepository.updateLogo(account, fileId, file, object : OnboardingAssistantDataSource.GetDataCallBack<Logo> {
            override fun onDataLoaded(value: Logo) {
                Log.d("Logo", value.toString())
                getNewCompanyInformationAfterUpdateLogo(account, callback)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }
        })
    }

    /**
     * The cached logo is removed only after the server delete succeeds, so a failed delete leaves
     * the cached copy in place.
     */
    override fun deleteLogo(account: UserAccount, fileId: Int, callback: (companyInfo: CompanyInformation) -> Unit) {
        onBoardingRepository.deleteLogo(account, fileId, object : OnboardingAssistantDataSource.GetDataCallBack<ResponseBody> {
            override fun onDataLoaded(value: ResponseBody) {
                customersRepository.deleteCompanyImage(("" + account.customerId + fileId).toLong().toInt())
                getNewCompanyInformationAfterUpdateLogo(account, callback)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }
        })
    }

    /**
     * Shared by updateLogo and deleteLogo to hand callers the company record as it stands after
     * the logo change.
     */
    private fun getNewCompanyInformationAfterUpdateLogo(account: UserAccount, callback: (companyInfo: CompanyInformation) -> Unit) {
        onBoardingRepository.getCompanyInfo(account, object :
            OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                callback.invoke(value)
            }

            override fun onError(string: String) {

            }
        })
    }

    /**
     * The customer is looked up by both the user account id and the customer id, and delivered to
     * the view.
     */
    override fun getCustomer(account: UserAccount, isRemote: Boolean) {
        customersRepository.getCustomer(account.userAccountId, account.customerId, isRemote, object :
            CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(result: Customer) {
                view.onCustomerLoaded(result)
            }

            override fun onError(error: String?) {

            }
        })
    }

    /**
     * Passes the updated customer from the repository to the callback; error text, or an empty
     * string, is shown on the view.
     */
    override fun updateCustomer(account: UserAccount, customer: Customer, callback: (customer: Customer) -> Unit) {
        customersRepository.updateCustomer(account.userAccountId, account.customerId, customer, object : CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(result: Customer) {
                callback.invoke(result)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * isHQ is passed through to the repository unchanged, and the resulting list goes to the view.
     */
    override fun getCompanyLocations(isRemote: Boolean, account: UserAccount, isHQ: Boolean) {
        customersRepository.getCompanyLocation(
            isRemote,
            account,
            isHQ,
            object : CustomerDataSource.GetDataCallback<List<CompanyLocation>> {
                override fun onDataLoaded(result: List<CompanyLocation>) {
                    view.onCompanyLocationLoaded(result)
                }

                override fun onError(error: String?) {

                }
            })
    }

    /**
     * Sends an empty image list with the location, so only its fields are updated. callBack takes
     * no arguments because the caller only needs to know the update succeeded.
     */
    override fun updateMainLocation(
        account: UserAccount,
        companyLocation: CompanyLocation,
        callBack: () -> Unit
    ) {
        customersRepository.updateCompanyLocation(
            account,
            companyLocation,
            ArrayList(),
            object : CustomerDataSource.GetDataCallback<CompanyLocation> {
                override fun onDataLoaded(result: CompanyLocation) {
                    callBack()
                }

                override fun onError(error: String?) {
                    view.showMessage(error ?: "")
                }
            })
    }

    /**
     * On success it runs callBack, then reloads the locations remotely with isHQ true so the view
     * gets a fresh list. On failure it only stops the button's spinner.
     */
    override fun createCompanyLocation(
        account: UserAccount,
        companyLocation: CompanyLocation,
        imageList: List<CompanyImage>,
        locationImageFiles: List<LocationImageFile>,
        saveBtn: MaterialProgressButton,
        callBack: () -> Unit
    ) {
        customersRepository.createCompanyLocation(
            account,
            companyLocation,
            imageList,
            locationImageFiles,
            object : CustomerDataSource.GetDataCallback<CompanyLocation> {
                override fun onDataLoaded(result: CompanyLocation) {
                    callBack()
                    getCompanyLocations(true, account, true)
                }

                override fun onError(error: String?) {
                    saveBtn.hideLoading()
                }
            })
    }

    /**
     * Always answers the callback exactly once: a failure is turned into an empty list, so callers
     * can treat the result as "no features" instead of handling an error.
     */
    override fun getVisibleFeatures(userAccountId: Int, callback: (features: List<VisibleFeature>) -> Unit) {
        navigationMenuRepository.getVisibleFeatures(userAccountId, false,
            object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                override fun onDataListLoaded(result: List<VisibleFeature>) {
                    callback(result)
                }

                override fun onError(error: String) {
                    callback(emptyList())
                }
            })
    }

}
