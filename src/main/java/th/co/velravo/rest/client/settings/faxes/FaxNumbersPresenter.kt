/*
 * Loads a user's fax numbers through the phone service repository and files a request for a fax
 * number as a feedback message, passing each result or error on to the view. The presenter
 * attaches itself to the view when it is built, so the view can call back into it. Every view call
 * is null-safe, so a presenter built with a null view still makes the repository calls but shows
 * nothing.
 */
package th.co.velravo.rest.client.settings.faxes

import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * An implementation for presenter which implements [FaxNumbersContract.Presenter].
 *
 */

class FaxNumbersPresenter(
    private val phoneServiceRepository: PhoneServiceRepository,
    private val feedbackRepository: FeedbackRepository,
    private val view: FaxNumbersContract.View?) : FaxNumbersContract.Presenter {

    /**
     * Runs at construction, so the view already holds this presenter before any fetch or request
     * method is called.
     */
    init {
        view?.presenter = this
    }

    override fun start() {

    }

    /**
     * Only a remote load shows the loading indicator, and it is hidden in whichever callback
     * fires. A local load neither touches the indicator nor reports an empty result, so an empty
     * local result just hands an empty list to the view. For example, a remote load returning no
     * numbers calls onFaxNumbersLoaded with an empty list, hides the indicator, then calls
     * onFaxNumberEmpty.
     */
    override fun fetchFaxNumbers(account: UserAccount, isRemote: Boolean) {
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }

        phoneServiceRepository.getFaxNumbers(account.userAccountId, isRemote, object : PhoneServiceDataSource.LoadDataListCallback<FaxNumber> {
            override fun onDataListLoaded(result: List<FaxNumber>) {
                view?.onFaxNumbersLoaded(result)
                if (isRemote) {
                    view?.setLoadingIndicator(false)

                    if (result.isEmpty()) {
                        view?.onFaxNumberEmpty()
                    }
                }
            }

            override fun onError(error: String?) {
                // A null error is still shown, as an empty message.
                view?.showMessage(error ?: "")
                if (isRemote) {
                    view?.setLoadingIndicator(false)
                }
            }

        })
    }

    /**
     * Builds the request from the account's ids and language plus the user's text, tags it with
     * the fax concern type, and sends it. Unlike fetchFaxNumbers, it always shows the indicator.
     */
    override fun requestFaxNumber(account: UserAccount, message: String) {
        val phoneServiceId = account.phoneServiceId
        val customerId = account.customerId
        val brandId = account.brandId
        val language = account.language

        val feedbackRequest = FeedbackRequest(
            176,
            brandId,
            phoneServiceId,
            customerId,
            language,
            message
        )

        feedbackRequest.concernType = "BOOK_FAX_SERVICE"

        view?.setLoadingIndicator(true)

        feedbackRepository.sendFeedback(account.userAccountId, feedbackRequest, null, object : FeedbackDataSource.GetDataCallback<Boolean?> {
            // The Boolean result is not checked, so any success callback, even with false or null,
            // counts as a completed request.
            override fun onDataLoaded(result: Boolean?) {
                view?.setLoadingIndicator(false)
                view?.onServiceRequested()
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error ?: "")
            }
        })

    }
}
