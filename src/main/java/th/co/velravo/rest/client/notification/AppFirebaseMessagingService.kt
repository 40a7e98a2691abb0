/*
 * Turns Firebase Cloud Messaging data messages into local notifications and re-registers stored
 * accounts with the server when the push token changes. onMessageReceived sends "chat" messages to
 * one of three chat handlers by their "type"; each handler finds the account by id, checks a
 * per-account chat preference and presents a chat notification. Every other message goes down an
 * encrypted path: it loads the account's stored key, decodes and decrypts the document id, short
 * message and title, then presents a notification. When any part of that is missing or fails, it
 * drops to a legacy path that uses desDecrypt and loads the message entry to build the
 * notification. Both paths can download voice or fax files through the call note manager and
 * dispatch an event when the account is the current user. shouldUpdateKey carries the latest
 * "updatekey" flag from the message into checkUpdateDecryptKey.
 */
package th.co.velravo.rest.client.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import de.miverix.android.MiverixApp
import de.miverix.android.R
import de.miverix.android.application.model.ApplicationState_
import de.miverix.android.calls.CallNoteManager
import de.miverix.android.calls.CallNoteManager_
import de.miverix.android.calls.model.DocumentType
import de.miverix.android.calls.model.MessageEntry
import de.miverix.android.common.FileUtil
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.common.utils.LogUtil
import de.miverix.android.login.db.UserAccountDAO_
import de.miverix.android.settings.utils.LocaleHelper
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.livechat.NotificationLiveChatUtils
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.useraccount.UserAccount

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Resolved lazily because applicationContext is only usable once the service has been
     * attached, not while its fields are being constructed; every other lazy dependency below is
     * built from this context.
     */
    private val context by lazy {
        applicationContext
    }

    /**
     * Shared manager that loads message entries and downloads voice and fax files; each use in
     * this class calls setUserAccount before loadNewMessageEntriesForUser.
     */
    private val callNoteManager: CallNoteManager_ by lazy {
        CallNoteManager_.getInstance_(context)
    }
    private val accountManager by lazy {
        Injection.provideAccountManager(context)
    }
    private val applicationState: ApplicationState_ by lazy { ApplicationState_.getInstance_(context) }
    private val legacyUserDao: UserAccountDAO_ by lazy {
        UserAccountDAO_.getInstance_(context)
    }

    private val notificationRepository by lazy {
        Injection.provideNotificationsRepository(context)
    }

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    private val encryptionUtils by lazy {
        EncryptionUtils.getInstance(context)
    }

    /**
     * Set from the message's "updatekey" field at the start of onMessageReceived and again in
     * fallBackToLegacyNotificationStyle; only the exact string "true" makes it true, so "TRUE" or
     * a missing field gives false. checkUpdateDecryptKey reads whatever value was assigned last.
     */
    private var shouldUpdateKey = false

    private val localPreference: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(context)
    }

    /**
     * The token itself is not forwarded here; sendRegistrationToServer re-registers the accounts
     * held by the account manager.
     */
    override fun onNewToken(token: String) {
        LogUtil.d("Notification", "onNewToken")
        sendRegistrationToServer(token)

    }

    /**
     * Registers only when notifications are enabled at the system level and at least one account
     * exists; otherwise nothing is sent. After a successful registration it requests encryption
     * setup for the same accounts, and it ignores errors from both the account load and the
     * registration.
     */
    private fun sendRegistrationToServer(newToken: String?) {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                if (NotificationManagerCompat.from(context)
                        .areNotificationsEnabled() && result.isNotEmpty()
                ) {
                    // Kept under a separate name because the inner onSuccess has its own parameter
                    // called result, which shadows the account list inside that callback.
                    val accounts = result
                    notificationRepository.registers(
                        result,
                        object : INotificationsDataSource.NotificationsCallBack<Any> {
                            override fun onSuccess(result: Any) {
                                // Passes null as the callback, so the outcome of the encryption
                                // request is not observed here.
                                notificationRepository.encryptions(accounts, null)
                            }

                            override fun onError(error: String?) {
                            }
                        })
                }
            }

            override fun onError(error: String?) {
            }
        })
    }

    /**
     * Reads messageid, account, updatekey and document, and turns each missing key into an empty
     * string. Gson returns null for empty JSON, so firebaseMessageDocument can be null; the type
     * is then passed on as the string "null", because Kotlin's toString on a null receiver yields
     * "null". When messageid or account is empty, only shouldUpdateKey changes and no notification
     * appears.
     */
    private fun fallBackToLegacyNotificationStyle(data: Map<String, String>) {
        val documentId = data["messageid"] ?: ""
        val username = data["account"] ?: ""
        val updateKeyRequest = data["updatekey"] ?: ""
        val jsonString = data["document"] ?: ""
        val firebaseMessageDocument =
            Gson().fromJson(jsonString, FirebaseMessageDocument::class.java)
        // Assigned before the emptiness check, so a message that is dropped still updates the
        // flag.
        shouldUpdateKey = updateKeyRequest == "true"
        if (documentId.isNotEmpty() && username.isNotEmpty()) {
            // Two stages: decode with the field label and username, then desDecrypt the result. A
            // null from either stage ends the method silently, with no notification and no
            // analytics event.
            val encodeMessageId =
                encryptionUtils.decode(
                    documentId,
                    "messageid",
                    username
                ) ?: return
            val documentIdDecode =
                encryptionUtils.desDecrypt(
                    encodeMessageId,
                    "CHANGEME".toByteArray(StandardCharsets.UTF_8),
                    "messageid",
                    documentId,
                    "CHANGEME",
                    username
                ) ?: return
            // The account is looked up by the username from the message, and the legacy DAO must
            // also know that username; without a legacy row there is no user id for
            // showNotification, so nothing is shown.
            accountManager.getAccount(username, object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(account: UserAccount) {
                    val userId = legacyUserDao.getByUsername(account.username)?.id ?: return
                    // Logged with the decrypted document id, unlike the event in
                    // onMessageReceived, which records the still-encrypted id.
                    firebaseAnalytics.logEvent(
                        "display_legacy_notification_body", bundleOf(
                            "username" to username,
                            "document_id" to documentIdDecode,
                            "action_date" to
                                    DateTime.now().toString(DateTimeFormat.fullDateTime())
                        )
                    )
                    // showNotification chooses the title and downloads attachments from the loaded
                    // message entry. checkUpdateDecryptKey is then called with isFallback false,
                    // so a new key is requested only when updatekey was "true".
                    showNotification(userId, account, documentIdDecode, firebaseMessageDocument?.type.toString())
                    checkUpdateDecryptKey(account, false)
                }

                override fun onError(error: String?) {
                }
            })
        }
    }

    /**
     * Asks the repository for new encryption data for one account when the message requested it or
     * when a caller forces it with isFallback. For example, updatekey "false" with isFallback true
     * still sends the request. Success and failure are both ignored.
     */
    private fun checkUpdateDecryptKey(
        account: UserAccount,
        isFallback: Boolean
    ) {
        if (shouldUpdateKey || isFallback)
            notificationRepository.encryption(account, object :
                INotificationsDataSource.NotificationsCallBack<Notification> {
                override fun onSuccess(result: Notification) {
                    // Do nothing
                }

                override fun onError(error: String?) {
                    // Do nothing
                }
            })
    }

    /**
     * Handles "CHAT_SERVICE" events. userAccountId must be a decimal number: a missing one becomes
     * an empty string, which toLong rejects with NumberFormatException. toInt keeps only the low
     * 32 bits, so "4294967297" becomes 1. A missing chatId defaults to "0", so the chat id passed
     * on is 0.
     */
    private fun onReceiveChatMessage(context: Context, data: Map<String, String>) {
        val endUserId = data["endUserId"]
        val chatId = data["chatId"] ?: "0"
        val messageId = data["messageId"] ?: ""
        val author = data["author"] ?: ""
        val message = data["message"] ?: ""
        val accountId = data["userAccountId"] ?: ""
        val chatType = data["type"] ?: ""

        accountManager.getAccount(accountId.toLong().toInt(), object: AccountsDataSource.GetDataCallback<UserAccount>{
            override fun onDataLoaded(account: UserAccount) {
                // The preference defaults to "true", so an account that never set it still gets
                // chat notifications. toBoolean accepts only "true" in any letter case, and any
                // other stored value suppresses the notification.
                localPreference.getPreference(accountId.toLong().toInt(), "chat_notification_enabled", "true"){pref ->
                    if(pref.value.toBoolean()){
                        // The message id string is hashed to a number and turned back into a
                        // string for the notification id. The group id hashes the username plus
                        // "_chat", so a username "u1" always groups under the hash of "u1_chat"
                        // and all of one account's chat notifications share a group.
                        val messageIdInt = NotificationLiveChatUtils.stringToUniqueNumber(messageId).toString()
                        // Only an author of exactly "BOT" gets the bot label; any other author,
                        // including a missing one, is shown as an agent.
                        val senderIs = if(author == "BOT") getString(R.string.author_chat_bot) else getString(R.string.author_chat_agent)

                        NotificationLiveChatUtils.presentNotification(
                            context,
                            account.username,
                            messageIdInt,
                            senderIs,
                            message,
                            userAccountId = account.userAccountId,
                            groupNotificationId = NotificationLiveChatUtils.stringToUniqueNumber(account.username + "_chat"),
                            chatType = chatType,
                            chatId = chatId.toInt(),
                            isVip = false,
                            forwardChatRequestId = null,
                            endUserId = null,
                            endUserChannelIdentifier = null,
                        )
                    }
                }
            }

            override fun onError(error: String?) {
            }
        })

    }

    /**
     * Handles "CHAT_FOLLOW_UP" events with the same account lookup, preference check and id
     * hashing as onReceiveChatMessage. Here the sender shown is the clientName field, and
     * endUserId and endUserChannelIdentifier are passed on, as empty strings when absent.
     */
    private fun onReceiveFollowupChatMessage(context: Context, data: Map<String, String>) {
        val endUserId = data["endUserId"] ?: ""
        val chatId = data["chatId"] ?: "0"
        val messageId = data["messageId"] ?: ""
        val author = data["author"]
        val message = data["message"] ?: ""
        val accountId = data["userAccountId"] ?: ""
        val followUpChatId = data["followUpChatId"]
        val senderName = data["clientName"] ?: ""
        val chatType = data["type"] ?: ""
        val endUserChannelIdentifier = data["endUserChannelIdentifier"] ?: ""

        accountManager.getAccount(accountId.toLong().toInt(), object: AccountsDataSource.GetDataCallback<UserAccount>{
            override fun onDataLoaded(account: UserAccount) {
                localPreference.getPreference(accountId.toLong().toInt(), "chat_notification_enabled", "true"){pref ->
                    if(pref.value.toBoolean()){

                        val messageIdInt = NotificationLiveChatUtils.stringToUniqueNumber(messageId).toString()

                        NotificationLiveChatUtils.presentNotification(
                            context,
                            account.username,
                            messageIdInt,
                            senderName,
                            message,
                            userAccountId = account.userAccountId,
                            groupNotificationId = NotificationLiveChatUtils.stringToUniqueNumber(account.username + "_chat"),
                            chatType = chatType,
                            chatId = chatId.toInt(),
                            isVip = false,
                            forwardChatRequestId = null,
                            endUserId = endUserId,
                            endUserChannelIdentifier = endUserChannelIdentifier,
                        )
                    }
                }
            }

            override fun onError(error: String?) {
            }
        })
    }

    /**
     * Handles "FORWARDING_CHAT" events. The notification id is hashed from chatId instead of a
     * message id, so forwards for the same chat get the same identifier. isVip is true only for
     * "true" in any case, and a missing forwardChatRequestId is passed as an empty string.
     */
    private fun onReceiveForwardingChatMessage(context: Context, data: Map<String, String>) {
        val endUserId = data["endUserId"] ?: ""
        val chatId = data["chatId"] ?: "0"
        val salutation= data["salutation"] ?: ""
        val isVip= data["isVip"] ?: ""
        val message = data["message"] ?: ""
        val accountId = data["userAccountId"] ?: ""
        val firstName = data["firstName"] ?: ""
        val lastName = data["lastName"] ?: ""
        val chatType = data["type"] ?: ""
        val forwardingChatRequestId = data["forwardChatRequestId"] ?: ""
        val endUserChannelIdentifier = data["endUserChannelIdentifier"] ?: ""

        accountManager.getAccount(accountId.toLong().toInt(), object: AccountsDataSource.GetDataCallback<UserAccount>{
            override fun onDataLoaded(account: UserAccount) {
                localPreference.getPreference(accountId.toLong().toInt(),"chat_notification_enabled", "true"){pref ->
                    if(pref.value.toBoolean()){
                        NotificationLiveChatUtils.presentNotification(
                            context,
                            account.username,
                            NotificationLiveChatUtils.stringToUniqueNumber(chatId).toString(),
                            if(firstName.isEmpty() && lastName.isEmpty()) "" else "$salutation $firstName $lastName",
                            message,
                            userAccountId = account.userAccountId,
                            groupNotificationId = NotificationLiveChatUtils.stringToUniqueNumber(account.username + "_chat"),
                            chatType = chatType,
                            chatId = chatId.toInt(),
                            isVip = isVip.toBoolean(),
                            forwardChatRequestId = forwardingChatRequestId,
                            endUserId = endUserId,
                            endUserChannelIdentifier = endUserChannelIdentifier
                        )
                    }
                }
            }

            override fun onError(error: String?) {
            }
        })
    }

    /**
     * Data-only payloads drive everything; a message with an empty data map is ignored. Chat
     * events return early, so super.onMessageReceived is reached only on the encrypted or legacy
     * path.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isEmpty()) return

        // Context wrapped by LocaleHelper and handed to the notification presenters, so their
        // resources can follow the app's chosen locale.
        val appContext = LocaleHelper.onAttach(context)

        // Chat messages carry the "chat" component and an event type
        val component = remoteMessage.data["component"]
        val eventType = remoteMessage.data["type"]
        // A "chat" component whose type matches none of the three cases falls through to the
        // encrypted path below.
        if (component != null && component == "chat" && eventType != null) {
            when(eventType) {
                "CHAT_SERVICE" -> {
                    val data = remoteMessage.data as Map<String, String>
                    onReceiveChatMessage(appContext, data)
                    return
                }
                "CHAT_FOLLOW_UP" -> {
                    val data = remoteMessage.data as Map<String, String>
                    onReceiveFollowupChatMessage(appContext, data)
                    return
                }
                "FORWARDING_CHAT" -> {
                    val data = remoteMessage.data as Map<String, String>
                    onReceiveForwardingChatMessage(appContext, data)
                    return
                }
            }
        }

        // Missing iv, updatekey, account, pushMessageId and document stay null; the encrypted
        // fields default to empty strings.
        val iv = remoteMessage.data["iv"]
        val updateKeyRequest = remoteMessage.data["updatekey"]
        val documentId = remoteMessage.data["messageid"] ?: ""
        val shortMessage = remoteMessage.data["shortmessage"] ?: ""
        val shortMessageHash = remoteMessage.data["shortmessagehash"] ?: ""
        val title = remoteMessage.data["title"] ?: ""
        val username = remoteMessage.data["account"]
        val pushMessageId = remoteMessage.data["pushMessageId"]
        val jsonString = remoteMessage.data["document"]
        val firebaseMessageDocument =
            Gson().fromJson(jsonString, FirebaseMessageDocument::class.java)
        shouldUpdateKey = updateKeyRequest == "true"

        Log.d("NotiTest", remoteMessage.data.toString())

        // Tracking is switched on for every non-chat push before the received event is logged.
        TrackingManager.getInstance(this).setTrackingEnable(true)

        // Logged before any decryption, so it records the encrypted document id and a possibly
        // null username.
        firebaseAnalytics.logEvent(
            "push_notification_received", bundleOf(
                "username" to username,
                "encrypted_document_id" to documentId,
                "action_date" to
                        DateTime.now().toString(DateTimeFormat.fullDateTime())
            )
        )
        // The encrypted path needs both iv and account; if either is missing, the message goes
        // straight to the legacy handler.
        if (iv != null && username != null) {
            accountManager.getAccount(username, object: AccountsDataSource.GetDataCallback<UserAccount>{
                override fun onDataLoaded(account: UserAccount) {
                    // The returned Notification carries the account's stored key, which is needed
                    // to decrypt the fields below.
                    notificationRepository.getNotification(
                        account,
                        true,
                        object: INotificationsDataSource.NotificationsCallBack<Notification>{
                        override fun onSuccess(notification: Notification) {
                            // No stored key: a key request is forced and the legacy style is
                            // tried.
                            val keyAes = notification.key
                            if (keyAes!= null) {
                                // Each field is decoded with its own label and the username before
                                // decryption; any of these may come back null.
                                val encodeMessageId =
                                    encryptionUtils.decode(
                                        documentId,
                                        "messageid",
                                        username
                                    )
                                val ivDecode =
                                    encryptionUtils.decode(
                                        iv,
                                        "iv",
                                        username
                                    )
                                val encodeShortMsg =
                                    encryptionUtils.decode(
                                        shortMessage,
                                        "shortmessage",
                                        username
                                    )

                                val encodeShortMsgHash =
                                    encryptionUtils.decode(
                                        shortMessageHash,
                                        "shortmessagehash",
                                        username
                                    )
                                val titleDecoder = encryptionUtils.decode(
                                    title,
                                    "title",
                                    username
                                )
                                // The stored key is decoded the same way under the "decrypt_key"
                                // label before use.
                                val aesKey = encryptionUtils.decode(
                                    keyAes,
                                    "decrypt_key",
                                    username
                                )

                                // The iv, message id, key and short message are required; the
                                // title is optional and gets a default name below.
                                if (ivDecode != null && encodeMessageId != null && aesKey != null && encodeShortMsg != null) {
                                    // A failed decryption gives an empty id, and the emptiness
                                    // check further down then sends the message to the fallback.
                                    val documentIdDecode =
                                        encryptionUtils.aesDecrypt(
                                            encodeMessageId,
                                            aesKey,
                                            ivDecode,
                                            "messageid",
                                            documentId,
                                            iv,
                                            keyAes,
                                            username
                                        ) ?: ""

                                    // A short message that fails to decrypt is replaced by the
                                    // default subject, so only the document id can force the
                                    // fallback.
                                    var decodeShortMessage =
                                        encryptionUtils.aesDecrypt(
                                            encodeShortMsg,
                                            aesKey,
                                            ivDecode,
                                            "shortmessage",
                                            shortMessage,
                                            iv,
                                            keyAes,
                                            username
                                        )
                                            ?: getString(R.string.notification_subject_default)
                                    // The "no name" string is used both when the title is absent
                                    // from the payload and when its decryption fails.
                                    val fullName = if (titleDecoder != null) {
                                        encryptionUtils.aesDecrypt(
                                            titleDecoder,
                                            aesKey,
                                            ivDecode,
                                            "title",
                                            title,
                                            iv,
                                            keyAes,
                                            username
                                        )
                                            ?: getString(R.string.calls_no_name)
                                    } else getString(R.string.calls_no_name)

                                    // "fax" in any letter case gets the fax subject, and a short
                                    // message that is a single newline gets the default subject.
                                    if (decodeShortMessage.equals("FAX", ignoreCase = true)) {
                                        decodeShortMessage = getString(R.string.notification_fax_default_subject)
                                    } else if (decodeShortMessage == "\n") {
                                        decodeShortMessage = getString(R.string.notification_subject_default)
                                    }
                                    // The notification is presented before the entry fetch, so the
                                    // fetch only downloads attachments and notifies the running
                                    // app.
                                    if (documentIdDecode.isNotEmpty()) {
                                        NotificationUtils.presentNotification(
                                            appContext,
                                            account,
                                            documentIdDecode,
                                            fullName,
                                            decodeShortMessage,
                                            firebaseMessageDocument?.type.toString()
                                        )
                                        fetchMessageEntryInBackground(account, documentIdDecode)
                                        // The account id is passed through
                                        // AnalyticsHelper.encryptUserId before being logged, while
                                        // the decrypted document id is logged as is.
                                        firebaseAnalytics.logEvent(
                                            "display_meaningful_notification_body", bundleOf(
                                                "username" to username,
                                                "userAccountId" to AnalyticsHelper.encryptUserId(account.userAccountId.toString()),
                                                "document_id" to documentIdDecode,
                                                "action_date" to
                                                        DateTime.now()
                                                            .toString(DateTimeFormat.fullDateTime())
                                            )
                                        )
                                        TrackingManager.getInstance(appContext).tracking(
                                            account,
                                            TrackableFunction.APP_NOTIFICATION, listOf(
                                                TrackingProperty(
                                                    "action",
                                                    "notification_received"
                                                ),
                                                TrackingProperty(
                                                    "document_id",
                                                    documentIdDecode
                                                )
                                            )
                                        )

                                        // The repository is updated only when the payload carries
                                        // a pushMessageId; the decrypted document id goes with it.
                                        pushMessageId?.let {
                                            notificationRepository.updatePushMessage(
                                                account,
                                                it, documentIdDecode, null
                                            )
                                        }
                                    } else {
                                        // Each fallback in this block forces a key request with
                                        // isFallback true before trying the legacy style.
                                        checkUpdateDecryptKey(account, true)
                                        fallBackToLegacyNotificationStyle(remoteMessage.data)
                                    }
                                } else {
                                    checkUpdateDecryptKey(account, true)
                                    fallBackToLegacyNotificationStyle(remoteMessage.data)
                                }
                            } else {
                                checkUpdateDecryptKey(account, true)
                                fallBackToLegacyNotificationStyle(remoteMessage.data)
                            }
                        }

                        // A failure to load the stored key goes to the legacy style without
                        // forcing a key request.
                        override fun onError(error: String?) {
                            fallBackToLegacyNotificationStyle(remoteMessage.data)
                        }
                    })
                    // Called right after getNotification is invoked, without waiting for its
                    // callback, so a key request follows whenever updatekey was "true".
                    checkUpdateDecryptKey(account, false)
                }

                // An unknown username also goes to the legacy handler, which looks the account up
                // again by the same username.
                override fun onError(error: String?) {
                    fallBackToLegacyNotificationStyle(remoteMessage.data)
                }

            })
        } else {
            fallBackToLegacyNotificationStyle(remoteMessage.data)
        }
        super.onMessageReceived(remoteMessage)
    }

    /**
     * Runs after the encrypted path has already shown its notification. It needs a legacy user
     * with the same username, refreshes that user's entries and then looks up the given message.
     * Voice and fax files are downloaded only if storage write permission is already granted; no
     * permission is requested here.
     */
    private fun fetchMessageEntryInBackground(account: UserAccount, messageId: String?) {
        val user = legacyUserDao.getByUsername(account.username) ?: return
        val userId = user.id
        callNoteManager.setUserAccount(account)
        callNoteManager.loadNewMessageEntriesForUser(
            userId,
            account.userAccountId,
            null,
            object : CallNoteManager.LoadNewMessageEntriesCallback {
                override fun onLoaded() {
                    val messageEntry = callNoteManager.getMessageEntry(userId, messageId)
                    if (messageEntry != null) {
                        val documentType = messageEntry.documentType
                        // Download file if storage permission has been granted already
                        if (documentType == DocumentType.VOICE.name || documentType == DocumentType.FAX.name) {
                            if (ContextCompat.checkSelfPermission(
                                    applicationContext,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                if (messageEntry.documentType == DocumentType.VOICE.name) {
                                    downloadVoice(applicationContext, messageEntry)
                                } else if (messageEntry.documentType == DocumentType.FAX.name) {
                                    downloadFax(applicationContext, messageEntry)
                                }
                            }
                        }
                        // The event goes to the app only when this account's legacy user is the
                        // current user, so other accounts do not refresh the open screens.
                        if (userId == applicationState.currentUserId) {
                            dispatchEvent(messageEntry)
                        }
                    }
                }

                // A failed load still dispatches, with no entry, for the current user.
                override fun onError() {
                    if (userId == applicationState.currentUserId) {
                        dispatchEvent(null)
                    }
                }
            })
    }

    /**
     * In power-save mode, a generic call notification is shown without loading entries. Otherwise
     * the entry chooses the text: GESPRAECH uses the caller's name and subject, VOICE and FAX use
     * fixed titles after a possible download, and a missing entry or a failed load gives the
     * generic call text with type CALLNOTE. An entry of any other type shows no notification,
     * though the event is still dispatched.
     */
    private fun showNotification(userId: Int, account: UserAccount, messageId: String, documentType: String) {
        // The safe cast yields null when no PowerManager is returned, and that case is treated as
        // not in power-save mode.
        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (powerManager?.isPowerSaveMode == true) {

            val title = context.resources.getString(R.string.push_title_call)
            val subtitle = context.resources.getString(R.string.push_subtitle)
            NotificationUtils.presentNotification(
                context,
                account,
                messageId,
                title,
                subtitle,
                documentType
            )
            if (userId == applicationState.currentUserId) {
                dispatchEvent(null)
            }
        } else {
            callNoteManager.setUserAccount(account)
            callNoteManager.loadNewMessageEntriesForUser(
                userId,
                account.userAccountId,
                null,
                object : CallNoteManager.LoadNewMessageEntriesCallback {
                    override fun onLoaded() {
                        val messageEntry =
                            callNoteManager.getMessageEntry(userId, messageId)
                        if (messageEntry != null) {
                            if (messageEntry.documentType == DocumentType.GESPRAECH.name) {
                                // First name and last name are joined with one space, so firstname
                                // "X" and lastname "Y" give the title "X Y".
                                val title = messageEntry.caller.firstname + " " + messageEntry.caller.lastname
                                NotificationUtils.presentNotification(
                                    context,
                                    account,
                                    messageId,
                                    title,
                                    messageEntry.subject!!,
                                    DocumentType.GESPRAECH.name
                                )
                            } else if (messageEntry.documentType == DocumentType.VOICE.name || messageEntry.documentType == DocumentType.FAX.name) {
                                // Download file if storage permission has been granted already
                                if (ContextCompat.checkSelfPermission(
                                        applicationContext,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    if (messageEntry.documentType == DocumentType.VOICE.name) {
                                        downloadVoice(applicationContext, messageEntry)
                                    } else if (messageEntry.documentType == DocumentType.FAX.name) {
                                        downloadFax(applicationContext, messageEntry)
                                    }
                                }
                                // The voice or fax notification appears whether or not the
                                // download ran, because it is outside the permission check.
                                if (messageEntry.documentType == DocumentType.VOICE.name) {
                                    val title =
                                        context.resources.getString(R.string.push_title_voice)
                                    val subtitle = context.resources.getString(R.string.push_subtitle)
                                    NotificationUtils.presentNotification(
                                        context,
                                        account,
                                        messageId, title, subtitle,
                                        DocumentType.VOICE.name
                                    )
                                } else if (messageEntry.documentType == DocumentType.FAX.name) {
                                    val title = context.resources.getString(R.string.push_title_fax)
                                    val subtitle = context.resources.getString(R.string.push_subtitle)
                                    NotificationUtils.presentNotification(
                                        context,
                                        account,
                                        messageId, title, subtitle, DocumentType.FAX.name
                                    )
                                }
                            }
                        } else {
                            val title = context.resources.getString(R.string.push_title_call)
                            val subtitle = context.resources.getString(R.string.push_subtitle)
                            NotificationUtils.presentNotification(
                                context,
                                account,
                                messageId,
                                title,
                                subtitle,
                                DocumentType.CALLNOTE.name
                            )
                        }
                        // The current-user check is made after the notification step, whether or
                        // not an entry was found.
                        if (userId == applicationState.currentUserId) {
                            dispatchEvent(messageEntry)
                        }
                    }

                    override fun onError() {
                        val title = context.resources.getString(R.string.push_title_call)
                        val subtitle = context.resources.getString(R.string.push_subtitle)
                        NotificationUtils.presentNotification(
                            context,
                            account,
                            messageId,
                            title,
                            subtitle,
                            DocumentType.CALLNOTE.name
                        )
                        if (userId == applicationState.currentUserId) {
                            dispatchEvent(null)
                        }
                    }
                })
        }
    }

    /**
     * Forwarded only when the application object is the app's own application class; a null entry
     * means the message could not be loaded.
     */
    private fun dispatchEvent(messageEntry: MessageEntry?) {
        val application = application
        if (application is MiverixApp) {
            application.dispatchEvent(
                "EVENT_PUSH_NOTIFICATION_RECEIVED",
                messageEntry
            )
        }
    }

    /**
     * The file path is built from the "Voicemails" folder, the entry identifier and ".WAV". An
     * existing file ends the method, so each voicemail is downloaded at most once. The identifier
     * must parse as an Int.
     */
    private fun downloadVoice(context: Context, messageEntry: MessageEntry) {
        val voice = FileUtil.getFile(
            context,
            "Voicemails",
            messageEntry.identifier,
            ".WAV"
        )
        if (voice.exists()) {
            return
        }
        try {
            callNoteManager.downloadVoice(messageEntry.identifier.toInt(), voice)
        } catch (e: IOException) {
            // A failed download deletes the partial file, so the exists check above does not treat
            // it as finished next time.
            voice.delete()
        }
    }

    /**
     * Same rule for faxes: "Faxes" folder, ".PDF" suffix, and no download if the file already
     * exists. Only the manager handles failures here, since this method has no catch.
     */
    private fun downloadFax(context: Context, messageEntry: MessageEntry) {
        val fax = FileUtil.getFile(
            context,
            "Faxes",
            messageEntry.identifier,
            ".PDF"
        )
        if (fax.exists()) {
            return
        }
        callNoteManager.getFaxAndDownloadFile(messageEntry.identifier.toInt(), messageEntry, fax)
    }
}
