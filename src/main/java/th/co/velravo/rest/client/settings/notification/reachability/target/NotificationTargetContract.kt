/*
 * Pairs a view and a presenter for the target screen. The presenter loads or deletes reachability
 * entries for a notification type, with the isRemote flag passed when loading. The view receives
 * the loaded list, loading state and messages.
 */
package th.co.velravo.rest.client.settings.notification.reachability.target

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

interface NotificationTargetContract {

    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)


        fun onReachabilityListLoaded(reachabilityList: List<Reachability>)

        fun showMessage(message: String?)
    }

    interface Presenter : BasePresenter {

        fun getReachabilityList(account: UserAccount, isRemote: Boolean, notificationType: DocumentNotificationType)

        fun deleteReachabilityList(notificationType: DocumentNotificationType)

    }

}
