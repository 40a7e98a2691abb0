/*
 * Drives the try-out screen by fetching secretary phone numbers and by building and sending a
 * feedback request after the user's first call. Each operation turns the view's loading indicator
 * on. The repository callback then turns it off and either delivers the result or shows the error
 * text. The feedback repository is created lazily from the context, while the secretary repository
 * and the account come from the constructor.
 */
package th.co.velravo.rest.client.onboarding.views.tryout

import android.content.Context
import th.co.velravo.rest.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class TryOutPresenter constructor(
    private val context : Context,
    private val account: UserAccount,
    private val view: TryOutContract.View,
    private val secretaryRepository: SecretaryPhoneNumberRepository
) : TryOutContract.Presenter {

    override fun start() {

    }

    private val feedbackRepository: FeedbackRepository by lazy {
        Injection.provideFeedbackRepository(context)
    }

    /**
     * The loading indicator is switched on and off on success only when isRemote is true, while
     * onError hides it in both cases. The account argument, not the constructor's account, is what
     * gets passed to the repository.
     */
    override fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean) {
        if (isRemote)
            view?.setLoadingIndicator(true)

        secretaryRepository.getSecretaryPhoneNumbers(account, isRemote, object : SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber> {
            override fun onDataListLoaded(result: List<SecretaryPhoneNumber>) {
                if (isRemote)
                    view?.setLoadingIndicator(false)

                view?.onSecretaryNumbersLoaded(result)
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error ?: "")
            }

        })
    }

    /**
     * Builds a labelled request whose body is a text summary of the rating and of the constructor
     * account's identifiers. For a rating of 4, the labels start with rating:4 and the body starts
     * with "rated: 4".
     */
    override fun submitFeedback(rating: Int, message: String?, calledBackNumber: Long?) {

        val labels = listOf(
            "rating:$rating",
            "subtype:proactive",
            "case:after_first_call"
        )

        val brand = context.getString(R.string.app_name)

        var feedbackMessage =
            "rated: $rating\ntype of feedback: *APP:OTHER*\nproactive feedback at: *after_first_call*\n\n" +
                    "reported by: *${account.username}*\nuser account id: ${account.userAccountId}\nphoneservice id: ${account.phoneServiceId}" +
                    "\ncustomer id: ${account.customerId}\nlanguage id: ${account.language}\nbrand: ${brand} (${account.brandId})\n\n"

        val request = FeedbackRequest(
            concernId = 156,
            brandId = account.brandId,
            phoneServiceId = account.phoneServiceId,
            customerId = account.customerId,
            language = 1,
            message = message ?: "",
            body = feedbackMessage
        )

        // A non-null call-back number is stored as the sender telephone and marks the request as a
        // call-back request. When it is null, both fields keep the values FeedbackRequest gives
        // them by default.
        if (calledBackNumber != null){
            request.senderTelephone = calledBackNumber
            request.callBackRequest = true
        }
        request.concernType = "OTHER"
        request.labels = labels

        view?.setLoadingIndicator(true)

        feedbackRepository?.sendFeedback(
            account.userAccountId, request, null,
            object : FeedbackDataSource.GetDataCallback<Boolean?> {
                override fun onDataLoaded(result: Boolean?) {
                    view?.setLoadingIndicator(false)
                    view?.showFeedbackSuccessfullySent(account.userAccountId)
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error ?: "")
                }
            })
    }
}
