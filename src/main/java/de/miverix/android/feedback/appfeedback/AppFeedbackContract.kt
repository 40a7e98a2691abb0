/*
 * Defines the view and presenter pair for the app feedback screen. The presenter reports loading
 * state, error text and a success message to the View, and the View holds its Presenter through
 * BaseView.
 */
package de.miverix.android.feedback.appfeedback

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface AppFeedbackContract {
    interface View : BaseView<Presenter> {
        fun setLoadingIndicator(active: Boolean)
        fun showSubConcernList(secretarySubConcernsName: List<String>): Unit
        /**
         * Both callers pass a non-null string, so the null default is never used by the presenter.
         */
        fun showErrorMessage(message: String? = null)
        /**
         * The presenter passes a string resource id here, not literal text.
         */
        fun showSuccessfullyMessage(message: Int)
    }

    interface Presenter : BasePresenter {
        fun onAccountChanged(account: UserAccount)
        fun sendAppFeedback(
            messageContent: String,
            attachments: List<Any?>?,
            selectedItem: String,
            languageId: String,
            brandId: String
        )
    }
}
