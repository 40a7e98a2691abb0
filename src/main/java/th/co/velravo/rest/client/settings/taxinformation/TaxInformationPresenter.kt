/*
 * Carries out the tax information screen's requests against the customer and onboarding
 * repositories and turns their callbacks into view calls. getCustomerData and updateCustomer send
 * the customer to view.onCustomerDataLoaded and switch the loading indicator on and off. The three
 * check methods pass a successful response to the caller's callback; on error they show the
 * message and hide the check progress. After a successful update, updateOBA records an analytics
 * event and marks the tax-information onboarding module completed if it is not completed already.
 */
package th.co.velravo.rest.client.settings.taxinformation

import android.content.Context
import android.os.Bundle
import android.util.Log
import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

class TaxInformationPresenter(
    private val context: Context, internal val view: TaxInformationContract.View): TaxInformationContract.Presenter {
    /**
     * Both repositories are built from the context on first use, so creating the presenter starts
     * no work until a request runs.
     */
    private val customersRepository: CustomersRepository by lazy { Injection.provideCustomersRepository(context) }
    private val onboardingRepository: OnboardingAssistantRepository by lazy { Injection.provideOnboardingAssistantRepository(context) }

    override fun getCustomerData(
        userAccountId: Int,
        customerId: Int,
        isRemote: Boolean
    ) {
        Log.d("Data", "CustomerId: $customerId")
        // Only a remote fetch shows the loading indicator, and both callbacks hide it under the
        // same condition, so a local read never touches it.
        if(isRemote){
            view.setLoadingIndicator(true)
        }
        customersRepository.getCustomer(userAccountId, customerId, isRemote, object: CustomerDataSource.GetDataCallback<Customer> {

            override fun onDataLoaded(result: Customer) {
                Log.d("Customer", result.toString())
                view.onCustomerDataLoaded(false,result)
                if (isRemote) {
                    view.setLoadingIndicator(false)
                }
            }
            override fun onError(error: String?) {
                // A null error is shown as an empty message.
                view.showMessage(error?:"")
                if (isRemote) {
                    view.setLoadingIndicator(false)
                }
            }
        })

    }

    override fun checkFormatVat(
        account: UserAccount,
        vat: String,
        callback: (CheckFormatVatTinResponse) -> Unit
    ) {
        onboardingRepository.checkVatFormat(account, vat, object: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse> {
            override fun onDataLoaded(message: CheckFormatVatTinResponse) {
                callback(message)
            }

            override fun onError(error: String) {
                view.showMessage(error)
                view.hideProgressCheckVatTin()
            }
        })
    }

    override fun checkValidVat(
        account: UserAccount,
        vat: String,
        callback: (CheckFormatVatTinResponse) -> Unit
    ) {
        onboardingRepository.checkVatValid(account, vat, object: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse> {
            override fun onDataLoaded(value: CheckFormatVatTinResponse) {
                callback(value)
            }

            override fun onError(string: String) {
                view.showMessage(string)
                view.hideProgressCheckVatTin()
            }

        })
    }

    override fun checkFormatTin(
        account: UserAccount,
        tin: String,
        countryCode: String,
        callback: (CheckFormatVatTinResponse) -> Unit
    ) {
        onboardingRepository.checkTinFormat(account, tin, countryCode, object: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse> {
            override fun onDataLoaded(message: CheckFormatVatTinResponse) {
                callback(message)
            }

            override fun onError(error: String) {
                view.showMessage(error)
                view.hideProgressCheckVatTin()
            }
        })
    }



    override fun updateCustomer(account: UserAccount, customer: Customer) {
        // Loading is shown for every update; the success path and the error path both hide it
        // again.
        view.setLoadingIndicator(true)
        customersRepository.updateCustomer(account.userAccountId, account.customerId, customer, object: CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(result: Customer) {
                view.onCustomerDataLoaded(true,result)
                view.setLoadingIndicator(false)
                view.showSnackBar(R.string.tax_information_updated)
                // Runs only after a successful save, using the customer returned by the repository
                // rather than the one sent.
                updateOBA(account, result)
            }

            override fun onError(error: String?) {
                view.showMessage(error?:"")
                view.setLoadingIndicator(false)
            }

        })
    }


    /**
     * Records the submission in analytics, then fetches the onboarding assistant with false as its
     * first argument and looks for module OAM_TAX_INFORMATION nested inside
     * OAM_FREE_TRIAL_TO_LIVE. If either module is missing, or the inner one is already COMPLETED,
     * nothing more is sent.
     */
    private fun updateOBA(account: UserAccount, customer: Customer){

        val bundle = Bundle()
        bundle.putString("username", account.username)
        // Null and empty count alike. For example, a customer with an empty vat and a set
        // recipientCode logs "Tax Number" and "Recipient Code".
        bundle.putString("tax_information_type", if (customer.vat.isNullOrEmpty()) "Tax Number" else "Vat ID")
        bundle.putString("tax_information_identity", if (customer.recipientCode.isNullOrEmpty()) "Email" else "Recipient Code")

        AnalyticsHelper.trackEvent("tax_information_submit", bundle)

        // Errors from this fetch and from the status update below are shown as view messages.
        Injection.provideOnboardingAssistantRepository(context).getOnboardingAssistant(false, account, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
            override fun onDataLoaded(value: OnboardingAssistant) {
                val mappingModule = value.modules.find {
                    it.name == "OAM_FREE_TRIAL_TO_LIVE"
                } ?: return

                val permission = mappingModule.modules.find {
                    it.name == "OAM_TAX_INFORMATION"
                } ?: return

                if(permission.status == "COMPLETED") return

                // Sends only this module's id; the success result is ignored.
                Injection.provideOnboardingAssistantRepository(context).updateStatusModules(account, mutableListOf(permission.id), null, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                    override fun onError(error: String) {
                        view.showMessage(error)
                    }
                    override fun onDataLoaded(value: OnboardingAssistant) {
                    }

                })
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }

        })

    }

    /**
     * Does nothing; loading starts only through explicit calls such as getCustomerData.
     */
    override fun start() {

    }


}
