/*
 * Loads company images and logos cache-first: a local lookup is tried, and only when it yields
 * null is the server queried, the bytes cached, and the cached model passed to the caller's
 * callback. Logo deletion goes to the server first and clears the cached copy only on success.
 * Failures are reported through the view's showMessage and the caller's callback is not invoked.
 * Both repositories are built lazily from Injection on first use.
 */
package th.co.velravo.rest.client.settings.locationinformation.companyimage

import android.content.Context
import okhttp3.ResponseBody
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

class CompanyImagePresenter(private val context: Context, private val view: CompanyImageContract.View) : CompanyImageContract.Presenter {

    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    private val onBoardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun start() {

    }

    /**
     * Requires companyImage.id to be non-null, since each use of it throws otherwise; the callback
     * fires at most once, either from the cache or after saving.
     */
    override fun getCompanyImage(account: UserAccount, companyLocationId: Int, companyImage : CompanyImageModel, callBack: (CompanyImageModel) -> Unit) {

        customersRepository.getCompanyImage(companyImage.id!!) {
            if (it != null) {
                callBack(it)
            } else {
                customersRepository.getCompanyImage(account, companyLocationId, companyImage.id!!, object: CustomerDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(result: ResponseBody) {
                        // Reads the whole body into memory and caches it under the same id used
                        // for the lookup, so the next call is served locally.
                        customersRepository.saveCompanyImage(companyImage.id!!, companyImage.name, result.bytes(), null) { onImageLoaded(it, callBack) }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }

                })
            }
        }
    }

    /**
     * The cache key is the decimal concatenation, e.g. customerId 12 and id 345 give "12345", so
     * key 12345.
     */
    override fun getCompanyLogo (account: UserAccount, id: Int, callBack: (CompanyImageModel) -> Unit){
        // The cached logo is keyed by the customer id followed by the logo id
        customersRepository.getCompanyImage(("" + account.customerId + id).toLong().toInt()) {
            if (it != null) {
                callBack(it)
            } else {
                onBoardingRepository.getLogo(account, id, object : OnboardingAssistantDataSource.GetDataCallBack<ResponseBody> {
                    override fun onDataLoaded(value: ResponseBody) {
                            // Saves under the same concatenated key with the name customerId plus
                            // "_logo", e.g. "12_logo".
                            customersRepository.saveCompanyImage(("" + account.customerId + id).toLong().toInt(), "" + account.customerId + "_logo", value.bytes(), null) { onImageLoaded(it, callBack) }
                    }

                    override fun onError(string: String) {
                        view?.showMessage(string)
                    }
                })
            }
        }
    }

    /**
     * A null model from the save is dropped, so the caller's callback is never called in that
     * case.
     */
    private fun onImageLoaded(companyImage: CompanyImageModel?, callBack: (CompanyImageModel) -> Unit) {
        if (companyImage != null) {
            callBack(companyImage)
        }
    }

    /**
     * On success the cached copy under the concatenated key is removed and the callback always
     * receives null.
     */
    override fun deleteLogo (account: UserAccount, fileId: Int, callback: (CompanyInformation?) -> Unit){
        onBoardingRepository.deleteLogo(account, fileId, object :OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>{
            override fun onDataLoaded(value: ResponseBody) {
                customersRepository.deleteCompanyImage(("" + account.customerId +fileId).toLong().toInt())
                callback(null)
            }
            override fun onError(string: String) {
                view?.showMessage(string)
            }
        })
    }

    /**
     * Success only tells the view via onDeleteImage(false); nothing is removed from the local
     * image cache here.
     */
    override fun deleteLocationImage(account: UserAccount, locationId: Int, imageId: Int) {
        customersRepository.deleteLocationImage(account, locationId, imageId, object : CustomerDataSource.GetDataCallback<List<CompanyLocation>>{
            override fun onDataLoaded(result: List<CompanyLocation>) {
                view.onDeleteImage(false)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }

        })
    }

}
