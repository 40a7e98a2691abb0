/*
 * Declares the contract between the notification settings screen and its presenter: the View shows
 * results and progress states, and the Presenter takes a user account and, where needed, a
 * DocumentNotificationType to load, create, update or delete notifications. Most results come back
 * through View callbacks such as onReachabilityListLoaded or onDocumentNotificationLoaded.
 * hasAvailableReachability and checkIsNotificationEnable answer through a lambda supplied by the
 * caller instead. The View is typed with a nullable Presenter, so an implementation may hold none.
 */
package th.co.velravo.rest.client.onboarding.views.howtonotifyyou

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

interface HowToNotifyYouContract {
    interface View : BaseView<Presenter?> {
        fun showSnackBar(resId: Int)
        fun showSnackBar(message: String)
        fun showMessage(message: String)
        fun setLoadingIndicator(active: Boolean)
        fun setBtnReceiveLoading(isProgressLoading: Boolean)
        fun onReachabilityListLoaded(reachabilityList: List<Reachability>)
        fun onDocumentNotificationLoaded(documentNotifications: List<DocumentNotification>, shouldScrollBottom:Boolean)
        fun onDocumentNotificationCreated(documentNotification: DocumentNotification)
        fun onDocumentNotificationUpdated(documentNotification:DocumentNotification)
        fun onAppNotificationLoaded(userAccount: UserAccount, isEnable: Boolean,shouldScrollBottom: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getVisibleFeature(account: UserAccount)
        /**
         * These are mutable properties on an interface, so every Presenter implementation must
         * back them with its own state.
         */
        var whatsAppShow: Boolean
        var webHookShow: Boolean
        fun getReachabilityList(userAccount: UserAccount)
        fun getDocumentNotification(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            shouldScrollBottom: Boolean
        )
        /**
         * Returns nothing directly; the Boolean passed to callback tells the caller whether a
         * reachability is available for the given type.
         */
        fun hasAvailableReachability(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            callback: (hasAvailable: Boolean) -> Unit
        )
        fun createDocumentNotification(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            reachability: Reachability
        )
        fun getAppNotificationEnable(userAccount: UserAccount)
        fun updateAppNotificationEnable(isEnable: Boolean)
        fun checkIsNotificationEnable(account: UserAccount, callback: (isEnable: Boolean) -> Unit)
        fun deleteCallNoteNotification(userAccount: UserAccount, notificationType: DocumentNotificationType, documentNotification: DocumentNotification)
    }
}
