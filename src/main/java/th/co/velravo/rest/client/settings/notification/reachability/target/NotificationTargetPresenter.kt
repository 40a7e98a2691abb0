/*
 * Loads the reachability list for the user account given at construction and keeps the last list
 * received, so a later delete can remove every entry of it one after another. Construction
 * registers the presenter on the view, and results flow back through the view's callbacks. The
 * loading indicator is shown only for remote loads and around each single delete.
 */
package th.co.velravo.rest.client.settings.notification.reachability.target

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

class NotificationTargetPresenter(
    private val userAccount: UserAccount,
    private val documentNotificationsRepository: DocumentNotificationsRepository,
    private val view: NotificationTargetContract.View?
) : NotificationTargetContract.Presenter {

    /**
     * Null until the first successful load, so a delete before any load does nothing.
     */
    private var cachedReachabilityList: List<Reachability>? = null

    init {
        // Constructing the presenter is what connects it to the fragment.
        view?.presenter = this
    }

    override fun start() {
    }

    override fun getReachabilityList(
        account: UserAccount,
        isRemote: Boolean,
        notificationType: DocumentNotificationType
    ) {
        // Local loads never show the spinner.
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }
        documentNotificationsRepository.getReachabilityList(
            userAccount.userAccountId, userAccount.phoneServiceId, isRemote,
            notificationType,
            object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
                override fun onDataListLoaded(reachabilityList: List<Reachability>) {
                    // Updated even when no view is attached, so a later delete still works on it.
                    cachedReachabilityList = reachabilityList
                    view?.also {
                        view.onReachabilityListLoaded(reachabilityList)
                        if (isRemote) {
                            view.setLoadingIndicator(false)
                        }
                    }
                }

                override fun onError(message: String?) {
                    // A failed load only hides the spinner; the message is not shown.
                    view?.setLoadingIndicator(false)
                }
            })
    }

    override fun deleteReachabilityList(notificationType: DocumentNotificationType) {
        // Deletes a snapshot of the cache, then reloads from the local source; the callback's
        // success flag is ignored.
        cachedReachabilityList?.also {
            deleteReachabilityList(userAccount, it, callback = {
                getReachabilityList(userAccount, false, notificationType)
            })
        }
    }

    // Deletes the reachabilities one after another and invokes the callback once the list is empty
    private fun deleteReachabilityList(
        account: UserAccount,
        reachabilityList: List<Reachability>,
        callback: (success: Boolean) -> Unit
    ) {
        // An empty list invokes the callback at once, so an empty cache still leads to a reload.
        if (reachabilityList.isEmpty()) {
            callback.invoke(true)
            return
        }
        val reachability = reachabilityList.first()
        // A null id is sent as 0.
        val id = reachability.reachabilityId ?: 0
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.deleteReachability(
            userAccount.userAccountId, userAccount.phoneServiceId, id,
            object : DocumentNotificationsDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    view?.setLoadingIndicator(false)
                    // Copies the list and drops the item just handled, e.g. [A, B, C] becomes [B,
                    // C], then [C], then empty, which invokes the callback.
                    val newList = reachabilityList.toMutableList()
                    newList.remove(reachability)
                    deleteReachabilityList(account, newList, callback)
                }

                // A failed delete shows its message and still goes on with the remaining items, so
                // one failure does not stop the rest.
                override fun onError(message: String?) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(message)
                    val newList = reachabilityList.toMutableList()
                    newList.remove(reachability)
                    deleteReachabilityList(account, newList, callback)
                }
            })
    }
}
