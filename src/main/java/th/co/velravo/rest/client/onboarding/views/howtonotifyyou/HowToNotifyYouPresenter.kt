/*
 * Manages a user's notification channels: it turns app push notifications on or off for the
 * account, and it lists, creates and deletes document notification targets. Every public method
 * starts an asynchronous repository call and reports the result either to the view or to a
 * callback supplied by the caller. Account-level notification state is read through
 * getUserNotificationEnable, which uses the freshly loaded account or, if loading fails, the
 * account it was given. After a create or delete, the target list is reloaded through
 * getDocumentNotification instead of being changed locally. getVisibleFeature sets the webHookShow
 * and whatsAppShow flags, which stay false until that load succeeds.
 */
package th.co.velravo.rest.client.onboarding.views.howtonotifyyou

import de.miverix.android.R
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The constructor's userAccount is used only by updateAppNotificationEnable. Every other method
 * takes its account as a parameter, and that parameter shadows this field.
 */
class HowToNotifyYouPresenter(
        private val view: HowToNotifyYouContract.View,
        private val userAccount: UserAccount,
        private val accountManager: AccountManager,
        private val notificationsRepository: NotificationsRepository,
        private val documentNotificationsRepository: DocumentNotificationsRepository,
        private val navigationMenuRepository: NavigationMenuRepository) :
        HowToNotifyYouContract.Presenter {

    /**
     * Set by getVisibleFeature when a visible feature named exactly showWebhook is present. It
     * stays false until that load succeeds.
     */
    override var webHookShow: Boolean = false
    /**
     * Set by getVisibleFeature when a visible feature named exactly showWhatsAppCallNote is
     * present. It stays false until that load succeeds.
     */
    override var whatsAppShow: Boolean = false

    override fun start() {
    }

    override fun getAppNotificationEnable(userAccount: UserAccount) {
        // Shows enabled only when the setting's notificationEnable is exactly 1. A null setting or
        // any other value shows as disabled, and the third argument is always false here.
        getUserNotificationEnable(userAccount) { acc ->
            view.onAppNotificationLoaded(acc,acc.setting?.notificationEnable == 1,false)
        }
    }

    // Loads the latest account state; falls back to the given account on error.
    private fun getUserNotificationEnable(userAccount: UserAccount, callback:(UserAccount)->Unit) {
        accountManager.getAccount(userAccount.username, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                callback(result)
            }

            // The error message is dropped, so callers cannot tell a fallback account from a
            // freshly loaded one.
            override fun onError(errorMessage: String?) {
                callback(userAccount)
            }
        })
    }

    override fun updateAppNotificationEnable(isEnable: Boolean) {

        getUserNotificationEnable(userAccount) {acc ->
            if (isEnable) {
                // Enabling takes two server steps in order, register and then encryption. The
                // local setting changes only after both succeed.
                view?.setBtnReceiveLoading(true)
                view?.setLoadingIndicator(true)
                notificationsRepository.register(acc, object : INotificationsDataSource.NotificationsCallBack<Any> {
                    override fun onSuccess(result: Any) {
                        // Runs only after register succeeds. If either step fails, the local
                        // setting is left unchanged and the view is shown the disabled state.
                        notificationsRepository.encryption(acc, object : INotificationsDataSource.NotificationsCallBack<Notification> {
                            override fun onSuccess(result: Notification) {
                                view?.showSnackBar(R.string.notification_update_sucess_text)
                                view?.setLoadingIndicator(false)
                                view?.setBtnReceiveLoading(false)
                                view?.onAppNotificationLoaded(acc,true,true)

                                // The view is updated first. Then notificationEnable is set to 1
                                // on the account's setting and saved, and nothing is saved when
                                // the setting is null.
                                acc.setting?.apply {
                                    notificationEnable = 1
                                    accountManager.updateAccountSetting(this)
                                }
                            }

                            override fun onError(errorMessage: String?) {
                                view?.showMessage(errorMessage ?: "")
                                view?.setLoadingIndicator(false)
                                view?.setBtnReceiveLoading(false)
                                view?.onAppNotificationLoaded(acc,false,false)
                            }
                        })
                    }

                    override fun onError(errorMessage: String?) {
                        view?.showMessage(errorMessage ?: "")
                        view?.setLoadingIndicator(false)
                        view?.setBtnReceiveLoading(false)
                        view?.onAppNotificationLoaded(acc,false,false)
                    }
                })
            } else {
                // Disabling needs only unregister, and it leaves the receive button's loading
                // state alone.
                view?.setLoadingIndicator(true)
                notificationsRepository.unregister(acc, object : INotificationsDataSource.NotificationsCallBack<Any> {
                    override fun onSuccess(result: Any) {
                        view?.setLoadingIndicator(false)
                        view?.showSnackBar(R.string.notification_update_sucess_text)
                        view?.onAppNotificationLoaded(acc,false,false)
                        // notificationEnable is saved as 0 only after unregister succeeds. A null
                        // setting skips the save.
                        acc.setting?.apply {
                            notificationEnable = 0
                            accountManager.updateAccountSetting(this)
                        }
                    }

                    override fun onError(errorMessage: String?) {
                        view?.showMessage(errorMessage ?: "")
                        view?.setLoadingIndicator(false)
                        // On failure the view is put back to enabled, with the same arguments a
                        // successful enable uses.
                        view?.onAppNotificationLoaded(acc,true,true)
                    }
                })
            }
        }
    }

    override fun checkIsNotificationEnable(account: UserAccount, callback:(Boolean)->Unit) {
        // The callback gets true only when notificationEnable equals 1, read from the fallback
        // account if loading fails.
        getUserNotificationEnable(account) {acc->
            callback(acc.setting?.notificationEnable == 1)
        }

    }

    override fun getDocumentNotification(userAccount: UserAccount, notificationType: DocumentNotificationType, isRefresh: Boolean) {
        if (isRefresh) {
            // The spinner is shown only on refresh, but it is hidden after either outcome.
            view?.setLoadingIndicator(true)
        }
        documentNotificationsRepository.getDocumentNotifications(userAccount.userAccountId, userAccount.phoneServiceId, notificationType, isRefresh, object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
            override fun onDataListLoaded(result: List<DocumentNotification>) {
                val listNotificationData: MutableList<DocumentNotification> = mutableListOf()
                for (item in result) {
                    val notification = item as DocumentNotification
                    val reachabilityList = "EMAIL,FAX,SMS,WEBHOOK,WHATSAPP"
                    // Keeps a notification when its reachability type occurs in this comma list,
                    // ignoring case. For example, SMS or sms is kept and PUSH is dropped.
                    if (reachabilityList.contains(notification.reachability?.type ?: "",ignoreCase = true)) {
                        listNotificationData.add(notification)
                    }
                }
                // Sorted by reachability name. sortedBy puts null names first and keeps items with
                // equal names in their loaded order.
                val sortedList = listNotificationData.sortedBy { it.reachability?.name }
                // Both branches pass isRefresh through to the view unchanged.
                if (isRefresh) {
                    view?.onDocumentNotificationLoaded(sortedList, true)
                } else {
                    view?.onDocumentNotificationLoaded(sortedList, false)
                }
                view?.setLoadingIndicator(false)
            }

            override fun onError(error: String?) {
                view?.showMessage(error ?: "")
                view?.setLoadingIndicator(false)
            }
        })
    }

    override fun createDocumentNotification(userAccount: UserAccount, notificationType: DocumentNotificationType, reachability: Reachability) {
        // Only reachability is set on the new notification; every other field keeps the default
        // from DocumentNotification.
        val notification = DocumentNotification()
        notification.reachability = reachability
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.createDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId, notificationType, notification, object : DocumentNotificationsDataSource.GetDataCallback<DocumentNotification> {
            override fun onDataLoaded(result: DocumentNotification) {
                view?.onDocumentNotificationCreated(result)
                // The spinner stays on here because the refresh reload shows it again and hides it
                // when that reload finishes.
                getDocumentNotification(userAccount, notificationType, true)
            }

            override fun onError(errorMessage: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(errorMessage ?: "")
                // After a failure the list is still reloaded, but with isRefresh false. That means
                // no spinner, and the repository is asked for a non-refresh load.
                getDocumentNotification(userAccount, notificationType, false)
            }
        })
    }

    override fun deleteCallNoteNotification(userAccount: UserAccount, notificationType: DocumentNotificationType, documentNotification: DocumentNotification) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.deleteDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId, notificationType, documentNotification, object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
            override fun onDataListLoaded(result: List<DocumentNotification>) {
                // The list returned by the delete is not used; the list is reloaded from the
                // repository instead. The snackbar appears while that reload is still running.
                getDocumentNotification(userAccount, notificationType, true)
                view?.showSnackBar(R.string.notification_target_deleted_text)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error ?: "")
                getDocumentNotification(userAccount, notificationType, false)
            }
        })
    }

    override fun getReachabilityList(userAccount: UserAccount) {
        documentNotificationsRepository.getReachabilityList(
                userAccount.userAccountId,
                userAccount.phoneServiceId,
                true,
                object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
                    override fun onDataListLoaded(result: List<Reachability>) {

                    }

                    override fun onError(error: String?) {
                        // Only errors reach the user, and a null error message is ignored.
                        error?.let {
                            view.showMessage(it)
                        }
                    }
                })
    }

    override fun hasAvailableReachability(userAccount: UserAccount, notificationType: DocumentNotificationType, callback:(Boolean)->Unit) {
        documentNotificationsRepository.getReachabilityList(
                userAccount.userAccountId,
                userAccount.phoneServiceId,
                false,
                notificationType,
                object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
                    override fun onDataListLoaded(result: List<Reachability>) {
                        // The callback gets true when at least one reachability exists for this
                        // notification type. For example, one entry gives true and an empty list
                        // gives false.
                        if(result.isEmpty()){
                            callback(false)
                        }else{
                            callback(true)
                        }
                    }

                    override fun onError(error: String?) {
                        // An error counts as no availability, and the callback runs before any
                        // message is shown.
                        callback(false)
                        error?.let {
                            view.showMessage(it)
                        }
                    }
                })


    }

    override fun getVisibleFeature(account: UserAccount) {
        navigationMenuRepository.getVisibleFeatures(account.userAccountId,false,object:NavigationMenuDataSource.LoadDataListCallback<VisibleFeature>{
            override fun onDataListLoaded(result: List<VisibleFeature>) {
                // Both flags are recomputed from the whole loaded list on every success.
                webHookShow = result.any { (it as VisibleFeature).name == "showWebhook" }
                whatsAppShow = result.any { (it as VisibleFeature).name == "showWhatsAppCallNote" }
            }
            // On error nothing changes, so both flags keep their earlier values.
            override fun onError(error: String) {}
        })
    }

}
