/*
 * Defines how the proactive feedback dialog and its presenter talk to each other. The view
 * forwards each dialog event and the final rating to the presenter, tagged with the
 * ProActiveFeedbackFunction that triggered it. The presenter drives the view's loading state and
 * messages, and confirms success with the user account id.
 */
package th.co.velravo.rest.client.feedback.proactive

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.feedback.tracking.data.local.ProActiveFeedbackFunction

interface ProActiveFeedbackDialogContract {
    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(isActive: Boolean)
        fun showMessage(message: String?)
        fun showFeedbackSuccessfullySent(userAccountId: Int)
    }

    interface Presenter : BasePresenter {
        fun onFeedbackDialogAsked(function: ProActiveFeedbackFunction)
        fun onFeedbackDialogCanceled(function: ProActiveFeedbackFunction)
        fun onFeedbackDialogSent(function: ProActiveFeedbackFunction)
        fun onFeedbackDialogOptOuted(function: ProActiveFeedbackFunction, value: Boolean)
        fun submitFeedback(function: ProActiveFeedbackFunction, rating: Int, message: String?, calledBackNumber: Long?)
    }
}
