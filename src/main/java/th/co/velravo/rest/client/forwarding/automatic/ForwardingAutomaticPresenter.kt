/*
 * Loads secretary phone numbers through the repository and gives the view only the call-center
 * entries, sorted by number. The view may be null, and every view call is null-safe, so a load
 * with no view runs but shows nothing. Only a remote load turns the loading indicator on and off.
 */
package th.co.velravo.rest.client.forwarding.automatic

import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class ForwardingAutomaticPresenter(val view: ForwardingAutomaticContract.View?,
                                   private val secretaryRepository: SecretaryPhoneNumberRepository
) : ForwardingAutomaticContract.Presenter {


    /**
     * Registers itself as the view's presenter when it is built, so the view can call back without
     * separate wiring.
     */
    init {
        this.view?.presenter = this
    }

    override fun start() {
    }

    override fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean) {
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }

        secretaryRepository.getSecretaryPhoneNumbers(account, isRemote, object : SecretaryPhoneNumberDataSource.LoadDataListCallback<SecretaryPhoneNumber> {

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error)
                // A remote error retries with isRemote false, so a failed remote load falls back to the
                // non-remote source. A failed non-remote load stops here.
                if (isRemote) {
                    getSecretaryNumbers(account, false)
                }
            }

            // The indicator is hidden only for remote loads because only remote loads turned it
            // on; the non-remote fallback after an error never shows it.
            override fun onDataListLoaded(result: List<SecretaryPhoneNumber>) {
                if (isRemote) {
                    view?.setLoadingIndicator(false)
                }
                // Keeps only entries whose type equals CALLCENTER exactly, case-sensitive, then
                // sorts them ascending by number. An empty result still reaches the view.
                val filteredNumbers = result.filter { it.type == "CALLCENTER" }.sortedBy { it.number }
                view?.onSecretaryNumbersLoaded(filteredNumbers)
            }
        })
    }
}
