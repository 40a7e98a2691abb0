/*
 * Declares the view and presenter pair for the tax information screen. The presenter loads and
 * saves customer data and checks VAT and TIN values, and it reports back through the view's
 * loading, message and customer callbacks.
 */
package th.co.velravo.rest.client.settings.taxinformation

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface TaxInformationContract {
    interface View : BaseView<Presenter?> {
        /**
         * The presenter passes false after a load and true after a successful update.
         */
        fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer)
        fun setLoadingIndicator(active: Boolean)
        fun showMessage(message: String)
        fun showSnackBar(messageId: Int)
        /**
         * Called when any of the three VAT or TIN checks fails, after its error message is shown.
         */
        fun hideProgressCheckVatTin()
    }

    interface Presenter : BasePresenter {


        fun getCustomerData(
            userAccountId: Int,
            customerId: Int,
            isRemote: Boolean
        )

        /**
         * The callback runs only on success; on error the view gets showMessage and
         * hideProgressCheckVatTin instead.
         */
        fun checkFormatTin(
            account: UserAccount,
            tin: String,
            countryCode: String,
            callback: (CheckFormatVatTinResponse)-> Unit
        )

        fun checkValidVat(
            account: UserAccount,
            vat: String,
            callback: (CheckFormatVatTinResponse)-> Unit
        )

        fun checkFormatVat(
            account: UserAccount,
            vat: String,
            callback: (CheckFormatVatTinResponse)-> Unit
        )

        fun updateCustomer(account: UserAccount, customer: Customer)
    }


}
