/*
 * The presenter loads secretary phone numbers through the repository and passes the call-center
 * entries to the view. In init it registers itself with the view. Each load reports back through
 * the view's loading indicator and either the result list or a message.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class ForwardingCallToUsPresenter(
    val view: ForwardingCallToUsContract.View?,
    private val secretaryRepository: SecretaryPhoneNumberRepository
) : ForwardingCallToUsContract.Presenter {

    private var isFirstLoaded = false

    init {
        // The view is nullable, so registration and every later view call are skipped when there
        // is no view.
        view?.presenter = this
    }

    override fun start() {
    }

    override fun getSecretaryNumbers(
        account: UserAccount,
        isRemote: Boolean
    ) {
        // Only remote loads turn the loading indicator on, so only they turn it off when loading
        // succeeds.
        if (isRemote)
            view?.setLoadingIndicator(true)
        secretaryRepository.getSecretaryPhoneNumbers(account, isRemote,
            object : SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber> {
                override fun onDataListLoaded(result: List<SecretaryPhoneNumber>) {
                    if (isRemote)
                        view?.setLoadingIndicator(false)
                    // Only entries of type CALLCENTER are kept, ordered by number; for example,
                    // with types CALLCENTER, OTHER and CALLCENTER, the two call-center entries are
                    // passed on in number order.
                    view?.onSecretaryNumbersLoaded(
                        result.filter { it.type == "CALLCENTER" }.sortedBy { it.number }
                    )
                }

                override fun onError(error: String) {
                    // The indicator is hidden on error even for local loads, which never showed
                    // it.
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error ?: "")
                }
            })
    }
}
