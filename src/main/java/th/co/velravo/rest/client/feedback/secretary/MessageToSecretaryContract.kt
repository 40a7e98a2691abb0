/*
 * Pairs the screen's view and presenter: the presenter loads the sub-concerns and sends a message
 * with an optional call-back number, and the view reports the outcome through its loading
 * indicator, the loaded concerns, a sent confirmation or an error text.
 */
package th.co.velravo.rest.client.feedback.secretary

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.feedback.SubConcern

interface MessageToSecretaryContract {

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun onConcernsLoaded(concerns: List<SubConcern>)

        fun onFeedbackSent()

        fun showErrorMessage(error: String)
    }

    interface Presenter : BasePresenter {

        fun getMessageToSecretaryConcerns()

        fun sendMessage(
            concernType: String?,
            message: String?,
            calledBackNumber: Long?
        )
    }
}
