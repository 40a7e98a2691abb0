/*
 * Connects the waiting queue view to PhoneServiceRepository. It reads the status and writes a new
 * one, mapping a result of exactly "ACTIVE" to true and any other string to false. The init block
 * registers this presenter on the view, so constructing it is all the wiring needed. Every view
 * call uses a safe call, so a null view turns results into no-ops.
 */
package th.co.velravo.rest.client.settings.waitingqueue

import de.miverix.android.R
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository
import th.co.velravo.rest.model.useraccount.UserAccount

class WaitingQueuePresenter(
    private val phoneServiceRepository: PhoneServiceRepository,
    private val view: WaitingQueueContract.View?
) : WaitingQueueContract.Presenter {

    init {
        view?.presenter = this
    }

    override fun start() {
        // NOP
    }

    /**
     * Both callbacks hide the indicator again, but only for remote fetches, since only those
     * showed it.
     */
    override fun getWaitingQueueStatus(account: UserAccount, isRemote: Boolean) {
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }

        phoneServiceRepository.getWaitingQueue(account.userAccountId, account.phoneServiceId,
            isRemote, object : PhoneServiceDataSource.GetDataCallback<String> {
                override fun onDataLoaded(t: String) {
                    if (isRemote) {
                        view?.setLoadingIndicator(false)
                    }

                    // For example, "INACTIVE" or "active" both give false.
                    view?.onWaitingQueueStatusLoaded(t == "ACTIVE")
                }

                override fun onError(message: String?) {
                    if (isRemote) {
                        view?.setLoadingIndicator(false)
                    }

                    // A null error message becomes an empty toast.
                    view?.showMessage(message ?: "")
                }

            })
    }

    override fun updateWaitingQueueStatus(account: UserAccount, isActive: Boolean) {
        view?.setLoadingIndicator(true)

        phoneServiceRepository.updateWaitingQueueStatus(account.userAccountId,
            account.phoneServiceId, isActive, object : PhoneServiceDataSource.GetDataCallback<String> {
                override fun onDataLoaded(t: String) {
                    view?.setLoadingIndicator(false)
                    // The switch follows the server's returned status, while the snackbar text
                    // follows the requested isActive.
                    view?.onWaitingQueueStatusLoaded(t == "ACTIVE")

                    if (isActive) {
                        view?.showSnackBar(R.string.waiting_queue_enable)
                    } else {
                        view?.showSnackBar(R.string.waiting_queue_disable)
                    }
                }

                override fun onError(message: String?) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(message ?: "")
                    // Sets the switch to the opposite of the request, i.e. the state before the
                    // toggle. For example, a failed switch-on shows it off again.
                    view?.onWaitingQueueStatusLoaded(!isActive)
                }
            })
    }
}
