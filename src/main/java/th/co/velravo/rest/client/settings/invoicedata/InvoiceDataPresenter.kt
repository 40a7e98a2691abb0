/*
 * Loads and saves the customer's billing data through the customers repository and reports
 * progress, results and error messages to the view. After a successful save it sends an analytics
 * event. It then looks up the invoice data step inside the free-trial-to-live onboarding module
 * and updates that step's status if it is not yet completed. Errors from that update reach the
 * view through StatusUpdateCallback.
 */
package th.co.velravo.rest.client.settings.invoicedata

import android.content.Context
import android.os.Bundle
import android.util.Log

import de.miverix.android.common.tracking.AnalyticsHelper

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

class InvoiceDataPresenter(
    private val context: Context,
    internal val view: InvoiceDataContract.View,
) : InvoiceDataContract.Presenter {
    /**
     * Obtained from Injection on first use, so constructing the presenter does no repository
     * lookup.
     */
    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }
    private val onboardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    override fun getCustomerData(
        userAccountId: Int,
        customerId: Int,
        isRemote: Boolean,
    ) {
        Log.d("Data", "CustomerId: $customerId")
        // Only remote loads toggle the loading indicator, and the callbacks below check isRemote
        // again so that showing and hiding stay paired.
        if (isRemote) {
            view.setLoadingIndicator(true)
        }
        customersRepository.getCustomer(
            userAccountId,
            customerId,
            isRemote,
            object : CustomerDataSource.GetDataCallback<Customer> {
                override fun onDataLoaded(value: Customer) {
                    Log.d("Customer", value.toString())
                    // A load passes false as the first argument while a successful update passes
                    // true, so the view receives both results through one method.
                    view.onCustomerDataLoaded(false, value)
                    if (isRemote) {
                        view.setLoadingIndicator(false)
                    }
                }

                override fun onError(string: String?) {
                    if (isRemote) {
                        view.setLoadingIndicator(false)
                    }
                    // A null error message is shown as an empty string.
                    view.showMessage(string ?: "")
                }
            },
        )
    }

    override fun updateCustomer(
        account: UserAccount,
        customer: Customer,
        sameLocation: Boolean,
    ) {
        // Updates always show the indicator whatever the source, and both callbacks hide it again.
        view.setLoadingIndicator(true)
        customersRepository.updateCustomer(
            account.userAccountId,
            account.customerId,
            customer,
            object : CustomerDataSource.GetDataCallback<Customer> {
                override fun onDataLoaded(value: Customer) {
                    view.onCustomerDataLoaded(true, value)
                    view.setLoadingIndicator(false)
                    // Analytics and onboarding work start only after the repository reports a
                    // successful update; sameLocation is the same-data checkbox state read by the
                    // caller.
                    updateOBA(account, sameLocation)
                }

                override fun onError(string: String?) {
                    view.setLoadingIndicator(false)
                    view.showMessage(string ?: "")
                }
            },
        )
    }

    // Tracks the submit and marks the invoice data onboarding step as completed
    private fun updateOBA(account: UserAccount, sameLocation: Boolean) {
        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putBoolean("invoice_data_same_company", sameLocation)
        AnalyticsHelper.trackEvent("invoice_data_submit", bundle)
        // Fetches the onboarding assistant with false as the first argument, then works on the
        // loaded value in the callback.
        Injection.provideOnboardingAssistantRepository(context).getOnboardingAssistant(
            false,
            account,
            object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                override fun onDataLoaded(value: OnboardingAssistant) {
                    // Looks for the top-level module OAM_FREE_TRIAL_TO_LIVE and inside it the
                    // submodule OAM_INVOICE_DATA; if either is missing, nothing further happens.
                    value.modules.firstOrNull { it.name == "OAM_FREE_TRIAL_TO_LIVE" }?.let {
                        it.modules.firstOrNull { modules ->
                            modules.name == "OAM_INVOICE_DATA"
                        }?.let { module ->
                            if (module.status != "COMPLETED") {
                                // Only a submodule whose status is not COMPLETED is updated, so a
                                // step already reported as completed is left alone. Its single id
                                // is sent in a new mutable list.
                                Injection.provideOnboardingAssistantRepository(
                                    context,
                                ).updateStatusModules(
                                    account,
                                    mutableListOf(module.id),
                                    null,
                                    StatusUpdateCallback(this@InvoiceDataPresenter),
                                )
                            }
                        }
                    }
                }

                // Load errors are shown even though the customer update itself has already
                // succeeded.
                override fun onError(string: String) {
                    view.showMessage(string)
                }
            },
        )
    }

    /**
     * start does no work, so data is loaded only through getCustomerData.
     */
    override fun start() {
    }
}
