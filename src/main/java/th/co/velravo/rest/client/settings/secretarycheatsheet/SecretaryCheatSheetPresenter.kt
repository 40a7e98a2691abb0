/*
 * Presenter for the secretary cheat sheet screen that loads and edits a company's onboarding data
 * (industries, company information and logo), handing results to the view or to caller-supplied
 * callbacks. Its three repositories are built lazily from Injection with the given context. A logo
 * is served from the local image cache first, then downloaded and cached again under an id built
 * from the customer and file ids. Logo update and delete both end by fetching company information
 * again and passing it to the caller's callback.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.content.Context
import android.util.Log

import java.io.File

import okhttp3.ResponseBody

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry
import th.co.velravo.rest.model.onboarding.Logo
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryCheatSheetPresenter(private val context: Context,
                                   private val account: UserAccount,
                                   internal val view: SecretaryCheatSheetContract.View)
    : SecretaryCheatSheetContract.Presenter {

    /**
     * Lazy, so no repository is built until a method first needs it.
     */
    private val onBoardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    internal val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    private val localizationRepository: LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(context)
    }

    override fun start() {

    }

    /**
     * A successful result goes to the view as a list of industries, and a failure shows the error
     * text.
     */
    override fun getIndustries(account: UserAccount) {

        onBoardingRepository.getIndustries(account, object : OnboardingAssistantDataSource.GetDataCallBack<List<Industry>> {
            override fun onDataLoaded(value: List<Industry>) {
                view.onIndustriesLoaded(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }

        })
    }

    override fun getCompanyInfo(account: UserAccount, isRemote: Boolean) {

        onBoardingRepository.getCompanyInfo(account, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                view.onCompanyInformationLoaded(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }

        })
    }

    /**
     * The cache key is the decimal text of customerId followed by fileId, read as a number. For
     * example, customer 12 and file 345 give 12345. If the number is larger than an Int, toInt
     * keeps only its low 32 bits. If the text is too long for a Long, toLong throws.
     */
    override fun getLogo(account: UserAccount, fileId: Int, callback: (CompanyImageModel) -> Unit) {

        // Cached image id is the customer id followed by the file id
        customersRepository.getCompanyImage(("" + account.customerId + fileId).toLong().toInt()) {

            // A cached image is delivered first. The download below runs whether or not one was
            // found, so the callback can fire twice: once with the cached image and once with the
            // fresh one.
            onImageLoaded(it, callback)

            onBoardingRepository.getLogo(account, fileId, object : OnboardingAssistantDataSource.GetDataCallBack<ResponseBody> {
                override fun onDataLoaded(value: ResponseBody) {
                    // Reads the whole response body into memory.
                    val bytes = value.bytes()
                    // Saved under the same key as the lookup above, so the next getLogo finds this
                    // copy in the cache.
                    customersRepository.saveCompanyImage(("" + account.customerId + fileId).toLong().toInt(),
                            account.customerId.toString() + "_logo", bytes, null) {
                        onImageLoaded(it, callback)
                    }
                }

                override fun onError(string: String) {
                    view.showMessage(string)
                }

            })
        }
    }

    /**
     * A null image means nothing was found or saved, and then the callback is not called.
     */
    internal fun onImageLoaded(companyImage: CompanyImageModel?, callBack: (CompanyImageModel) -> Unit) {
        if (companyImage != null) {
            callBack(companyImage)
        }
    }

    /**
     * Uploads the new file, then fetches company information again. The Logo that comes back is
     * only logged. On failure the message is shown and the loading indicator is turned off.
     */
    override fun updateLogo(account: UserAccount, fileId: Int, file: File, callback: (CompanyInformation) -> Unit) {

        onBoardingRepository.updateLogo(account, fileId, file, object : OnboardingAssistantDataSource.GetDataCallBack<Logo> {
            override fun onDataLoaded(value: Logo) {
                Log.d("Logo", value.toString())
                getNewCompanyInformationAfterUpdateLogo(account, callback)
            }

            override fun onError(string: String) {
                view.showMessage(string)
                view.setLoadingIndicator(false)
            }

        })
    }

    override fun deleteLogo(account: UserAccount, fileId: Int, callback: (CompanyInformation) -> Unit) {
        onBoardingRepository.deleteLogo(account, fileId, object : OnboardingAssistantDataSource.GetDataCallBack<ResponseBody> {
            override fun onDataLoaded(value: ResponseBody) {
                // Removes the cached copy under the same key as getLogo, so that a later getLogo
                // does not return the deleted logo.
                customersRepository.deleteCompanyImage(("" + account.customerId + fileId).toLong().toInt())
                getNewCompanyInformationAfterUpdateLogo(account, callback)
            }

            override fun onError(string: String) {
                view.showMessage(string)
            }

        })
    }

    /**
     * On failure the save button's progress is hidden and no message is shown. On success the
     * updated information goes only to the callback.
     */
    override fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, saveBtn: MaterialProgressButton, callback: (CompanyInformation) -> Unit) {
        onBoardingRepository.updateCompanyInfo(account, companyInformation, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                callback(value)
            }

            override fun onError(string: String) {
                saveBtn.hideLoading()
            }

        })
    }

    /**
     * Shared last step of updateLogo and deleteLogo. The reloaded information is given to the
     * caller's callback. On failure the view gets the message and its loading indicator is turned
     * off.
     */
    private fun getNewCompanyInformationAfterUpdateLogo(account: UserAccount, callback: (CompanyInformation) -> Unit) {

        onBoardingRepository.getCompanyInfo(account, object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation> {
            override fun onDataLoaded(value: CompanyInformation) {
                callback(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
                view.setLoadingIndicator(false)
            }

        })
    }
}
