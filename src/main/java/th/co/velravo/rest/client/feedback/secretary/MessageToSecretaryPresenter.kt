/*
 * Drives the message-to-secretary screen through FeedbackRepository and reports back through the
 * optional view. start() loads concerns remotely; on success the presenter reads the secretary
 * concerns separately and passes their combined sub-concerns to the view. sendMessage finds the
 * chosen sub-concern, builds a FeedbackRequest from the user account and sends it. The loading
 * indicator is turned on before each remote request and off in both its success and error
 * callbacks.
 */
package th.co.velravo.rest.client.feedback.secretary

import android.content.Context
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.ConcernUtils
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.feedback.SubConcern
import th.co.velravo.rest.model.useraccount.UserAccount

class MessageToSecretaryPresenter constructor(
    private val context: Context,
    val view: MessageToSecretaryContract.View?,
    private var userAccount: UserAccount,
    private val feedbackRepository: FeedbackRepository
) : MessageToSecretaryContract.Presenter {

    private var isFirstLoaded: Boolean = false

    init {
        // The presenter attaches itself to the view so the view can call back into it; when the
        // view is null this does nothing.
        view?.presenter = this
    }

    /**
     * The sub-concerns of every secretary concern are searched, as the spinner shows them all. If
     * none matches the mapped type, nothing is sent and the view gets no loading or error signal.
     */
    override fun sendMessage(concernType: String?, message: String?, calledBackNumber: Long?) {

        feedbackRepository.getSecretaryConcerns { it ->
            var concernId: Int? = null
            // Null concerns add no sub-concerns, and a null concernType is mapped as an empty
            // string; across all concerns, the first sub-concern in order whose type equals the
            // mapped value wins.
            val concern = it.flatMap { it?.subConcerns.orEmpty() }.firstOrNull { it.type == ConcernUtils.getConcernType(context, concernType ?: "") }
            concernId = concern?.id
            concernId?.let {
                val feedback = FeedbackRequest(
                    concernId = concernId,
                    brandId = userAccount.brandId,
                    phoneServiceId = userAccount.phoneServiceId,
                    customerId = userAccount.customerId,
                    language = userAccount.language,
                    message = message ?: ""
                )

                // Only a non-null number marks the request as a call-back request and sets the
                // sender telephone; otherwise those fields keep the values FeedbackRequest gives
                // them.
                calledBackNumber?.let {
                    feedback.callBackRequest = true
                    feedback.senderTelephone = calledBackNumber
                }

                view?.setLoadingIndicator(true)
                feedbackRepository.sendFeedback(userAccount.userAccountId, feedback, null, object : FeedbackDataSource.GetDataCallback<Boolean?> {
                    override fun onDataLoaded(result: Boolean?) {
                        view?.setLoadingIndicator(false)
                        // The Boolean result is not checked, so any success callback, even with
                        // false or null, reports the feedback as sent.
                        view?.onFeedbackSent()
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                        // A null error message is shown as an empty string.
                        view?.showErrorMessage(error ?: "")
                    }
                })
            }
        }

    }

    override fun start() {
        fetchConcerns(true)
    }

    private fun fetchConcerns(isRemote: Boolean) {
        view?.setLoadingIndicator(true)
        // The loaded list itself is not used here; success only triggers
        // getMessageToSecretaryConcerns, which reads the secretary concerns from the repository
        // again. The indicator is turned off before that second read and is not shown during it.
        feedbackRepository.getConcerns(userAccount.userAccountId, "mobile_app", isRemote, object : FeedbackDataSource.LoadDataListCallback<Concern?> {
            override fun onDataListLoaded(result: List<Concern?>) {
                view?.setLoadingIndicator(false)
                getMessageToSecretaryConcerns()
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showErrorMessage(error ?: "")
            }
        })
    }

    override fun getMessageToSecretaryConcerns() {
        feedbackRepository.getSecretaryConcerns { it ->
            val subConcerns = mutableListOf<SubConcern>()
            // Sub-concerns keep the order of their concerns, null entries are skipped, and an
            // empty list is still passed to the view.
            it.forEach {
                it?.subConcerns?.let {
                    subConcerns.addAll(it)
                }
            }
            view?.onConcernsLoaded(subConcerns)
        }
    }
}
