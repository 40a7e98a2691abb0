/*
 * Defines the contract between the upgrade-account screen and its presenter. Each View method
 * delivers one kind of result to the screen, such as plans, legal forms, customer data or payment
 * progress. Presenter methods take the user account plus their inputs. Some return results through
 * a callback parameter. The rest have no return value, so their results can reach the screen only
 * through other paths, such as the View methods.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface UpgradeAccountContract {
    /**
     * The presenter type argument is nullable, so a view can exist without a presenter attached.
     */
    interface View : BaseView<Presenter?> {
        fun onTariffPlanLoaded(list: List<TariffPlan>)
        fun onLegalFormsLoaded(list: List<LegalForm>)
        fun onCustomerDataLoaded(customer: Customer)
        fun onCreditCardLoaded(customer: Customer)
        fun onPromoPackageLoaded(list: PromoPackage)
        fun onCompanyInformationLoaded(companyInformation: CompanyInformation?)
        fun onDayLeftLoaded(dayLeft : Int)
        fun showMessage(message: String)
        fun showPaymentProgress(isShow: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getTariffPlan(isRemote: Boolean, account: UserAccount)
        fun getLegalForms(isRemote: Boolean, account: UserAccount)
        fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean, isAddCredit: Boolean)
        fun getPromoPackage(isRemote: Boolean, account: UserAccount)
        fun updateDebitData(account: UserAccount, bankAccount: BankAccount, callback: (customer: Customer?) -> Unit)
        /**
         * The callback argument is nullable here, so the caller must handle a null outcome;
         * checkValidVat's callback, by contrast, always receives a value.
         */
        fun checkFormatVat(account: UserAccount, vatNumber: String, callback: (CheckFormatVatTinResponse?) -> Unit)
        fun checkValidVat(account: UserAccount, vatNumber: String, callback: (CheckFormatVatTinResponse) -> Unit)
        fun checkFormatTin(account: UserAccount, tinNumber:String, taxCountry: String, callback: (CheckFormatVatTinResponse?) -> Unit)
        fun createCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit)
        fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, callback: (CompanyInformation?) -> Unit)
        fun updateCustomer(account: UserAccount, customer: Customer, callback: (Customer?) -> Unit)
        /**
         * The URL arrives only through the callback as a non-null String.
         */
        fun getCheckOutStripeUrl(account: UserAccount, callback: ((result: String) -> Unit))
        fun getStripePaymentState(account: UserAccount, sessionID: String)
        fun updateStripePaymentState(account: UserAccount, sessionID: String)
        /**
         * The callback carries no data, so it can only signal completion.
         */
        fun bookingUpgrade(account: UserAccount, requestBody: CheckoutRequestBody, callback: () -> Unit)
        fun checkIBAN(account: UserAccount, iban: String, callback: (OnboardingBICResponse?) -> Unit)
        fun getCompanyInfo(account: UserAccount)
        fun getDayLeft(account: UserAccount)
        /**
         * Unlike the other Stripe methods, this takes only the session ID and no account.
         */
        fun checkPaymentType(sessionID: String)
    }
}
