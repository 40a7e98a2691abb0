/*
 * Defines the view and presenter pair for invoice data. The presenter loads and updates a customer
 * for an account. The view shows loading, the loaded or updated customer, and messages given by
 * resource id or text.
 */
package th.co.velravo.rest.client.settings.invoicedata

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.useraccount.UserAccount

interface InvoiceDataContract {
    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)

        fun onCustomerDataLoaded(isUpdated: Boolean, customer: Customer)

        fun showSnackBar(messageId: Int)

        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {

        fun updateCustomer(account: UserAccount, customer: Customer, sameLocation: Boolean)

        fun getCustomerData(userAccountId: Int, customerId: Int, isRemote: Boolean)
    }
}
