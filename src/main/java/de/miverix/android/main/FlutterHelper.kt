/*
 * Connects a host Android activity to one Flutter engine over a single method channel, in both
 * directions. On construction it registers a contact-permission launcher, fills a table of named
 * handlers, starts an engine running the Dart main entrypoint, routes every incoming channel call
 * through that table and caches the engine under a fixed id so getFragment can show it. Outgoing
 * calls such as language, route, account token, chat buttons, contact sync progress and
 * forward-chat status each build a fresh MethodChannel on the same engine and channel name. Most
 * handlers look up the active account asynchronously and answer Flutter only inside that callback.
 * The enableContactSync flow keeps the pending call and result in fields that the permission
 * callback reads later.
 */
package de.miverix.android.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import de.miverix.android.MiverixApp
import de.miverix.android.R
import de.miverix.android.settings.utils.LocaleHelper
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.contact.settings.ContactSyncSettingActivity
import th.co.velravo.rest.client.flutter.AddressBookFlutterActivity
import th.co.velravo.rest.client.flutter.ChatWithUsFlutterActivity
import th.co.velravo.rest.client.flutter.FollowUpChatFlutterActivity
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.settings.paymentdata.PaymentDataActivity
import th.co.velravo.rest.core.APISettings
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * Built only through getInstance. The activity must be an AppCompatActivity, because init
 * registers an activity-result launcher on it and throws otherwise.
 */
class FlutterHelper private constructor(private val activity: Activity, private val context: Context, private val accountManager: AccountManager, private val viewLifecycleOwner: LifecycleOwner) {
    /**
     * Assigned once in init. Every outgoing call and getFragment use this engine, and
     * setupMethodChannel attaches the dispatcher to it.
     */
    lateinit var flutterEngine: FlutterEngine
        private set
    /**
     * Created on the first chat-notification read or write, so nothing is injected until a chat
     * preference is needed.
     */
    private val localPreference: LocalPreferencesDataSource by lazy {
        Injection.provideLocalPreferenceDataSource(context)
    }
    /**
     * Read by the getInitialPage handler at the moment Flutter asks, so a value set before that
     * call decides the page number Flutter receives.
     */
    var initialPage:FlutterScreenRoute = FlutterScreenRoute.initial
    /**
     * Receives the Boolean parsed from the data string of setStartNewChatButtonVisibility calls.
     */
    private var changeChatButtonListener: OnDataChangeListener? = null
    /**
     * Receives the data flag of isFlutterInitialized calls. It is skipped when that argument is
     * absent.
     */
    private var isFlutterInitialized: OnDataChangeListener? = null
    /**
     * Each enableContactSync call replaces this and the result below, so the permission callback
     * answers the most recent request.
     */
    private var enableContactSyncCall: MethodCall? = null
    private var enableContactSyncResult: MethodChannel.Result? = null
    /**
     * Keyed by channel method name. Registering a name again replaces the earlier handler, and
     * names missing from the table are answered with notImplemented.
     */
    private val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()
    /**
     * Registered in init. AndroidX only allows registration before the activity reaches STARTED,
     * so getInstance has to run early in the activity's lifecycle.
     */
    private var requestContactPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * A single Boolean callback shape shared by the chat-button listener and the initialization
     * listener.
     */
    interface OnDataChangeListener {
        fun onDataChanged(data: Boolean)
    }
    init {
        // registerForActivityResult lives on ComponentActivity, so a plain Activity is rejected
        // here before any engine is created.
        val activity = activity as? AppCompatActivity?: throw IllegalStateException("Activity must be an AppCompatActivity")
        requestContactPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Continues the stored enableContactSync request with its userAccountId.
                onContactPermissionGranted()
            } else {
                // Tells Flutter the request failed before showing the snackbar that links to the
                // app settings. This branch runs on any denial the launcher reports.
                enableContactSyncResult?.error("PERMISSION_DENIED", "Contact permission denied", null)
                onPermissionPermanentlyDenied()
            }
        }

        // The table is filled before setupMethodChannel attaches the dispatcher, so the first call
        // arriving from Dart already finds its handler.
        setDefaultMethodHandler()
        // Casting the application context fails with ClassCastException if the process runs a
        // different Application class.
        val flutterApp: MiverixApp = context.applicationContext as MiverixApp

        // Points the engine at the Dart function main inside the bundle found by the Flutter
        // loader.
        val entrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            "main"
        )

        // The engine is created and started through the application's engines object, and channel
        // setup follows right after so no early Dart call goes unanswered.
        flutterEngine = flutterApp.engines.createAndRunEngine(context, entrypoint)
        setupMethodChannel(flutterEngine)

        // Caching under FLUTTER_ENGINE_ID lets getFragment take its first branch and attach a
        // fragment to this running engine.
        FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine)
    }

    fun setIsFlutterInitializedListener(listener: OnDataChangeListener) {
        this.isFlutterInitialized = listener
    }

    fun setOnDataChangeChatButtonListener(listener: OnDataChangeListener) {
        this.changeChatButtonListener = listener
    }

    /**
     * Sends the language from LocaleHelper without waiting for a reply.
     */
    fun setLanguage(){
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL).invokeMethod("setLanguage", LocaleHelper.getLanguage(context))
    }

    /**
     * The callback gets true only when Flutter answers success. Otherwise the text carries
     * Flutter's message, for example error message "x" gives (false, "Error from Flutter: x").
     */
    fun onUserLogout(userAccountId:Int?, callback: (Boolean, String) -> Unit) {
        val method = "onUserLogout"
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod(method, userAccountId, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    val response = "Logout success message from Flutter: $result"
                    callback(true, response)
                }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    val errorMsg = "Error from Flutter: $errorMessage"
                    callback(false, errorMsg)
                }
                override fun notImplemented() {
                    val notImplementedMsg = "Method not implemented in Flutter"
                    callback(false, notImplementedMsg)
                }
            })
    }

    /**
     * Setting a handler replaces any previous one on this channel name. Because the lambda looks
     * up handlers at call time, entries added later through appendMethodHandler work without
     * calling this again.
     */
    fun setupMethodChannel(flutterEngine: FlutterEngine) {
        val nativeChannel = MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)

        nativeChannel.setMethodCallHandler { call, result ->
            // Create a handler mechanism to perform method execution
            handlers[call.method]?.onMethodCall(call, result)
                ?: result.notImplemented()
        }
    }

    /**
     * Turns the AccountManager callback into a nullable result. Any error becomes null and its
     * message is dropped, so callers treat null as having no active account.
     */
    internal fun getActiveAccount(callback: (UserAccount?) -> Unit) {
        accountManager.getActiveAccount(
            object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(account: UserAccount) {
                    callback(account)
                }

                override fun onError(error: String?) {
                    callback(null)
                }

            })
    }

    /**
     * Pushes the active account's stored token map with "build_config" set to "true". A missing
     * token sends null, and no account sends nothing at all.
     */
    fun onAccountChange() {
        getActiveAccount { account ->
            if (account != null) {
                val token = TokenStore.getInstance(context).getToken("${account.userAccountId}") as HashMap<String, String>?
                token?.let {
                    it["build_config"] = "true"
                }
                MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
                    .invokeMethod("setAccountToken", token?.toMap())
            }
        }
    }

    /**
     * Sends an empty string as the argument, and no reply is awaited.
     */
    fun onCloseChatByClient() {
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod("endChatButtonClicked", "")
    }

    /**
     * Mirrors onCloseChatByClient with the start event, also with an empty-string argument.
     */
    fun onStartChatByClient() {
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod("startChatButtonClicked", "")
    }

    /**
     * Reads the per-account flag with default "true". toBoolean matches "true" ignoring case, so
     * an absent preference counts as enabled and any other stored text counts as disabled.
     */
    fun isChatNotificationEnabled(userAccountId: Int, callback: (Boolean) -> Unit) {
        localPreference.getPreference(userAccountId, CHAT_NOTIFICATION_ENABLED, "true") { it ->
            callback(it.value.toBoolean())
        }
    }

    /**
     * Toggles the stored flag: stored "true" saves "false", and Flutter and the callback then
     * receive false. Without an active account nothing is saved and the callback is never called.
     */
    fun muteChatNotification(callback: (Boolean) -> Unit) {
        getActiveAccount { account ->
            if (account != null) {
                localPreference.getPreference(
                    account.userAccountId,
                    CHAT_NOTIFICATION_ENABLED,
                    "true"
                ) { it ->
                    val isEnabled = it.value.toBoolean()
                    // Negates the value just read and saves it. The inner it is the value read
                    // back after saving, not the earlier one.
                    updateMuteChat(!isEnabled) {
                        MethodChannel(
                            flutterEngine.dartExecutor,
                            METHOD_CHANNEL
                        ).invokeMethod("muteChatNotificationButtonClicked", it)

                        callback(it)
                    }
                }
            }
        }
    }

    fun getChatRoomStatus(callback: (Boolean) -> Unit) {
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
    }

    /**
     * Sends the route string to Flutter without waiting for a reply.
     */
    fun setRoute(route: String) {
        FlutterEngineCache.getInstance().get(FLUTTER_ENGINE_ID)

        // Send data to Flutter using the MethodChannel
        val channel = MethodChannel(
            flutterEngine.dartExecutor, METHOD_CHANNEL
        )

        channel.invokeMethod("setRoute", route)
    }

    /**
     * Forwards the map unchanged. onContactPermissionGranted uses this to report progress 0 with
     * status sync_in_progress.
     */
    fun onContactSyncProgressUpdated(arguments: Map<String, Any?>) {
        Log.d("flutter", "onContactSyncProgressUpdated native")
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod("onContactSyncProgressUpdated", arguments)
    }

    /**
     * Sends a null argument, so only the event itself reaches Flutter.
     */
    fun onContactPermissionAction() {
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod("onContactPermissionAction", null)
    }

    /**
     * Both branches return a texture-mode fragment bound to the cached engine. When the cache
     * lacks the id, the else branch runs the default entrypoint on the helper's engine and caches
     * it first, because withCachedEngine looks the engine up by that id.
     */
    fun getFragment(): FlutterFragment {
        if (FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)) {
            val fragment = FlutterFragment
                .withCachedEngine(FLUTTER_ENGINE_ID)
                .renderMode(RenderMode.texture)
                .build<FlutterFragment>()
            // Lets the fragment contribute items to the host's options menu.
            fragment.setHasOptionsMenu(true)
            return fragment
        } else {
            flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine)
            val fragment = FlutterFragment
                .withCachedEngine(FLUTTER_ENGINE_ID)
                .renderMode(RenderMode.texture)
                .build<FlutterFragment>()

            fragment.setHasOptionsMenu(true)
            return fragment
        }
    }

    /**
     * Stores the flag as "true" or "false" text for the active account. The callback receives the
     * saved value parsed back, and without an account neither a save nor the callback happens.
     */
    fun updateMuteChat(enabled: Boolean, callback: (Boolean) -> Unit) {
        getActiveAccount { account ->
            if (account != null) {
                localPreference.savePreference(account.userAccountId, CHAT_NOTIFICATION_ENABLED, enabled.toString()) { it ->
                    callback(it.value.toBoolean())
                }
            }
        }
    }

    /**
     * Passes Flutter's message through, and it may be null.
     */
    fun invokeRefreshAddressBook(message: String?) {
        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod("refreshAddressBookIfNeeded", message)
    }

    /**
     * Each handler must answer its result once, as the Flutter channel requires. Many answer
     * inside an async account callback rather than before returning.
     */
    private fun setDefaultMethodHandler() {
        //define handlers
        handlers["getAccountToken"] = MethodChannel.MethodCallHandler { _, result ->
            getActiveAccount { account ->
                if (account != null) {
                    val token = TokenStore.getInstance(context).getToken("${account.userAccountId}") as HashMap<String, String>?
                    token?.let {
                        it["build_config"] = "true"
                    }
                    result.success(token?.toMap())
                } else {
                    result.success(null)
                }
            }
        }
        // Answers exactly as getAccountToken does, with the same token map.
        handlers["getChatId"] = MethodChannel.MethodCallHandler { _, result ->
            getActiveAccount { account ->
                if (account != null) {
                    val token = TokenStore.getInstance(context).getToken("${account.userAccountId}") as HashMap<String, String>?
                    token?.let {
                        it["build_config"] = "true"
                    }
                    result.success(token?.toMap())
                } else {
                    result.success(null)
                }
            }
        }
        // Answers the same language string that setLanguage pushes.
        handlers["getAppLanguage"] = MethodChannel.MethodCallHandler { _, result ->
            result.success(LocaleHelper.getLanguage(context))
        }
        // Maps the route to a number: initial 0, infoArea 1, chat 2, infoDocuments 3, addressBook
        // 4.
        handlers["getInitialPage"] = MethodChannel.MethodCallHandler { _, result ->
            when(initialPage) {
                FlutterScreenRoute.initial -> {
                    result.success(0)
                }

                FlutterScreenRoute.infoArea -> {
                    result.success(1)
                }

                FlutterScreenRoute.chat -> {
                    result.success(2)
                }

                FlutterScreenRoute.infoDocuments -> {
                    result.success(3)
                }

                FlutterScreenRoute.addressBook -> {
                    result.success(4)
                }
            }
        }
        // Answers true only when the visible features include one named "showWebChatWidget". A
        // load error or a missing account gives false.
        handlers["isChatFeatureEnabled"] = MethodChannel.MethodCallHandler { call, result ->
            getActiveAccount { account ->
                if (account != null) {
                    val navigationMenuRepository = Injection.provideNavigationMenuRepository(context)
                    navigationMenuRepository.getVisibleFeatures(
                        account.userAccountId,
                        false,
                        object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                            override fun onDataListLoaded(visibleFeatures: List<VisibleFeature>) {
                                result.success(visibleFeatures.any { it.name == "showWebChatWidget" })
                            }

                            override fun onError(error: String) {
                                result.success(false)
                            }
                        })
                } else {
                    result.success(false)
                }
            }
        }
        // Opens the payment screen for the active account. Flutter gets true once the activity is
        // started, or false without an account.
        handlers["openPaymentData"] = MethodChannel.MethodCallHandler { call, result ->
            getActiveAccount { account ->
                if (account != null) {
                    val intent = PaymentDataActivity.newIntent(context, account)
                    context.startActivity(intent)
                    result.success(true)
                } else {
                    result.success(false)
                }
            }
        }
        // chatId and endUserChannelIdentifier may be null if Flutter omits them. The intent always
        // carries an empty forward id and the action "followUpChat".
        handlers["openFollowUpChatScreen"] = MethodChannel.MethodCallHandler { call, result ->
            val chatId: Int? = call.argument("chatId")
            val endUserChannelIdentifier: String? =
                call.argument("endUserChannelIdentifier")
            getActiveAccount { account ->
                if (account != null) {
                    val intent = Intent(context, FollowUpChatFlutterActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
                    // context that is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("intent_extra_chat_id", chatId)
                    intent.putExtra("intent_extra_end_user_channel_identifier", endUserChannelIdentifier)
                    intent.putExtra("intent_extra_forward_chat_request_id", "")
                    intent.putExtra("intent_extra_followup_chat_action", "followUpChat")
                    context.startActivity(intent)
                    result.success(true)
                } else {
                    result.success(false)
                }
            }
        }
        // Fetches the push token asynchronously and answers null if that fails. Otherwise it sends
        // a device map whose version joins operatingSystem and systemVersion with a space, for
        // example "Android 14".
        handlers["getDeviceInfo"] = MethodChannel.MethodCallHandler { call, result ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    result.success(null)
                    return@OnCompleteListener
                }
                val pushToken = task.result
                APISettings.deviceInfo?.let {
                    result.success(
                        mapOf(
                            "deviceId" to it.deviceId,
                            "deviceToken" to pushToken!!,
                            "deviceName" to "${it.deviceName}",
                            "deviceModel" to "${it.deviceModel}",
                            "deviceVersion" to "${it.operatingSystem} ${it.systemVersion}",
                        )
                    )
                }
            })
        }
        // Strips only a trailing "-DEBUG", so "2.3.1-DEBUG" becomes "2.3.1" and "2.3.1" is sent
        // unchanged.
        handlers["getAppVersion"] = MethodChannel.MethodCallHandler { call, result ->
            result.success(context.packageManager.getPackageInfo(context.packageName, 0).versionName!!.removeSuffix("-DEBUG"))
        }
        // Uses the same stored preference and "true" default as isChatNotificationEnabled. Without
        // an account it answers false.
        handlers["isChatNotificationEnabled"] = MethodChannel.MethodCallHandler { call, result ->
            getActiveAccount { account ->
                if (account != null) {
                    isChatNotificationEnabled(account.userAccountId) {
                        result.success(it)
                    }
                } else {
                    result.success(false)
                }
            }
        }
        // String?.toBoolean gives true only for "true" ignoring case, so a null or any other data
        // hides the button through the listener.
        handlers["setStartNewChatButtonVisibility"] = MethodChannel.MethodCallHandler { call, result ->
            val data: String? = call.argument("data")
            changeChatButtonListener?.onDataChanged(data.toBoolean())
            result.success(true)
        }
        // Answers true for every call, whatever the build.
        handlers["getBuildType"] = MethodChannel.MethodCallHandler { call, result ->
            result.success(true)
        }
        // Reports whether the app is running on an emulator
        handlers["getDeviceType"] = MethodChannel.MethodCallHandler { call, result ->
            result.success((Build.MANUFACTURER == "Google" && Build.BRAND == "google" &&
                ((Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                        && Build.FINGERPRINT.endsWith(":user/release-keys")
                        && Build.PRODUCT.startsWith("sdk_gphone_")
                        && Build.MODEL.startsWith("sdk_gphone_"))
                        //alternative
                        || (Build.FINGERPRINT.startsWith("google/sdk_gphone64_")
                        && (Build.FINGERPRINT.endsWith(":userdebug/dev-keys") || Build.FINGERPRINT.endsWith(":user/release-keys"))
                        && Build.PRODUCT.startsWith("sdk_gphone64_")
                        && Build.MODEL.startsWith("sdk_gphone64_"))))
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || "QC_Reference_Phone" == Build.BOARD && !"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST.startsWith("Build")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
            )
        }
        // Answers true at once, before any account lookup or screen start. For
        // "share_contact_setting" it opens sync settings when READ_CONTACTS is granted and the
        // permission screen otherwise. Other routes open the address book screen with the route,
        // the JSON arguments and the language code.
        handlers["openAddressBookScreen"] = MethodChannel.MethodCallHandler { call, result ->
            val route: String? = call.argument("route")
            val arguments: Map<String, Any>? = call.argument("arguments")
            // Gson turns a missing arguments map into the text "null", which is what the address
            // book screen then receives.
            val argumentsJson = Gson().toJson(arguments)

            if (route == "share_contact_setting") {
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    getActiveAccount { account ->
                        if (account != null) {
                            val intent = ContactSyncSettingActivity.newIntent(context, account, false)
                            context.startActivity(intent)
                        }
                    }
                } else {
                    getActiveAccount { account ->
                        if (account != null) {
                            val intent = Intent(activity, ContactPermissionActivity::class.java)
                            // The permission screen receives PAGE_FLAG 2 together with the
                            // account.
                            intent.putExtra("PAGE_FLAG", 2)
                            intent.putExtra("intent_extra_account", account)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                }
            } else {
                // Configuration.locales exists from API 24. Older devices read the single locale
                // field, and only the language part is sent, for example "de" for de-DE.
                val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.resources.configuration.locales.get(0)
                } else {
                    activity.resources.configuration.locale
                }

                val intent = Intent(context, AddressBookFlutterActivity::class.java)
                intent.putExtra("intent_extra_address_book_route", route)
                intent.putExtra("intent_extra_address_book_arguments", argumentsJson)
                intent.putExtra(FlUTTER_ACTIVITY_LOCALE, locale.language)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            result.success(true)
        }
        // Sends Flutter's message straight back on the same channel as refreshAddressBookIfNeeded.
        handlers["onAddressBookUpdated"] = MethodChannel.MethodCallHandler { call, result ->
            val message: String? = call.argument("message")
            invokeRefreshAddressBook(message)
            result.success(true)
        }
        // userAccountId arrives as a string and is parsed with toInt, which throws
        // NumberFormatException for non-numeric text. A missing id answers false.
        handlers["getContactSyncEnabled"] = MethodChannel.MethodCallHandler { call, result ->
            val userAccountId: String? = call.argument("userAccountId")
            val contactSyncManager = Injection.provideContactSyncManager(context)
            if (userAccountId != null) {
                contactSyncManager.getContactSyncEnable(userAccountId.toInt()) {
                    result.success(it)
                }
            } else {
                result.success(false)
            }

        }
        // Success is answered even when data is missing, but the listener only fires for a present
        // Boolean.
        handlers["isFlutterInitialized"] = MethodChannel.MethodCallHandler { call, result ->
            val data: Boolean? = call.argument("data")
            data?.let {
                isFlutterInitialized?.onDataChanged(it)
            }
            result.success(true)
        }
        // Answers null for every call.
        handlers["isEmbeddedInNative"] = MethodChannel.MethodCallHandler { call, result ->
            result.success(null)
        }

        // The result is not answered here. It is answered later by onContactPermissionGranted, or
        // with PERMISSION_DENIED by the launcher callback set up in init.
        handlers["enableContactSync"] = MethodChannel.MethodCallHandler { call, result ->
            Log.d("ContactSyncFlutter", "enableContactSync empty contact")

            enableContactSyncCall = call
            enableContactSyncResult = result

            if (checkContactPermission()) {
                onContactPermissionGranted()
            } else {
                requestContactPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        // Opens the chat-with-us screen as a new task. Flutter gets true when an account exists,
        // otherwise false.
        handlers["openChatWithUsScreen"] = MethodChannel.MethodCallHandler { call, result ->
            getActiveAccount { account ->
                if (account != null) {
                    val intent = Intent(context, ChatWithUsFlutterActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    result.success(true)
                } else {
                    result.success(false)
                }
            }
        }
    }

    /**
     * Can replace a built-in handler of the same name, and it takes effect on the next call
     * because the dispatcher reads the table per call.
     */
    fun appendMethodHandler(methodName: String, handler: MethodChannel.MethodCallHandler){
        handlers[methodName] = handler
    }

    /**
     * Registers an enableContactSync handler with the same permission flow as the default one,
     * then attaches the dispatcher to the engine again.
     */
    fun setUpContactSyncMethodHandler() {
        handlers["enableContactSync"] = MethodChannel.MethodCallHandler { call, result ->
            Log.d("ContactSyncFlutter", "enableContactSync new handler empty contact")

            enableContactSyncCall = call
            enableContactSyncResult = result

            if (checkContactPermission()) {
                onContactPermissionGranted()
            } else {
                requestContactPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
            }
        }
        setupMethodChannel(flutterEngine)
    }

    private fun checkContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * For userAccountId "42" it enables sync for 42, reports progress 0 to Flutter, then starts a
     * one-time sync for the active account and answers "Sync started". It answers USER_ID_NULL
     * without an id and NO_ACTIVE_ACCOUNT without an account.
     */
    private fun onContactPermissionGranted() {
        val userAccountId: String? = enableContactSyncCall?.argument("userAccountId")
        val contactSyncManager = Injection.provideContactSyncManager(context)
        if (userAccountId != null) {
            contactSyncManager.setContactSyncEnable(userAccountId.toInt(), true) { setting ->
                val arguments = mapOf(
                    "syncStatus" to "sync_in_progress",
                    "userAccountId" to userAccountId,
                    "progress" to 0
                )
                onContactSyncProgressUpdated(arguments)
                getActiveAccount { account ->
                    if (account != null) {
                        contactSyncManager.createOneTimeContactSync(account)
                        enableContactSyncResult?.success("Sync started")
                    } else {
                        enableContactSyncResult?.error("NO_ACTIVE_ACCOUNT", "No active account", null)
                    }
                }
            }
        } else {
            enableContactSyncResult?.error("USER_ID_NULL", "User ID is null", null)
        }
    }

    private fun onPermissionPermanentlyDenied() {
        // Anchored to the activity's content view. The action opens this package's app-details
        // settings page, where the user can grant the permission by hand.
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.no_permission, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) {
                val uri: Uri = Uri.fromParts("package", "de.miverix.android", null)
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = uri
                activity.startActivity(intent)
            }.setActionTextColor(Color.YELLOW).show()
    }

    /**
     * The callback is true whenever Flutter answers success, whatever value comes back. An error
     * or notImplemented gives false, and each case is logged.
     */
    fun setStatusForwardChat(
        chatId: Int,
        status: String,
        forwardChatRequestId: String?,
        endUserId: String?,
        callback: (Boolean) -> Unit
    ) {
        val arguments = mapOf(
            "chatId" to chatId,
            "status" to status,
            "forwardChatRequestId" to forwardChatRequestId,
            "endUserId" to endUserId
        )

        MethodChannel(flutterEngine.dartExecutor, METHOD_CHANNEL)
            .invokeMethod("setForwardChatStatus", arguments, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    Log.d("flutter", "Response from Flutter: ${result as? Boolean}")
                    callback(true)
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    Log.d("flutter", "Error: $errorMessage")
                    callback(false)
                }

                override fun notImplemented() {
                    Log.d("flutter", "Method not implemented on Flutter side.")
                    callback(false)
                }
            })
    }

    companion object {
        /**
         * Intent extra key under which openAddressBookScreen passes the language code.
         */
        const val FlUTTER_ACTIVITY_LOCALE = "FlUTTER_ACTIVITY_LOCALE"
        /**
         * Preference key for the chat-notification flag, stored per account as "true" or "false".
         */
        const val CHAT_NOTIFICATION_ENABLED = "chat_notification_enabled"
        /**
         * Cache id shared by init and getFragment. A new helper's init overwrites the engine
         * stored under it.
         */
        const val FLUTTER_ENGINE_ID = "flutter_engine_id"
        const val FLUTTER_ENGINE_GROUP = "ENGINE_GROUP"
        /**
         * Used by both the dispatcher and every outgoing call, so the Dart side has to listen on
         * this same name.
         */
        const val METHOD_CHANNEL = "io.egroup.flutter/method"

        /**
         * There is only one helper at a time. Later getInstance calls return it and ignore their
         * arguments, so destroyInstance must run before a new activity can get a helper bound to
         * itself. Null while no screen has made one.
         */
        var instance: FlutterHelper? = null
            private set

        /**
         * JvmStatic lets Java callers write FlutterHelper.getInstance(...) directly.
         */
        @JvmStatic
        fun getInstance(activity: Activity, context: Context, accountManager: AccountManager,viewLifecycleOwner: LifecycleOwner): FlutterHelper {
            return instance ?: FlutterHelper(activity, context, accountManager, viewLifecycleOwner).also { instance = it }
        }

        /**
         * Only clears the reference. The engine stays in FlutterEngineCache until the next
         * helper's init puts its own engine under the same id.
         */
        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
