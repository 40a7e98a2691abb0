/*
 * Connects the payment-data screen to the customer and onboarding repositories. Each public method
 * starts one asynchronous repository call whose callback forwards the result to the view, or shows
 * the error text there. Some flows chain calls: saving debit data fetches the customer again and
 * then records onboarding progress, and a confirmed Stripe session updates the server state and
 * then reloads the customer as a newly added card. A Handler-driven loop fetches the customer
 * every two seconds until its payment type is "CREDIT_CARD". updateOBA logs an analytics event and
 * marks the onboarding payment module as complete.
 */
package th.co.velravo.rest.client.settings.paymentdata

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log

import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper

import okhttp3.ResponseBody

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.CreditCard
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.PaymentTypeRequest
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The constructor's account is the one the polling runnable uses. Most other methods take their
 * own UserAccount argument instead.
 */
class PaymentDataPresenter(
        val context: Context,
        val account: UserAccount,
        val view: PaymentDataContract.View) : PaymentDataContract.Presenter {

    /**
     * Built lazily from Injection, so no repository exists until the first call that needs one.
     */
    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }

    private val onboardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construction must happen on a thread that has one, normally the main thread. Polling runs on
     * that thread.
     */
    private var handler: Handler = Handler()

    override fun start() {
    }

    /**
     * isRemote decides whether the loading indicator is toggled around the fetch. isAddCredit adds
     * a success message and sets the saved-credit flag before the customer is forwarded.
     */
    override fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean, isAddCredit: Boolean) {

        Log.d("Data", "CustomerId: $customerId")

        if (isRemote) view.setLoadingIndicator(true)
        customersRepository.getCustomer(userAccountId,
                customerId, isRemote, object : CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(value: Customer) {
                Log.d("Customer", value.toString())
                if (isAddCredit) {
                    view.showMessage(context.getString(R.string.payment_update_payment_success))
                    view.setIsSavedCredit(true)
                    view.onCustomerDataLoaded(true, value)
                } else {
                    view.onCustomerDataLoaded(true, value)
                }
                // The indicator is hidden only after the view has received the customer, and only
                // when this call showed it.
                if (isRemote) view.setLoadingIndicator(false)
            }

            override fun onError(error: String?) {
                if (isRemote) view.setLoadingIndicator(false)
                // A null error shows an empty message.
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * The customer is written under the ids of the account passed in, not the presenter's own
     * account.
     */
    override fun updateCustomer(account: UserAccount, customer: Customer) {

        view.setLoadingIndicator(true)

        customersRepository.updateCustomer(account.userAccountId, account.customerId, customer, object : CustomerDataSource.GetDataCallback<Customer> {
            override fun onDataLoaded(value: Customer) {
                view.onCustomerDataLoaded(true, value)
                view.setLoadingIndicator(false)
                view.showSnackBar(R.string.payment_data_updated)
            }

            override fun onError(error: String?) {
                view.setLoadingIndicator(false)
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * The callback runs only on success. On error the caller's callback is never invoked and only
     * a message is shown.
     */
    override fun checkIBAN(account: UserAccount, iban: String, callback: (result: OnboardingBICResponse?) -> Unit) {

        onboardingRepository.checkIBAN(account, iban, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingBICResponse> {
            override fun onDataLoaded(value: OnboardingBICResponse) {
                callback(value)
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }
        })
    }

    /**
     * Only the exact strings "Refresh" and "Stop" do anything. Removing callbacks before posting
     * leaves at most one pending run: two "Refresh" calls one second apart give a single run two
     * seconds after the second call.
     */
    override fun checkPaymentType(command: String) {
        if (command == "Refresh") {
            handler.removeCallbacks(checkPaymentRunnable)
            handler.postDelayed(checkPaymentRunnable, 2000)
        } else if (command == "Stop") {
            handler.removeCallbacks(checkPaymentRunnable)
        }
    }

    // Polls the customer until the payment type becomes a credit card
    private val checkPaymentRunnable = Runnable {
        // Always fetches from the remote source, so each tick sees the server's current payment
        // type.
        customersRepository.getCustomer(account.userAccountId, account.customerId, true,
                object : CustomerDataSource.GetDataCallback<Customer> {
                    override fun onDataLoaded(value: Customer) {
                        Log.d("Customer", value.toString())
                        // Once the type is "CREDIT_CARD", nothing is rescheduled, which ends the
                        // loop.
                        if (value.paymentType == "CREDIT_CARD") {
                            updateOBA(account, "CREDIT_CARD")
                            view.onCreditCardAdded(value)
                        } else {
                            // Reschedules itself, so checks repeat about every two seconds plus
                            // the request time.
                            checkPaymentType("Refresh")
                        }
                    }

                    // An error does not reschedule, so polling stops after the first failed fetch.
                    override fun onError(error: String?) {
                        view?.showMessage(error ?: "")
                    }
                })
    }

    /**
     * Two steps: the bank account is saved first, then the customer is fetched remotely so the
     * view shows the server's updated data.
     */
    override fun updateDebitData(account: UserAccount, bankAccount: BankAccount) {

        view.setLoadingIndicator(true)

        customersRepository.updateDebitData(account.userAccountId, account.customerId, bankAccount,
                object : CustomerDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(value: ResponseBody) {
                        customersRepository.getCustomer(account.userAccountId, account.customerId, true,
                                object : CustomerDataSource.GetDataCallback<Customer> {
                                    override fun onDataLoaded(value: Customer) {
                                        view.setLoadingIndicator(false)
                                        view.onCustomerDataLoaded(true, value)
                                        view.showMessage(context.getString(R.string.payment_update_payment_success))
                                        // Records the switch to "SEPA" in analytics and onboarding
                                        // only after the reload succeeds.
                                        updateOBA(account, "SEPA")
                                    }

                                    override fun onError(error: String?) {
                                        // The view gets a null customer when the reload fails,
                                        // even though the save itself succeeded.
                                        view.onCustomerDataLoaded(true, null)
                                        view?.showMessage(error ?: "")
                                    }
                                })
                    }

                    override fun onError(error: String?) {
                        view.setLoadingIndicator(false)
                        view?.showMessage(error ?: "")
                    }
                })
    }

    /**
     * Forwards the stored bank account to the view, with no loading indicator.
     */
    override fun getBackAccount(userAccountId: Int, customerId: Int) {

        customersRepository.getBankAccount(userAccountId, customerId, object : CustomerDataSource.GetDataCallback<BankAccount> {
            override fun onDataLoaded(value: BankAccount) {
                view.onBankAccountLoaded(value)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })

    }

    /**
     * Forwards the stored credit card to the view, with no loading indicator.
     */
    override fun getCreditCard(userAccountId: Int, customerId: Int) {
        customersRepository.getCreditCard(userAccountId, customerId, object : CustomerDataSource.GetDataCallback<CreditCard> {
            override fun onDataLoaded(value: CreditCard) {
                view.onCreditCardLoaded(value)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * The indicator set here stays on after success. The remote getCustomerData call takes it over
     * and hides it once the customer loads.
     */
    override fun updatePaymentType(account: UserAccount, body: PaymentTypeRequest) {

        view.setLoadingIndicator(true)
        customersRepository.updatePaymentType(account.userAccountId, account.customerId, body,
                object : CustomerDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(value: ResponseBody) {
                        view.showSnackBar(R.string.payment_data_updated)
                        getCustomerData(account.userAccountId, account.customerId, true, false)
                    }

                    override fun onError(error: String?) {
                        view.setLoadingIndicator(false)
                        view?.showMessage(error ?: "")
                    }
                })
    }

    /**
     * The checkout URL goes only to the callback. On error only a message is shown.
     */
    override fun getCheckOutStripeUrl(account: UserAccount, callback: (String) -> Unit) {

        customersRepository.getCheckOutStripeUrl(account, true, object : CustomerDataSource.GetDataCallback<String> {
            override fun onDataLoaded(value: String) {
                callback(value)
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
            }
        })
    }

    /**
     * Only "paymentSuccess" and "paymentFailure" are acted on. Any other state string is ignored
     * silently.
     */
    override fun getStripePaymentState(account: UserAccount, sessionId: String) {
        customersRepository.getStripePaymentState(account, sessionId, object : CustomerDataSource.GetDataCallback<String> {
            override fun onDataLoaded(value: String) {
                // Success chains into updateStripePaymentState, then getCustomerData with
                // isAddCredit true, which shows the success message and sets the saved-credit
                // flag.
                if (value == "paymentSuccess") {
                    updateStripePaymentState(account, sessionId)
                } else if (value == "paymentFailure") {
                    // Failure hides the payment progress and clears the saved-credit flag before
                    // showing the failure text.
                    view.showPaymentProgress(false)
                    view.setIsSavedCredit(false)
                    view.showMessage(context.getString(R.string.payment_update_payment_fail))
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * After the server accepts the session's state, the customer is reloaded remotely as a card
     * addition.
     */
    override fun updateStripePaymentState(account: UserAccount, sessionId: String) {

        customersRepository.updateStripePaymentState(account, sessionId, object : CustomerDataSource.GetDataCallback<ResponseBody> {
            override fun onDataLoaded(value: ResponseBody) {
                getCustomerData(account.userAccountId, account.customerId, true, true)
            }

            override fun onError(error: String?) {
                view.showMessage(error ?: "")
            }
        })
    }

    /**
     * type is the payment kind reported to analytics, either "CREDIT_CARD" from polling or "SEPA"
     * from the debit save.
     */
    private fun updateOBA(account: UserAccount, type: String) {

        val bundle = Bundle()
        bundle.putString("username", account.username)
        bundle.putString("payment_data_type", type)
        // The analytics event is sent before, and regardless of, the onboarding lookup.
        AnalyticsHelper.trackEvent("payment_data_submit", bundle)

        // A repository is taken from Injection here rather than reusing the lazy field.
        val repository = Injection.provideOnboardingAssistantRepository(context)

        repository.getOnboardingAssistant(false, account, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
            override fun onDataLoaded(value: OnboardingAssistant) {
                // find returns the first module with that name or null. When the parent or child
                // module is missing, the method ends without any message.
                val freeTrial = value.modules.find { it.name == "OAM_FREE_TRIAL_TO_LIVE" }
                freeTrial?.let {
                    val paymentModule = it.modules.find { it.name == "OAM_PAYMENT_DATA" }
                    paymentModule?.let {
                        // Only a module not already "COMPLETED" is updated, sending a one-element
                        // list with its id. The success result is ignored.
                        if (it.status != "COMPLETED")
                            Injection.provideOnboardingAssistantRepository(context).updateStatusModules(account, mutableListOf(it.id), null, object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                                override fun onDataLoaded(value: OnboardingAssistant) {
                                }

                                override fun onError(error: String) {
                                    view.showMessage(error)
                                }
                            })
                    }
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }
        })
    }
}
