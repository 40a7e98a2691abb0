/*
 * Sends the user's upgrade request for the dialog fragment and reports back to it through the view
 * contract. getUserAccount fetches the active account and hands it to the view. requestService
 * then wraps the typed message in a FeedbackRequest and sends it, turning the view's loading
 * indicator on before the call and off when it returns. Only one view is held, and its presenter
 * field is set to this at construction.
 */
package th.co.velravo.rest.client.upselling

import android.content.Context
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.useraccount.UserAccount

class UpSellingDialogPresenter(val context: Context,
                               private val feedbackRepository: FeedbackRepository,
                               private val accountManager: AccountManager,
                               val view: UpSellingDialogContract.View) : UpSellingDialogContract.Presenter {

    init {
        view.presenter = this
    }

    override fun start() {
        //Do nothing
    }

    override fun requestService(userAccount: UserAccount, featureName: FeatureName, message: String) {
        view.setLoadingIndicator(true)
        val feedbackRequest = getFeedbackRequest(userAccount, featureName, message)
        // On both paths the callback hides the loading indicator first. Success hands control to
        // the view's onServiceRequested, and failure only shows the message, with a null message
        // shown as an empty string.
        feedbackRepository.sendFeedback(userAccount.userAccountId, feedbackRequest, null, object : FeedbackDataSource.GetDataCallback<Boolean?>{
            override fun onDataLoaded(result: Boolean?) {
                view.setLoadingIndicator(false)
                view.onServiceRequested()
            }

            override fun onError(errorMsg: String?) {
                view.setLoadingIndicator(false)
                view.showMessage(errorMsg ?: "")
            }
        })
    }

    private fun getFeedbackRequest(userAccount: UserAccount, featureName: FeatureName, message: String) : FeedbackRequest {
        // Only CAI_EXTERNAL_LINK gets its own id and concern type. Every other feature,
        // TARIFF_UPDATE included, falls to the else branch with 335 and "TARIFF_UPDATE". Both
        // branches copy the same account fields.
        return when(featureName) {
            FeatureName.CAI_EXTERNAL_LINK -> {
                FeedbackRequest(
                        336,
                        userAccount.brandId,
                        userAccount.phoneServiceId,
                        userAccount.customerId,
                        userAccount.language,
                        message).apply { concernType = "CAI_EXTERNAL_LINK" }
            }
            else -> {
                FeedbackRequest(
                        335,
                        userAccount.brandId,
                        userAccount.phoneServiceId,
                        userAccount.customerId,
                        userAccount.language,
                        message).apply { concernType = "TARIFF_UPDATE" }
            }
        }
    }

    override fun getUserAccount() {
        // On error the view never receives an account, so taps on its send button keep being
        // ignored.
        accountManager.getActiveAccount(object : AccountsDataSource.GetDataCallback<UserAccount>{
            override fun onDataLoaded(data: UserAccount) {
                view.onAccountLoaded(data)
            }
            override fun onError(errorMsg: String?) {
                view.showMessage(errorMsg ?: "")
            }
        })
    }


}
