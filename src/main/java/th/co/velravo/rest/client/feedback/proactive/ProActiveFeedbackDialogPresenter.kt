/*
 * Drives the proactive feedback dialog for one user account. Each dialog event is recorded through
 * TrackingManager under APP_PROACTIVE_FEEDBACK, with the function name as type and the event as
 * value. A submission is built into a FeedbackRequest and sent through FeedbackRepository. The
 * presenter attaches itself to the view on construction, and every view call is null-safe, so it
 * also runs with no view.
 */
package th.co.velravo.rest.client.feedback.proactive

import android.content.Context

import th.co.velravo.rest.R
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.ProActiveFeedbackFunction
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class ProActiveFeedbackDialogPresenter(private val context: Context, private val account: UserAccount,
                                       private val feedbackRepository: FeedbackRepository,
                                       private val view: ProActiveFeedbackDialogContract.View?) : ProActiveFeedbackDialogContract.Presenter {

    init {
        // Binds the view to this presenter at construction, so the view can forward events without
        // separate wiring.
        view?.presenter = this
    }

    override fun start() {
    }

    override fun onFeedbackDialogAsked(function: ProActiveFeedbackFunction) {
        TrackingManager.getInstance(context).tracking(account, TrackableFunction.APP_PROACTIVE_FEEDBACK,
                listOf(TrackingProperty("type", function.function), TrackingProperty("value", "asked")))
    }

    override fun onFeedbackDialogCanceled(function: ProActiveFeedbackFunction) {
        TrackingManager.getInstance(context).tracking(account, TrackableFunction.APP_PROACTIVE_FEEDBACK,
                listOf(TrackingProperty("type", function.function), TrackingProperty("value", "canceled")))    }

    override fun onFeedbackDialogSent(function: ProActiveFeedbackFunction) {
        TrackingManager.getInstance(context).tracking(account, TrackableFunction.APP_PROACTIVE_FEEDBACK,
                listOf(TrackingProperty("type", function.function), TrackingProperty("value", "sent")))
    }

    /**
     * A true value logs an opted_out event and disables tracking for this function. A false value
     * logs nothing and re-enables tracking, because the flag passed is the negation.
     */
    override fun onFeedbackDialogOptOuted(function: ProActiveFeedbackFunction, value: Boolean) {
        if (value) {
            TrackingManager.getInstance(context).tracking(account, TrackableFunction.APP_PROACTIVE_FEEDBACK,
                    listOf(TrackingProperty("type", function.function), TrackingProperty("value", "opted_out")))
        }
        TrackingManager.getInstance(context).setTrackingEnable(account.userAccountId, function, !value)
    }

    override fun submitFeedback(function: ProActiveFeedbackFunction, rating: Int, message: String?, calledBackNumber: Long?) {
        // Labels tag the request with the rating, the proactive subtype and the function name. For
        // example, rating 4 at function X gives rating:4, subtype:proactive, case:X.
        val labels = listOf(
                "rating:$rating",
                "subtype:proactive",
                "case:${function.function}")
        // The body is a plain-text summary of the rating, account and brand, and it always states
        // the type as APP:OTHER, matching the concernType set below.
        val body = "rated: $rating\ntype of feedback: *APP:OTHER*\nproactive feedback at: *${function.function}*\n\n" +
                "reported by: *${account.username}*\n" +
                "user account id: ${account.userAccountId}\n" +
                "phoneservice id: ${account.phoneServiceId}\n" +
                "customer id: ${account.customerId}\n" +
                "language id: ${account.language}\n" +
                "brand: ${context.getString(R.string.app_name)} (${account.brandId})\n\n"
        // A null message is sent as an empty string.
        val feedbackRequest =
                FeedbackRequest(156, account.brandId,
                        account.phoneServiceId, account.customerId, 1, message
                        ?: "", body = body)

        // A callback is requested only when a number is supplied, and that number becomes the
        // sender telephone.
        if (calledBackNumber != null) {
            feedbackRequest.callBackRequest = true
            feedbackRequest.senderTelephone = calledBackNumber
        }

        feedbackRequest.concernType = "OTHER"
        feedbackRequest.labels = labels

        // The loader is turned on before the request so that either callback can turn it off
        // again.
        view?.setLoadingIndicator(true)


        feedbackRepository.sendFeedback(account.userAccountId, feedbackRequest, null,
                object : FeedbackDataSource.GetDataCallback<Boolean?> {
                    override fun onDataLoaded(result: Boolean?) {
                        view?.setLoadingIndicator(false)
                        view?.showFeedbackSuccessfullySent(account.userAccountId)
                    }

                    // Failures only hide the loader, and the error text is not passed to the view.
                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                    }
                })
    }
}
