/*
 * Pairs the waiting queue View and Presenter. The presenter reads or changes the queue status and
 * reports back through the View's loading, message, snackbar and loaded-status callbacks.
 */
package th.co.velravo.rest.client.settings.waitingqueue

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface WaitingQueueContract {

    interface View : BaseView<Presenter?> {

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String)

        fun onWaitingQueueStatusLoaded(isActive: Boolean)

        fun showSnackBar(message: String?)

        fun showSnackBar(resId: Int)
    }

    interface Presenter : BasePresenter {

        /**
         * isRemote chooses between a remote fetch and the repository's other source. Only the
         * remote fetch shows the loading indicator.
         */
        fun getWaitingQueueStatus(account: UserAccount, isRemote: Boolean)

        fun updateWaitingQueueStatus(account: UserAccount, isActive: Boolean)
    }
}
