/*
 * Loads feedback concerns and sends app feedback for the current account, reporting progress
 * through an optional view. start triggers concern loading. sendAppFeedback finds the chosen
 * sub-concern, builds a FeedbackRequest from account fields and submits it with any attachments.
 * onAccountChanged can replace the account, and later requests then use the new account's ids.
 * Every view call is null-safe, so the presenter also runs without a view.
 */
package de.miverix.android.feedback.appfeedback

import de.miverix.android.R
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.useraccount.UserAccount

class AppFeedbackPresenter(
    private var account: UserAccount,
    private val feedbackRepository: FeedbackRepository,
    private val view: AppFeedbackContract.View?
) : AppFeedbackContract.Presenter {
    private var firstLoad: Boolean = false

    init {
        // Registers this presenter with the view during construction, before any start call.
        view?.presenter = this
    }

    override fun onAccountChanged(account: UserAccount) {
        this.account = account
    }

    override fun start() {
        // firstLoad begins false, so the first start forces a reload and later calls pass isForced
        // as false.
        loadSubconcern(!firstLoad)
        firstLoad = true
    }

    private fun loadSubconcern(isForced: Boolean) {
        view?.setLoadingIndicator(true)

        feedbackRepository.getConcerns(account.userAccountId, "mobile_app", isForced, object : FeedbackDataSource.LoadDataListCallback<Concern?> {
            // The loaded concerns are not handed to the view; this callback only hides the
            // indicator.
            override fun onDataListLoaded(result: List<Concern?>) {
                view?.setLoadingIndicator(false)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showErrorMessage(error ?: "")
            }
        })
    }

    override fun sendAppFeedback(
        messageContent: String,
        attachments: List<Any?>?,
        selectedSubConcern: String,
        languageId: String,
        brandId: String
    ) {
        // Only the first app concern's sub-concerns are searched, matching on type. If nothing
        // matches, no request is sent and the view is not notified.
        feedbackRepository.getAppConcerns { concerns ->
            val subConcern = concerns.firstOrNull()?.subConcerns?.firstOrNull { it.type == selectedSubConcern }

            if (subConcern != null) {
                // Brand and language come from account, not from the brandId and languageId
                // arguments.
                val feedbackRequest = FeedbackRequest(
                    subConcern.id,
                    account.brandId,
                    account.phoneServiceId,
                    account.customerId,
                    account.language,
                    messageContent
                )

                // The indicator appears only once a matching sub-concern exists.
                view?.setLoadingIndicator(true)

                feedbackRepository.sendFeedback(
                    account.userAccountId,
                    feedbackRequest,
                    attachments,
                    object : FeedbackDataSource.GetDataCallback<Boolean?> {
                        override fun onDataLoaded(result: Boolean?) {
                            view?.setLoadingIndicator(false)
                            // Shown for any result value, including false or null.
                            view?.showSuccessfullyMessage(R.string.message_to_secretary_success_text)
                        }

                        override fun onError(error: String?) {
                            view?.setLoadingIndicator(false)
                            view?.showErrorMessage(error ?: "")
                        }

                    })
            }
        }
    }

}
