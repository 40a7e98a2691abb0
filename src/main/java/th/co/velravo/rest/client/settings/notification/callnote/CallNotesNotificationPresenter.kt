/*
 * Presenter for the call-note and document notification settings screen. It takes requests from
 * the view, calls the document-notification, account, notification and navigation repositories
 * through callbacks, and pushes each result back to the view, which may be null. A CALLNOTES load
 * runs as a chain: getDocumentNotification loads the targets, then getPhoneService shows the
 * forwarding type and language, then getLanguages fetches the language list on first use. Create,
 * delete and update calls re-run part of that chain to redraw the screen. Shared state is the
 * cached language list, the last target list and two feature flags set by getVisibleFeature.
 */
package th.co.velravo.rest.client.settings.notification.callnote

import java.util.Locale
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.client.settings.notification.data.local.CallNoteNotificationType
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.phoneservice.Language
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The constructor account is used only by updateAppNotificationEnable; every other method works on
 * the account passed to it. All view calls go through a safe call, so with a null view each
 * callback still runs but shows nothing.
 */
class CallNotesNotificationPresenter(private val userAccount: UserAccount,
                                     val view: CallNotesNotificationContract.View?,
                                     val accountManager: AccountManager,
                                     val notificationsRepository: NotificationsRepository,
                                     private val documentNotificationsRepository: DocumentNotificationsRepository,
                                     private val navigationMenuRepository: NavigationMenuRepository
) : CallNotesNotificationContract.Presenter {

    /**
     * Null until getLanguages succeeds. Once set, getPhoneService reuses it rather than fetching
     * again, and a failed language update needs it to reset the view's selection.
     */
    private var cachedLanguages: List<Language>? = null
    /**
     * Overwritten with the filtered, sorted target list on every successful load in
     * getDocumentNotification.
     */
    private var cachedDocumentNotifications: List<DocumentNotification>? = null
    private var languageList: List<Language> = listOf(
            Language(1,"Deutsch","DE", true),
            Language(2,"English (UK)","EN", true),
            Language(3,"Italiano","IT", true),
            Language(4,"Francais","FR", true),
            Language(5,"Japanisch","JP", true),
            Language(6,"Espanol","ES", true),
            Language(7,"Thai","TH", true))


    /**
     * Hands the view this presenter so its actions reach the methods below; with a null view this
     * does nothing.
     */
    init {
        view?.presenter = this
    }

    /**
     * Both flags stay false until getVisibleFeature succeeds, and each successful load sets them
     * again from scratch.
     */
    override var webHookShow: Boolean = false
    override var whatsAppShow: Boolean = false


    override fun start() {

    }


    /**
     * isRefresh does two jobs: it chooses the remote source, and it decides whether the spinner is
     * shown and hidden. For CALLNOTES the spinner stays on, because getPhoneService hides it at
     * the end of the chain. For FAXES, VOICEMAILS and EMAILS it is hidden here. Any other type
     * leaves it as it is.
     */
    override fun getDocumentNotification(userAccount: UserAccount, notificationType: DocumentNotificationType, isRefresh: Boolean) {

        if (isRefresh)
            view?.setLoadingIndicator(true)
        documentNotificationsRepository.getDocumentNotifications(userAccountId = userAccount.userAccountId,
                phoneServiceId = userAccount.phoneServiceId,
                notificationType = notificationType,
                isRemote = isRefresh,
                callback = object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
                    override fun onDataListLoaded(dataList: List<DocumentNotification>) {
                        // Collects only the targets whose channel type is one the screen can show.
                        val notifications = mutableListOf<DocumentNotification>()
                        dataList.forEach {
                            val notificationTypes = "EMAIL,FAX,SMS,WEBHOOK,WHATSAPP"
                            // Case-insensitive substring test against the comma-joined list, so a
                            // type of "Sms" passes just like "SMS".
                            if (notificationTypes.contains(it.reachability?.type ?: "", true)) {
                                notifications.add(it)
                            }
                        }

                        // Orders targets by reachability name; sortedBy puts null names ahead of
                        // all non-null ones.
                        val emailNotifications = notifications.sortedBy { it.reachability?.name}.sortedBy { it.reachability?.name }

                        cachedDocumentNotifications = emailNotifications
                        view?.onDocumentNotificationLoaded(emailNotifications)

                        // Only a call-note load goes on to fetch the phone service. The other
                        // document types end the chain here.
                        when (notificationType) {
                            DocumentNotificationType.CALLNOTES -> {
                                getPhoneService(userAccount, isRefresh)
                            }
                            DocumentNotificationType.FAXES,
                            DocumentNotificationType.VOICEMAILS,
                            DocumentNotificationType.EMAILS -> {
                                if (isRefresh)
                                    view?.setLoadingIndicator(false)
                            }
                            else -> {
                            }
                        }


                    }

                    // Hides the spinner even when isRefresh was false. In that case the spinner
                    // may have been switched on by the caller, such as create or delete.
                    override fun onError(error: String?) {
                        view?.showMessage(error)
                        view?.setLoadingIndicator(false)
                    }

                })

    }

    /**
     * notificationEnable is treated as on only when it equals 1; a null setting or any other value
     * counts as off.
     */
    override fun getAppNotificationEnable(userAccount: UserAccount) {

        getUserNotificationEnable(userAccount) { account ->
            view?.onAppNotificationLoaded(account.setting?.notificationEnable == 1)
        }
    }


    /**
     * If the account cannot be fetched, the callback gets the given account instead. The callback
     * therefore always runs once, but the flag may then come from a stale local copy.
     */
    private fun getUserNotificationEnable(userAccount: UserAccount, callback: (UserAccount) -> Unit) {
        accountManager.getAccount(username = userAccount.username,
                callback = object : AccountsDataSource.GetDataCallback<UserAccount> {
                    override fun onDataLoaded(dataModel: UserAccount) {
                        callback(dataModel)
                    }

                    override fun onError(error: String?) {
                        callback(userAccount)
                    }
                })
    }

    /**
     * Does nothing, not even show the spinner, when the requested state already matches the stored
     * flag. For example, a stored 1 with isEnable true returns at once. Enabling takes two calls
     * in order: register, then encryption. The local flag becomes 1 only after both succeed, while
     * disabling needs unregister alone and then sets it to 0.
     */
    override fun updateAppNotificationEnable(isEnable: Boolean) {
        getUserNotificationEnable(userAccount) { account ->
            if (isEnable != (account.setting?.notificationEnable == 1)) {
                if (isEnable) {
                    view?.setLoadingIndicator(true)
                    // Registration must succeed before encryption is requested; a failure here
                    // skips encryption entirely.
                    notificationsRepository.register(account, object : INotificationsDataSource.NotificationsCallBack<Any> {

                        override fun onSuccess(uploadResult: Any) {

                            notificationsRepository.encryption(account, object : INotificationsDataSource.NotificationsCallBack<Notification> {
                                override fun onSuccess(result: Notification) {
                                    view?.showSnackBar(de.miverix.android.R.string.notification_update_sucess_text)
                                    view?.setLoadingIndicator(false)
                                    view?.onAppNotificationLoaded(true)
                                    // With a null setting, the view still shows the switch as on,
                                    // but nothing is saved to the account.
                                    if (account.setting != null) {
                                        account.setting!!.notificationEnable = 1
                                        accountManager.updateAccountSetting(account.setting!!)
                                    }
                                }

                                override fun onError(error: String?) {
                                    view?.showMessage(error ?: "")
                                    view?.setLoadingIndicator(false)
                                    view?.onAppNotificationLoaded(false)
                                }
                            })
                        }

                        // On registration failure the switch is turned back off, since the state
                        // did not change.
                        override fun onError(error: String?) {
                            view?.showMessage(error ?: "")
                            view?.setLoadingIndicator(false)
                            view?.onAppNotificationLoaded(false)
                        }
                    })
                } else {
                    view?.setLoadingIndicator(true)
                    // Disabling skips the encryption step and sends only the unregister request.
                    notificationsRepository.unregister(account, object : INotificationsDataSource.NotificationsCallBack<Any> {

                        override fun onSuccess(uploadResult: Any) {

                            view?.setLoadingIndicator(false)
                            view?.showSnackBar(de.miverix.android.R.string.notification_update_sucess_text)
                            view?.onAppNotificationLoaded(false)
                            // The flag is saved only after the server confirms the unregister
                            // call, so a failure leaves the stored value at 1.
                            if (account.setting != null) {
                                account.setting!!.notificationEnable = 0
                                accountManager.updateAccountSetting(account.setting!!)
                            }
                        }

                        // On failure the switch goes back on, because notifications are still
                        // registered.
                        override fun onError(error: String?) {
                            view?.showMessage(error ?: "")
                            view?.setLoadingIndicator(false)
                            view?.onAppNotificationLoaded(true)
                        }
                    })
                }
            }
        }
    }


    /**
     * Maps the forwarding type string onto the view's enum; a value other than the two known
     * strings leaves the view's type selection as it was.
     */
    private fun getPhoneService(userAccount: UserAccount, isRemote: Boolean) {

        if (isRemote)
            view?.setLoadingIndicator(true)

        accountManager.getPhoneService(
                account = userAccount,
                isRemote = isRemote,
                callback = object : AccountsDataSource.GetDataCallback<PhoneService> {
                    override fun onDataLoaded(dataModel: PhoneService) {

                        when {
                            dataModel.callnoteForwardingType == "TAKEN_NOTES" -> {
                                view?.onCallNoteNotificationTypeLoaded(CallNoteNotificationType.TAKEN_NOTES)
                            }
                            dataModel.callnoteForwardingType == "ALL_CALLS" -> {
                                view?.onCallNoteNotificationTypeLoaded(CallNoteNotificationType.ALL_CALLS)
                            }
                        }

                        // The first call in this presenter's life fetches languages; every later
                        // call reuses the cache and redisplays the phone service's selected
                        // language against it.
                        if (cachedLanguages != null)
                            view?.onCallNoteLanguagesLoaded(dataModel.language, cachedLanguages!!)
                        else
                            getLanguages(userAccount, dataModel)

                        // The spinner is hidden right after getLanguages is started, not after it
                        // returns, so a first-time language fetch can finish with no spinner
                        // showing.
                        if (isRemote)
                            view?.setLoadingIndicator(false)

                    }

                    // A failure only hides the spinner; no message is shown.
                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                    }
                })
    }

    /**
     * The cache is written after the view is updated. On error it stays null, so the next
     * getPhoneService tries the fetch again.
     */
    private fun getLanguages(userAccount: UserAccount, phoneService: PhoneService) {
        documentNotificationsRepository.getLanguages(userAccount.userAccountId, userAccount.brandId,
                object : DocumentNotificationsDataSource.LoadDataListCallback<Language> {
                    override fun onDataListLoaded(dataList: List<Language>) {
                        view?.onCallNoteLanguagesLoaded(phoneService.language, dataList)
                        cachedLanguages = dataList
                    }

                    override fun onError(error: String?) {
                        view?.showMessage(error)
                    }

                })
    }

    /**
     * Wraps the chosen reachability in a new, otherwise empty notification. On success the list is
     * reloaded from the remote source, so the spinner stays on until that chain ends. On failure
     * it is reloaded from the local source, which redraws the earlier list.
     */
    override fun createDocumentNotification(userAccount: UserAccount, notificationType: DocumentNotificationType,
                                            reachability: Reachability) {
        val notification = DocumentNotification()
        notification.reachability = reachability
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.createDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId,
                notificationType, notification, object : DocumentNotificationsDataSource.GetDataCallback<DocumentNotification> {
            override fun onDataLoaded(dataModel: DocumentNotification) {
                view?.onDocumentNotificationCreated(dataModel)
                getDocumentNotification(userAccount, notificationType, true)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error)
                getDocumentNotification(userAccount, notificationType, false)
            }

        })
    }

    /**
     * The list returned by the delete call is ignored. The screen is redrawn by a fresh remote
     * load instead, and the snackbar is shown while that load is still running.
     */
    override fun deleteCallNoteNotification(userAccount: UserAccount, notificationType: DocumentNotificationType,
                                            documentNotification: DocumentNotification) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.deleteDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId,
                notificationType, documentNotification, object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
            override fun onDataListLoaded(dataList: List<DocumentNotification>) {
                getDocumentNotification(userAccount, notificationType, true)
                view?.showSnackBar(de.miverix.android.R.string.notification_target_deleted_text)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error)
                getDocumentNotification(userAccount, notificationType, false)
            }

        })
    }

    /**
     * Only the language id is sent. On success getPhoneService runs remotely, which redisplays the
     * new selection and hides the spinner. On failure the view's picker is reset from the local
     * phone service, but only when languages are already cached. Without a cache the picker keeps
     * whatever the user chose.
     */
    override fun updateCallNoteNotificationLanguage(userAccount: UserAccount, language: Language) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.updateCallNoteLanguage(userAccount.userAccountId, userAccount.phoneServiceId, language.id,
                object : DocumentNotificationsDataSource.GetDataCallback<PhoneService> {
                    override fun onDataLoaded(dataModel: PhoneService) {
                        view?.showSnackBar(de.miverix.android.R.string.notification_update_sucess_text)
                        getPhoneService(userAccount, true)
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                        view?.showMessage(error)
                        // The cached list is needed because onCallNoteLanguagesLoaded takes both
                        // the selection and the full list.
                        cachedLanguages?.let {
                            accountManager.getPhoneService(
                                    account = userAccount,
                                    isRemote = false,
                                    callback = object : AccountsDataSource.GetDataCallback<PhoneService> {
                                        // This shows the language stored in the local phone
                                        // service, which the failed update did not change.
                                        override fun onDataLoaded(dataModel: PhoneService) {
                                            view?.onCallNoteLanguagesLoaded(dataModel.language, it)
                                        }

                                        override fun onError(error: String?) {
                                        }
                                    })
                        }
                    }

                })
    }

    /**
     * The enum name is uppercased with the default locale, so TAKEN_NOTES is sent as
     * "TAKEN_NOTES". These are the same strings getPhoneService maps back into the enum.
     */
    override fun updateCallNoteNotificationType(userAccount: UserAccount, type: CallNoteNotificationType) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.updateCallNoteForwardingType(userAccount.userAccountId, userAccount.phoneServiceId, type.name.uppercase(Locale.getDefault()),
                object : DocumentNotificationsDataSource.GetDataCallback<PhoneService> {
                    // The remote phone service reload hides the spinner when it finishes and
                    // redraws both the type and the language.
                    override fun onDataLoaded(dataModel: PhoneService) {
                        getPhoneService(userAccount, true)
                        view?.showSnackBar(de.miverix.android.R.string.notification_update_sucess_text)
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                        view?.showMessage(error)
                        // On failure the type selection is reset from the local phone service.
                        // Unlike getPhoneService, this leaves the language untouched.
                        accountManager.getPhoneService(
                                account = userAccount,
                                isRemote = false,
                                callback = object : AccountsDataSource.GetDataCallback<PhoneService> {
                                    override fun onDataLoaded(dataModel: PhoneService) {

                                        when {
                                            dataModel.callnoteForwardingType == "TAKEN_NOTES" -> {
                                                view?.onCallNoteNotificationTypeLoaded(CallNoteNotificationType.TAKEN_NOTES)
                                            }
                                            dataModel.callnoteForwardingType == "ALL_CALLS" -> {
                                                view?.onCallNoteNotificationTypeLoaded(CallNoteNotificationType.ALL_CALLS)
                                            }
                                        }


                                    }

                                    override fun onError(error: String?) {
                                    }
                                })
                    }

                })
    }

    override fun getReachabilityList(userAccount: UserAccount) {
        documentNotificationsRepository.getReachabilityList(userAccount.userAccountId, userAccount.phoneServiceId, true,
                object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
                    override fun onDataListLoaded(dataList: List<Reachability>) {
                    }

                    override fun onError(error: String?) {
                    }

                })
    }

    /**
     * Reports whether at least one reachability exists for this document type. A load error is
     * reported as false, so the caller sees a failure the same as having nothing available.
     */
    override fun hasAvailableReachability(userAccount: UserAccount, notificationType: DocumentNotificationType, callback: (Boolean) -> Unit) {
        documentNotificationsRepository.getReachabilityList(userAccount.userAccountId, userAccount.phoneServiceId, false,
                notificationType, object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
            override fun onDataListLoaded(dataList: List<Reachability>) {
                if (dataList.isEmpty())
                    callback.invoke(false)
                else
                    callback.invoke(true)
            }

            override fun onError(error: String?) {
                callback.invoke(false)
            }

        })
    }

    /**
     * The test counts as passed only when the call returns and the response has no error. A
     * response that carries an error gives false but is still passed on so the view can show its
     * details. A call failure gives false with a null response.
     */
    override fun testWebhookNotification(userAccount: UserAccount, notificationType: DocumentNotificationType,
                                         notification: DocumentNotification) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.testWebHook(userAccount.userAccountId, notificationType, notification,
                object : DocumentNotificationsDataSource.GetDataCallback<WebHookTestResponse> {
                    override fun onDataLoaded(dataModel: WebHookTestResponse) {
                        view?.setLoadingIndicator(false)
                        if(dataModel.error != null)
                            view?.onWebhookNotificationTested(false, notification, dataModel)
                        else
                            view?.onWebhookNotificationTested(true, notification, dataModel)
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                        view?.showMessage(error)
                        view?.onWebhookNotificationTested(false, notification, null)
                    }

                })
    }

    /**
     * Reads features from the local source only. Each flag is an exact name match, e.g. a feature
     * named "showWebhook" sets webHookShow to true. On error both flags keep their previous
     * values.
     */
    override fun getVisibleFeature(account: UserAccount) {
        navigationMenuRepository.getVisibleFeatures(userAccountId = account.userAccountId,
                isRemote = false, callback = object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                    override fun onDataListLoaded(dataList: List<VisibleFeature>) {
                        webHookShow = dataList.any { it.name == "showWebhook" }
                        whatsAppShow = dataList.any { it.name == "showWhatsAppCallNote" }
                    }

                    override fun onError(error: String) {}
                })


    }
}
