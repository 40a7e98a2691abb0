/*
 * Defines the contract between the add/edit reachability view and its presenter. The activity
 * passes the fragment as the view and the presenter as the object that fetches and changes data.
 * Most presenter calls return nothing and hand their results back through the View's on…Loaded,
 * onNotificationCreated/Deleted/Updated and showMessage methods, with setLoadingIndicator around
 * the work. The exceptions are hasDuplicatedReachabilityName, which answers directly, and
 * getDocumentNotifications, which reports through its own lambda.
 */
package th.co.velravo.rest.client.settings.notification.reachability.addedit

import android.content.ContentResolver
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

interface AddEditReachabilityContract {
    interface View : BaseView<Presenter?> {
        /**
         * The activity assigns this after creating or restoring the fragment, also falling back to
         * CALLNOTES there.
         */
        var notificationType: DocumentNotificationType

        fun showMessage(message: String?)

        fun setLoadingIndicator(active: Boolean)

        fun onReachabilityListLoaded(reachabilityList: List<Reachability>)

        fun onPhoneNumberSuggestionListLoaded(reachabilityList: List<Reachability>)

        fun onNotificationSourceLoaded(sources: List<DocumentNotification>)

        fun onNotificationCreated(documentNotification: DocumentNotification)

        fun onNotificationDeleted(documentNotification: DocumentNotification)

        fun onNotificationUpdated(documentNotification: DocumentNotification)
    }

    interface Presenter : BasePresenter {
        fun getReachabilityList(
            account: UserAccount,
            isRemote: Boolean,
            notificationType: DocumentNotificationType
        )

        /**
         * Returns its answer directly as a Boolean, unlike the other presenter calls, so it can be
         * used inline when checking a name.
         */
        fun hasDuplicatedReachabilityName(name: String): Boolean

        /**
         * Takes a ContentResolver so suggestions can be read from a content provider. The result
         * arrives through onPhoneNumberSuggestionListLoaded.
         */
        fun createPhoneNumberSuggestionList(contentResolver: ContentResolver)

        fun fetchDocumentNotificationsSource(
            documentType: DocumentNotificationType,
            reachabilityId: Int
        )

        /**
         * Delivers its list to the given lambda instead of a View method, so each caller decides
         * what to do with it.
         */
        fun getDocumentNotifications(
            reachabilityId: Int,
            callback: (documentNotifications: List<DocumentNotification>) -> Unit
        )

        fun createNotification(
            notificationType: DocumentNotificationType,
            documentNotification: DocumentNotification
        )

        fun deleteNotification(
            notificationType: DocumentNotificationType,
            documentNotification: DocumentNotification
        )

        fun updateNotification(
            notificationType: DocumentNotificationType,
            documentNotification: DocumentNotification,
            isApplyAll: Boolean
        )
    }
}
