package th.co.velravo.rest.client.upselling

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Pairs the upselling dialog's view and presenter: the presenter loads the user account and
 * requests a feature with a message, and the view receives the account, a completion callback,
 * messages and loading state.
 */
interface UpSellingDialogContract {

  interface View : BaseView<Presenter> {
    fun showMessage(message: String)
    fun setLoadingIndicator(active: Boolean)
    fun onAccountLoaded(account: UserAccount)
    fun onServiceRequested()
  }

  interface Presenter : BasePresenter {
    fun getUserAccount()
    fun requestService(userAccount: UserAccount, featureName: FeatureName, message: String)
  }

}
