/*
 * Presenter between a company-information screen and three repositories: customers, onboarding
 * assistant and localization. Each method passes its request to one repository with an anonymous
 * callback object, and sends the result either to a view method or to a lambda the caller
 * supplies. The repositories are built from `Injection` with the context only on first use, so
 * creating the presenter does no repository work. Customer calls switch the view's loading
 * indicator on and off. Company-information create and update log an analytics event on success,
 * and on failure give the lambda null without showing a message.
 */
package th.co.velravo.rest.client.settings.companyinformation

import android.content.Context
import android.os.Bundle
import android.util.Log
import de.miverix.android.common.tracking.AnalyticsHelper
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

class CompanyInformationPresenter(private val context: Context, val view: CompanyInformationContract.View) : CompanyInformationContract.Presenter {

    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    private val onboardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    private val localizationRepository : LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(context)
    }

    override fun start() {
    }

    /**
     * The indicator is shown only for remote loads. Both the success path and the error path hide
     * it again, so a remote call never leaves it spinning. With isRemote false, no indicator call
     * is made at all.
     */
    override fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean) {
        Log.d("Data","CustomerId: "+customerId)
        if(isRemote){
            view.setLoadingIndicator(true)
        }
        customersRepository.getCustomer(userAccountId, customerId,isRemote,object : CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(result: Customer) {
                Log.d("Customer", "$result")
                // The first argument is always false from this presenter.
                view.onCustomerDataLoaded(false,result)
                if(isRemote){
                    view.setLoadingIndicator(false)
                }
            }

            override fun onError(error: String?) {
                // A null error reaches the view as an empty string.
                view.showMessage(error ?: "")
                if(isRemote){
                    view.setLoadingIndicator(false)
                }
            }
        })
    }

    /**
     * The ids come from `account`, not from `customer`. On success only the callback gets the
     * result. On error the callback is never called; the view only shows the message and hides the
     * indicator.
     */
    override fun updateCustomer(account: UserAccount, customer: Customer, callback: (Customer?) -> Unit) {
        view.setLoadingIndicator(true)
        customersRepository.updateCustomer(account.userAccountId,account.customerId,customer,object : CustomerDataSource.GetDataCallback<Customer>{
            override fun onDataLoaded(result: Customer) {
                callback(result)
                view.setLoadingIndicator(false)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
                view.setLoadingIndicator(false)
            }
        })
    }

    override fun getCompanyInfo(account: UserAccount) {
        onboardingRepository.getCompanyInfo(account,object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>{
            override fun onDataLoaded(value: CompanyInformation) {
                Log.d("ComapnyInfo","$value")
                view.onCompanyInformationLoaded(value)
            }

            // On failure (also a body with no readable company information) the view gets the
            // message and then null.
            override fun onError(string: String) {
                view?.showMessage(string)
                view.onCompanyInformationLoaded(null)
            }
        })
    }

    /**
     * On success, an event tagged with the account's username is logged before the callback gets
     * the stored value. On error the message string is dropped and the callback receives null.
     */
    override fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit) {
        onboardingRepository.createCompanyInfo(account,companyInformation,object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>{
            override fun onDataLoaded(value: CompanyInformation) {
                val params = Bundle()
                params.putString("username", account.username)
                AnalyticsHelper.trackEvent("company_information_submit", params)
                callback(value)
            }

            override fun onError(string: String) {
                callback(null)
            }
        })
    }

    /**
     * Works the same as createCompanyInfo and logs the same event name, so callers handle both
     * results in the same way.
     */
    override fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit) {
        onboardingRepository.updateCompanyInfo(account,companyInformation,object : OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>{
            override fun onDataLoaded(value: CompanyInformation) {
                val params = Bundle()
                params.putString("username", account.username)
                AnalyticsHelper.trackEvent("company_information_submit", params)
                callback(value)
            }

            override fun onError(string: String) {
                callback(null)
            }
        })
    }

    /**
     * Passes the account's brandId and null as the fourth argument. On error the view only gets a
     * message, and onLegalFormsLoaded is not called.
     */
    override fun getLegalForms(isRemote: Boolean, account: UserAccount) {
        localizationRepository.getLegalForm(isRemote,account,account.brandId,null,object :LocalizationDataSource.GetDataCallback<List<LegalForm>>{
            override fun onDataLoaded(result: List<LegalForm>) {
                view.onLegalFormsLoaded(result)
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
            }
        })
    }
}
