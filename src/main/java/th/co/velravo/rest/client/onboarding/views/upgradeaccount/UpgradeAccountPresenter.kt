/*
 * Drives the upgrade-account screen by passing requests to the customers, onboarding and
 * localization repositories and handing their results to the view or to lambdas supplied by the
 * caller. Most methods wrap one repository call in an anonymous callback, and on error they show a
 * view message. Some methods also call the lambda with null so the caller can stop waiting. A few
 * flows chain calls: saving debit data re-reads the customer, and the Stripe state methods reload
 * the customer with the add-credit flag set. A shared Handler reposts a polling runnable every 3
 * seconds until the customer's payment type reads CREDIT_CARD, a fetch fails or the caller sends
 * "Stop".
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.content.Context
import android.os.Handler
import android.util.Log

import de.miverix.android.R

import okhttp3.ResponseBody

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The context builds the repositories and resolves message strings. The constructor's account is
 * read only by the polling runnable, because every other method takes its own account parameter,
 * which shadows this field.
 */
class UpgradeAccountPresenter(
        internal val context: Context,
        private val account: UserAccount,
        internal val view: UpgradeAccountContract.View)
    : UpgradeAccountContract.Presenter {

    /**
     * Each repository is built on first use and then reused for the presenter's lifetime, so
     * constructing the presenter does not call Injection.
     */
    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(context)
    }
    private val onboardingRepository: OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }
    private val localizationRepository: LocalizationRepository by lazy {
        Injection.provideLocalizationRepository(context)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the polling runnable runs on that thread.
     */
    private var handler: Handler = Handler()

    // Polls the customer until the payment type switches to credit card
    private val checkPaymentRunnable = Runnable {
        // Passes true as the third argument, the slot getCustomerData names isRemote, so each poll
        // asks for fresh server data instead of a cached customer.
        customersRepository.getCustomer(
                account.userAccountId,
                account.customerId,
                true,
                object : CustomerDataSource.GetDataCallback<Customer> {
                    override fun onDataLoaded(data: Customer) {
                        Log.d("Customer", data.toString())
                        // A non-matching payment type schedules the next poll through
                        // checkPaymentType("Refresh"), which gives about 3 seconds between checks.
                        // onError does not reschedule, so one failed fetch ends the polling loop.
                        if (data.paymentType == "CREDIT_CARD") {
                            view.onCreditCardLoaded(data)
                        } else {
                            checkPaymentType("Refresh")
                        }
                    }

                    override fun onError(error: String?) {
                        view?.showMessage(error ?: "")
                    }
                }
        )
    }

    /**
     * isAddCredit picks the outcome. When true, the view gets a success message and then
     * onCreditCardLoaded. When false, the view gets only onCustomerDataLoaded. The Stripe methods
     * below call this method with true for both flags.
     */
    override fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean, isAddCredit: Boolean){
        Log.d("Data", "CustomerId: " + customerId)
        customersRepository.getCustomer(
                userAccountId,
                customerId,
                isRemote,
                object : CustomerDataSource.GetDataCallback<Customer> {
                    override fun onDataLoaded(data: Customer) {
                        Log.d("Customer", data.toString())
                         if (isAddCredit) {
                             view.showMessage(context.getString(R.string.payment_update_payment_success))
                             view.onCreditCardLoaded(data)
                         } else {
                             view.onCustomerDataLoaded(data)
                         }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                }
        )
    }

    /**
     * The result goes to the lambda only on success. On error the view shows the message and the
     * lambda is never called, so a caller waiting on it gets no answer. The VAT and TIN checks
     * below follow the same pattern.
     */
    override fun checkIBAN(account: UserAccount, iban: String, callback: (OnboardingBICResponse?) -> Unit) {
        onboardingRepository.checkIBAN(account, iban, object: OnboardingAssistantDataSource.GetDataCallBack<OnboardingBICResponse>{
            override fun onDataLoaded(value: OnboardingBICResponse) {
                callback(value)
            }

            override fun onError(string : String) {
                view?.showMessage(string)
            }
        })
    }

    override fun checkFormatVat(account: UserAccount, vat: String,callback: (CheckFormatVatTinResponse?) -> Unit) {
        onboardingRepository.checkVatFormat(account, vat, object : OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>{
            override fun onDataLoaded(value: CheckFormatVatTinResponse) {
                callback(value)
            }

            override fun onError(string: String) {
                view?.showMessage(string)
            }

        })
    }

    /**
     * Unlike the format checks, this lambda takes a non-null response, which matches the fact that
     * it is only ever called from onDataLoaded.
     */
    override fun checkValidVat(account: UserAccount, vat: String, callback: (CheckFormatVatTinResponse) -> Unit) {
        onboardingRepository.checkVatValid(account,vat,object:OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>{
            override fun onDataLoaded(value: CheckFormatVatTinResponse) {
                callback(value)
            }

            override fun onError(string: String) {
                view?.showMessage(string)
            }
        })
    }

    override fun checkFormatTin(account: UserAccount, tin: String, countryCode: String,callback: (CheckFormatVatTinResponse?) -> Unit) {
        onboardingRepository.checkTinFormat(account,tin,countryCode,object:OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>{
            override fun onDataLoaded(value: CheckFormatVatTinResponse) {
                callback(value)
            }

            override fun onError(string: String) {
                view?.showMessage(string)
            }
        })
    }

    /**
     * Reports remaining days from the first timeframe in the list only; any other entries are
     * ignored.
     */
    override fun getDayLeft(account: UserAccount){
        Injection.provideAccountManager(context).getAccountTimeframes(
                account,
                false,
                object: AccountsDataSource.LoadDataListCallback<Timeframe>{
                    override fun onDataListLoaded(data: List<Timeframe>) {
                         Log.d("Test",data.toString())
                         // An empty list, a null or empty endDate, and a load error all report 0
                         // days.
                         if(data.isNotEmpty()){
                             val today = DateTime().toLocalDate()
                             if ((data[0] as Timeframe).endDate.isNullOrEmpty()){
                                 view.onDayLeftLoaded(0)
                             }else{
                                 // endDate is parsed by Joda's DateTime string constructor. Adding
                                 // one day counts the end date itself as a remaining day. For
                                 // example, with today on day 10 and endDate on day 12, expDate is
                                 // day 13 and daysBetween gives 3. An endDate of today gives 1.
                                 val expDate = DateTime((data[0] as Timeframe).endDate).plusDays(1).toLocalDate()
                                 val days = Days.daysBetween(today,expDate).days
                                 Log.d("Test",days.toString())
                                 // Clamps past expiry to zero. For example, an endDate on day 8
                                 // with today on day 10 gives expDate day 9 and -1 days, which is
                                 // reported as 0.
                                 view.onDayLeftLoaded(if (days>= 0) days else 0)
                             }
                        }else{
                             view.onDayLeftLoaded(0)
                         }
                    }

                    override fun onError(error: String?) {
                        view.onDayLeftLoaded(0)
                    }

                }
        )
    }

    override fun getTariffPlan(isRemote: Boolean, account: UserAccount) {
        customersRepository.getTariffPlan(account,isRemote,object: CustomerDataSource.GetDataCallback<List<TariffPlan>>{
            override fun onDataLoaded(data: List<TariffPlan>) {
                view.onTariffPlanLoaded(data)
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
            }

        })
    }

    override fun getPromoPackage(isRemote: Boolean, account: UserAccount,) {
        customersRepository.getPromoPackage(account,isRemote,object: CustomerDataSource.GetDataCallback<PromoPackage>{
            override fun onDataLoaded(data: PromoPackage) {
                view.onPromoPackageLoaded(data)
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
            }

        })
    }

    override fun getLegalForms(isRemote: Boolean, account: UserAccount) {
        // The brand is taken from the account's brandId, and null is passed through unchanged as
        // the fourth argument.
        localizationRepository.getLegalForm(isRemote,account,account.brandId,null,object: LocalizationDataSource.GetDataCallback<List<LegalForm>>{
            override fun onDataLoaded(data: List<LegalForm>) {
                view.onLegalFormsLoaded(data)
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
            }

        })
    }

    /**
     * The lambda receives the saved customer, or null on error before the message is shown, so the
     * caller is always answered.
     */
    override fun updateCustomer(account: UserAccount, customer: Customer, callback: (Customer?) -> Unit) {
        customersRepository.updateCustomer(account.userAccountId,account.customerId,customer,object: CustomerDataSource.GetDataCallback<Customer>{
            override fun onDataLoaded(data: Customer) {
                 callback(data)
            }

            override fun onError(error: String?) {
                callback(null)
                view?.showMessage(error ?: "")
            }

        })
    }

    /**
     * Runs in two steps. The debit data is saved first, and only after that succeeds is the
     * customer re-read remotely, so the caller gets the customer as the server now holds it.
     */
    override fun updateDebitData(account: UserAccount, bankAccount: BankAccount, callback: (Customer?) -> Unit) {
         customersRepository.updateDebitData(
                 account.userAccountId,
                 account.customerId,
                 bankAccount,
                 object: CustomerDataSource.GetDataCallback<ResponseBody>{
                     override fun onDataLoaded(data: ResponseBody) {
                          // The ResponseBody from the save is not read; success alone triggers
                          // this reload.
                          customersRepository.getCustomer(
                                  account.userAccountId,
                                  account.customerId,
                                  true,
                                  object : CustomerDataSource.GetDataCallback<Customer>{
                                      override fun onDataLoaded(data: Customer) {
                                          callback(data)
                                      }

                                      override fun onError(error: String?) {
                                          callback(null)
                                          view?.showMessage(error ?: "")
                                      }

                                  }
                          )

                     }

                     // A failure in the first step shows only the message and never invokes the
                     // lambda, unlike a failure in the reload step, which calls it with null.
                     override fun onError(error: String?) {
                          view?.showMessage(error ?: "")
                     }

                 }
         )
    }

    /**
     * Any command other than "Refresh" or "Stop" is ignored.
     */
    override fun checkPaymentType(command: String) {
        when (command) {
            "Refresh" -> {
                // Removing the pending run before posting keeps at most one poll queued. If
                // "Refresh" is sent twice within 3 seconds, the first schedule is cancelled and
                // polling restarts its 3-second wait.
                handler.removeCallbacks(checkPaymentRunnable)
                handler.postDelayed(checkPaymentRunnable, 3000)
            }
            "Stop" -> handler.removeCallbacks(checkPaymentRunnable)
        }
    }

    override fun bookingUpgrade(account: UserAccount, body: CheckoutRequestBody, callback: () -> Unit) {
        // The date string is built from the current device time with the given Joda pattern and is
        // sent along with the booking.
        val dateString = DateTimeFormat.forPattern("YYYY-MM-dd").print(DateTime.now())
        customersRepository.bookingUpgrade(
                account.userAccountId,
                account.customerId,
                dateString,
                body,
                object: CustomerDataSource.GetDataCallback<ResponseBody>{
                    override fun onDataLoaded(data: ResponseBody) {
                        Log.d("test","book " + data)
                        // The lambda takes no arguments and runs only on success; on error the
                        // caller gets only the view message.
                        callback()
                    }

                    override fun onError(error: String?) {
                        view?.showMessage(error ?: "")
                    }

                }
        )
    }

    /**
     * On error the view gets the message and then a null company, so the screen can continue
     * without stored company data.
     */
    override fun getCompanyInfo(account: UserAccount) {
        onboardingRepository.getCompanyInfo(account,object: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>{
            override fun onDataLoaded(value: CompanyInformation) {
                Log.d("ComapnyInfo",value.toString())
                view.onCompanyInformationLoaded(value)
            }

            override fun onError(string: String) {
                view?.showMessage(string)
                view.onCompanyInformationLoaded(null)

            }

        })
    }

    /**
     * Create and update share one pattern: the saved company on success, or null followed by the
     * message on error.
     */
    override fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit) {
         onboardingRepository.createCompanyInfo(account,companyInformation,object: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>{
             override fun onDataLoaded(value: CompanyInformation) {
                  callback(value)
             }

             override fun onError(string: String) {
                 callback(null)
                 view?.showMessage(string)
             }

         })
    }

    override fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit) {
         onboardingRepository.updateCompanyInfo(account,companyInformation,object: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>{
             override fun onDataLoaded(value: CompanyInformation) {
                  callback(value)
             }

             override fun onError(string: String) {
                 callback(null)
                 view?.showMessage(string)
             }

         })
    }

    /**
     * The false flag is passed to the repository as given. The URL reaches the lambda only on
     * success.
     */
    override fun getCheckOutStripeUrl(account: UserAccount, callback: (String) -> Unit) {
         customersRepository.getCheckOutStripeUrl(
                 account,
                 false,
                 object: CustomerDataSource.GetDataCallback<String>{
                     override fun onDataLoaded(data: String) {
                          callback(data)
                     }

                     override fun onError(error: String?) {
                          view.showMessage(error ?: "")
                     }

                 }
         )
    }

    /**
     * Only two state strings are handled. "paymentSuccess" reloads the customer with isAddCredit
     * set, which ends in the success message and onCreditCardLoaded. "paymentFailure" hides the
     * progress and shows the failure message. Any other string does nothing and leaves the
     * progress indicator as it is.
     */
    override fun getStripePaymentState(account: UserAccount, sessionId: String) {
        customersRepository.getStripePaymentState(
                account,
                sessionId,
                object : CustomerDataSource.GetDataCallback<String> {
                    override fun onDataLoaded(data: String) {
                        if (data == "paymentSuccess") {
                            getCustomerData(account.userAccountId,account.customerId,true,true)
                        } else if (data == "paymentFailure") {
                            view.showPaymentProgress(false)
                            view.showMessage(context.getString(R.string.payment_update_payment_fail))
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                }
        )
    }

    /**
     * After the state update succeeds, the response body is ignored and the same customer reload
     * as on Stripe success runs, so the view shows the success message and the credit-card
     * customer.
     */
    override fun updateStripePaymentState(account: UserAccount, sessionId: String) {
        customersRepository.updateStripePaymentState(
                account,
                sessionId,
                object : CustomerDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(data: ResponseBody) {
                        getCustomerData(account.userAccountId,account.customerId,true,true)
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error ?: "")
                    }
                }
        )
    }

    /**
     * Nothing loads on start; data is fetched only when the view calls the methods above.
     */
    override fun start() {
    }
}
