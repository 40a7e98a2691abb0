/*
 * Defines the view and presenter pair for setting up a live test free trial. The presenter takes a
 * FreeTrialRequest to create or verify an account. It reports each outcome back through a separate
 * view callback, from a pending SMS verification to a successful login with a UserAccount.
 */
package th.co.velravo.rest.client.livetest

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.model.livetest.TrialCustomerResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface LiveTestSetupContract {

    /**
     * The presenter property comes from BaseView and is assigned by LiveTestSetupPresenter itself
     * when it is constructed.
     */
    interface View : BaseView<Presenter?> {
        fun onVerifyFreeTrialAccountSuccess(freeTrialResponse: FreeTrialResponse)
        fun onAccountIsExpired(customerInfo: TrialCustomerResponse)
        fun onAccountIsAlreadyExisted(customerInfo: TrialCustomerResponse)
        fun onAccountCredentialDoesNotMatch()
        fun onFreeTrialAccountRequested(freeTrialResponse: FreeTrialResponse)
        fun onLoginFailed()
        fun showErrorMessage(message: String)
        fun onUsernameIsAlreadyTaken()
        fun onLoginSuccess(account: UserAccount)
    }

    interface Presenter : BasePresenter {
        fun createFreeTrialAccount(freeTrialAccount: FreeTrialRequest)
        fun verifyFreeTrialAccount(freeTrialAccount: FreeTrialRequest)
    }
}
