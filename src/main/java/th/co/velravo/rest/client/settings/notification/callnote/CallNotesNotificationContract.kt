/*
 * Sets the contract between the call-notes notification screen and its presenter. Most Presenter
 * requests take the account and often the document notification type on each call, rather than
 * holding them as state. The View declares callbacks named after the results of those requests:
 * loaded lists and settings, created or updated notifications, and webhook test outcomes.
 * hasAvailableReachability alone hands its answer to a lambda instead.
 */
package th.co.velravo.rest.client.settings.notification.callnote

import androidx.annotation.StringRes
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.settings.notification.data.local.CallNoteNotificationType
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.phoneservice.Language
import th.co.velravo.rest.model.useraccount.UserAccount

interface CallNotesNotificationContract {

    /**
     * The view holds a nullable Presenter through BaseView.
     */
    interface View : BaseView<Presenter?> {

        fun showSnackBar(message: String)

        fun showSnackBar(@StringRes resId: Int)

        /**
         * Unlike showSnackBar, this takes a nullable message.
         */
        fun showMessage(message: String?)

        fun onAppNotificationLoaded(isEnable : Boolean)

        fun onDocumentNotificationLoaded(documentNotifications: List<DocumentNotification>)

        fun onCallNoteNotificationTypeLoaded(type: CallNoteNotificationType)

        fun onDocumentNotificationUpdated(documentNotification: DocumentNotification)

        fun onDocumentNotificationCreated(documentNotification: DocumentNotification)

        /**
         * The current language comes as an Int, apart from the list of Language objects.
         */
        fun onCallNoteLanguagesLoaded(currentLanguage: Int, languages: List<Language>)

        // Update the loading indicator on the view,
        // should be set to active when the request is in progress and false
        // when the process is complete.

        fun setLoadingIndicator(active: Boolean)
        fun onReachabilityListLoaded(reachabilityList: List<Reachability>)
        /**
         * The test response is nullable, so a failed test can be reported together with its
         * notification but without a result.
         */
        fun onWebhookNotificationTested(
            success: Boolean, notification: DocumentNotification,
            testedResult: WebHookTestResponse?
        )
    }

    interface Presenter : BasePresenter {
        fun getAppNotificationEnable(userAccount : UserAccount)
        /**
         * Unlike the getter, this takes no account.
         */
        fun updateAppNotificationEnable(isEnable : Boolean)
        /**
         * isRefresh separates a reload from a first load.
         */
        fun getDocumentNotification(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            isRefresh: Boolean
        )
        /**
         * These two flags are mutable properties of the presenter, so both sides can read and set
         * them.
         */
        var webHookShow: Boolean
        var whatsAppShow: Boolean
        /**
         * The answer arrives as a Boolean through the callback, not through a View method.
         */
        fun hasAvailableReachability(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            callback: (Boolean) -> Unit
        )
        fun getReachabilityList(userAccount: UserAccount)
        fun createDocumentNotification(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            reachability: Reachability
        )
        fun deleteCallNoteNotification(
            userAccount: UserAccount,
            notificationType: DocumentNotificationType,
            documentNotification: DocumentNotification
        )
        fun updateCallNoteNotificationType(
            userAccount: UserAccount,
            type: CallNoteNotificationType
        )
        fun updateCallNoteNotificationLanguage(userAccount: UserAccount, language: Language)
        fun testWebhookNotification(
            userAccount: UserAccount, notificationType: DocumentNotificationType,
            notification : DocumentNotification
        )
        fun getVisibleFeature(account: UserAccount)
    }
}
