/*
 * Backs the voicemail settings screen by loading the user's secretary phone numbers together with
 * the answering machine configuration, joining them by numeric id, and handing the result to the
 * view. Edits to the answering machine or to a number's link state go to the repositories and then
 * trigger a reload through getVoicemailNumbers. Two further actions send feedback requests that
 * ask for an extra service. Every repository call is asynchronous, and results arrive through
 * anonymous callbacks that toggle the view's loading indicator. The view is nullable, so each call
 * to it is skipped when none is attached.
 */
package th.co.velravo.rest.client.settings.voicemails

import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Presenter for the voicemail numbers contract; holds no state of its own beyond the repositories
 * and the view.
 */
class VoicemailNumbersPresenter(
        private val phoneServiceRepository: PhoneServiceRepository,
        private val secretaryPhoneNumberRepository: SecretaryPhoneNumberRepository,
        private val feedbackRepository: FeedbackRepository,
        val view: VoicemailNumbersContract.View?) : VoicemailNumbersContract.Presenter {

    init {
        // Registers itself with the view so the view can call back into this presenter.
        view?.presenter = this
    }

    /**
     * Loads in two steps: secretary numbers first, then the answering machine; the indicator is
     * shown only when isRemote is true.
     */
    override fun getVoicemailNumbers(account: UserAccount, isRemote: Boolean) {
        if (isRemote) view?.setLoadingIndicator(true)
        secretaryPhoneNumberRepository.getSecretaryPhoneNumbers(account, isRemote, object : SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber> {
            override fun onDataListLoaded(secretaryPhoneNumbers: List<SecretaryPhoneNumber>) {
                // The answering machine is requested only after the numbers arrive, because its
                // ids are resolved against that list.
                phoneServiceRepository.getAnsweringMachine(account.userAccountId, account.phoneServiceId, isRemote,
                        object : PhoneServiceDataSource.GetDataCallback<AnsweringMachine> {
                            override fun onDataLoaded(answeringMachine: AnsweringMachine) {
                                if (isRemote) view?.setLoadingIndicator(false)
                                if (answeringMachine == null) {
                                    view?.onVoicemailNumberEmpty()
                                } else {
                                    // Converts the stored voice box id to Int and picks the
                                    // matching number, e.g. id "12" selects the number whose id is
                                    // 12; with no match the field becomes null, and with a null id
                                    // it is left unchanged.
                                    answeringMachine.voiceBoxNumberId?.toInt()?.let { voiceBoxId ->
                                        answeringMachine.voiceBoxNumber = secretaryPhoneNumbers.firstOrNull { it.id == voiceBoxId }
                                    }
                                    // Skipped for a null or empty id list, so
                                    // linkedCallCenterNumbers keeps its previous value in that
                                    // case.
                                    if(!answeringMachine.linkedCallCenterNumberIds.isNullOrEmpty()){
                                        val linkedNumbers = mutableListOf<SecretaryPhoneNumber>()
                                        // Resolves each linked id in order and silently drops ids
                                        // with no matching number, e.g. ids 3 and 7 with only 3
                                        // loaded yield a one-element list.
                                        answeringMachine.linkedCallCenterNumberIds?.forEach { numId ->
                                            secretaryPhoneNumbers.firstOrNull { it.id == numId.toInt() }
                                                    ?.let {
                                                        linkedNumbers.add(it)
                                                    }
                                        }
                                        answeringMachine.linkedCallCenterNumbers = linkedNumbers
                                    }
                                    view?.onVoicemailNumbersLoaded(answeringMachine, secretaryPhoneNumbers)
                                }
                            }

                            // A failed answering machine load still delivers the numbers, with a
                            // null machine, so the view can show them.
                            override fun onError(error: String?) {
                                view?.onVoicemailNumbersLoaded(null, secretaryPhoneNumbers)
                                if (isRemote) view?.setLoadingIndicator(false)
                            }

                        })


            }

            // When the numbers fail to load, the answering machine is never requested.
            override fun onError(error: String) {
                view?.showMessage(error)
                if (isRemote) view?.setLoadingIndicator(false)
            }

        })
    }

    /**
     * Always shows the loading indicator, regardless of source.
     */
    override fun updateAnsweringMachine(account: UserAccount, answeringMachine: AnsweringMachine) {
        view?.setLoadingIndicator(true)
        phoneServiceRepository.updateAnsweringMachine(account.userAccountId, account.phoneServiceId, answeringMachine,
                object : PhoneServiceDataSource.GetDataCallback<AnsweringMachine> {
                    override fun onDataLoaded(answeringMachine: AnsweringMachine) {
                        view?.setLoadingIndicator(false)
                        // Reloads with isRemote false, so the reload never shows the indicator
                        // again after it was hidden just above.
                        getVoicemailNumbers(account, false)
                        view?.onAnsweringUpdated()
                    }

                    override fun onError(error: String?) {
                        // A null error is shown as an empty message.
                        view?.showMessage(error ?: "")
                        view?.setLoadingIndicator(false)
                    }
                })
    }

    override fun updateLinkedSecretaryNumber(account: UserAccount, secretaryPhoneNumber: SecretaryPhoneNumber, isLinked: Boolean) {
        view?.setLoadingIndicator(true)
        secretaryPhoneNumberRepository.updateLinkedSecretaryNumber(account, secretaryPhoneNumber, isLinked,
                object : SecretaryPhoneNumberDataSource.GetDataCallback<SecretaryPhoneNumber> {
                    override fun onDataLoaded(result: SecretaryPhoneNumber) {
                        // Reloads remotely, which keeps the indicator visible; the reload's own
                        // callbacks hide it, which is why it is not turned off here.
                        getVoicemailNumbers(account, true)
                        view?.onLinkedSecretaryNumberUpdated(secretaryPhoneNumber, isLinked)
                    }

                    override fun onError(error: String) {
                        view?.showMessage(error)
                        view?.setLoadingIndicator(false)
                    }
                })
    }

    /**
     * Sends a feedback request tagged with a fixed numeric argument and a concern type; the
     * Boolean result is ignored and any success reports the service as requested.
     */
    override fun requestVoicemailService(userAccount: UserAccount, message: String) {
        val feedbackRequest = FeedbackRequest(175, phoneServiceId = userAccount.phoneServiceId, customerId = userAccount.customerId,
                brandId = userAccount.brandId, language = userAccount.language, message = message)
        feedbackRequest.concernType = "BOOK_ANSWERING_MACHINE"
        view?.setLoadingIndicator(true)
        feedbackRepository.sendFeedback(userAccount.userAccountId,feedbackRequest,
                null,object : FeedbackDataSource.GetDataCallback<Boolean?> {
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

    /**
     * Same flow as requestVoicemailService, differing only in the numeric argument and the concern
     * type.
     */
    override fun requestExtensionService(userAccount: UserAccount, message: String) {
        val feedbackRequest = FeedbackRequest(178, phoneServiceId = userAccount.phoneServiceId, customerId = userAccount.customerId,
                brandId = userAccount.brandId, language = userAccount.language, message = message)
        feedbackRequest.concernType = "BOOK_24_H_SERVICE"
        view?.setLoadingIndicator(true)
        feedbackRepository.sendFeedback(userAccount.userAccountId,feedbackRequest,
                null,object : FeedbackDataSource.GetDataCallback<Boolean?> {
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

    /**
     * Does nothing; data is loaded only when getVoicemailNumbers is called.
     */
    override fun start() {

    }
}
