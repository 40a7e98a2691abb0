/*
 * Defines the two sides of the payment data screen. The Presenter takes requests to load or update
 * credit card, bank account, customer and payment type data for a UserAccount. The View receives
 * the results, plus loading indicator, payment progress and message updates. getCheckOutStripeUrl
 * and checkIBAN return their results through the callback passed in, not through View methods.
 */
package th.co.velravo.rest.client.settings.paymentdata

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.CreditCard
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.PaymentTypeRequest
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface PaymentDataContract {

    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)

        fun onCreditCardLoaded(creditCard: CreditCard)

        fun onBankAccountLoaded(bankAccount: BankAccount)

        fun onCreditCardAdded(customer: Customer)

        fun setIsSavedCredit(state: Boolean)

        fun onCustomerDataLoaded(isUpdated:Boolean, customer: Customer?)

        fun showSnackBar(messageId:Int)

        fun showMessage(message:String)

        fun showPaymentProgress(active:Boolean)
    }

    interface Presenter : BasePresenter {
        fun checkPaymentType(command:String)

        fun getCreditCard(userAccountId: Int, customerId: Int)

        fun updateStripePaymentState(account: UserAccount, sessionId: String)

        fun updatePaymentType(account: UserAccount, body: PaymentTypeRequest)

        fun updateDebitData(account: UserAccount, bankAccount: BankAccount)

        fun updateCustomer(account: UserAccount, customer: Customer)

        fun getBackAccount(userAccountId: Int, customerId: Int)

        fun getStripePaymentState(account: UserAccount, sessionId: String)

        /**
         * The URL goes to callback rather than to a View method, so the caller decides what to do
         * with it.
         */
        fun getCheckOutStripeUrl(account: UserAccount, callback: (String)-> Unit)

        fun getCustomerData(userAccountId: Int, customerId: Int, isRemote:Boolean, isAddCredit:Boolean)

        /**
         * The callback receives a nullable response, so callers must handle null.
         */
        fun checkIBAN(account: UserAccount, iban:String, callback: (response: OnboardingBICResponse?) -> Unit)
    }
}
