/*
 * Hosts an address book Flutter screen and carries out its contact sync request on the native
 * side. The engine is built from the intent's route and argument extras, and an enableContactSync
 * handler is added to the map passed to EngineBindings. That handler keeps the call and its reply,
 * then checks for or requests READ_CONTACTS. Once permission is held, it enables sync for the
 * given user, starts a one-time sync for the active account and answers Flutter. Meanwhile an
 * observer on the unique work SYNC_CONTACT_WORK forwards state and progress to Flutter through
 * flutterHelper, from onCreate until onDestroy removes it.
 */
package th.co.velravo.rest.client.flutter

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.main.EngineBindings
import de.miverix.android.main.FlutterEngineCacheId
import de.miverix.android.main.FlutterHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.util.HashMap
import java.util.Locale
import org.joda.time.DateTime
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.contact.SyncContactsWorker
import th.co.velravo.rest.model.useraccount.UserAccount

class AddressBookFlutterActivity : FlutterActivity() {

    /**
     * Holds the pending enableContactSync call; it and enableContactSyncResult are kept so they
     * can be answered after the permission dialog, and a new call overwrites both.
     */
    private var enableContactSyncCall : MethodCall? = null
    var enableContactSyncResult: MethodChannel.Result? = null
    /**
     * Set only while a permission request is open; onRequestPermissionsResult invokes it once and
     * then clears it.
     */
    private var permissionRequestCallback: ((Boolean) -> Unit)? = null
    /**
     * Channel io.egroup.flutter/method, bound in onCreate. It is null before then, and the safe
     * call drops any progress sent in the meantime.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * Created on first access, which is either the first work update or onDestroy.
     */
    private val flutterHelper: FlutterHelper by lazy {
        FlutterHelper.getInstance(this,applicationContext,Injection.provideAccountManager(this),this)
    }

    /**
     * Extra Flutter method handlers keyed by method name; adding a second handler under the same
     * name replaces the first.
     */
    private val additionalHandlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()

    /**
     * Tracks the unique work named SYNC_CONTACT_WORK, so this name must match the one the sync
     * work uses.
     */
    val workManagerLiveData: LiveData<List<WorkInfo>> = WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData(
        "SYNC_CONTACT_WORK")

    // Forwards the contact sync worker's state and progress to Flutter
    val observer = object : Observer<List<WorkInfo>> {
        override fun onChanged(listOfWorkInfo: List<WorkInfo>) {
            if (listOfWorkInfo.isEmpty()){
                return
            }

            // Only the first WorkInfo in the list is read.
            val workInfo = listOfWorkInfo[0]

            // Both values default to 0 when missing from the progress data, and a userAccountId of
            // 0 suppresses the FAILED and RUNNING messages below.
            val userAccountId = workInfo.progress.getInt("UserAccountId",0)

            val progress = workInfo.progress.getInt("Progress",0)

            when(workInfo.state){
                WorkInfo.State.SUCCEEDED -> {
                    Log.d("contactSync","Work : ${SyncContactsWorker::class.java.name} $userAccountId is succeeded")
                    // Success only asks Flutter to refresh the address book; no syncStatus message
                    // is sent for it.
                    flutterHelper.invokeRefreshAddressBook(null)
                }
                WorkInfo.State.FAILED -> {
                    Log.d("contactSync","Work : ${SyncContactsWorker::class.java.name} is failed")
                    if (userAccountId > 0) {
                        val map = HashMap<String, Any>()
                        map["syncStatus"] = "sync_failed"
                        map["userAccountId"] = userAccountId
                        val argument: Map<String, Any> = map
                        flutterHelper.onContactSyncProgressUpdated(argument)
                    }
                }
                WorkInfo.State.BLOCKED -> Log.d("contactSync", "Work : ${SyncContactsWorker::class.java.name} is blocked")
                WorkInfo.State.CANCELLED -> Log.d("contactSync", "Work : ${SyncContactsWorker::class.java.name} is canceled")
                WorkInfo.State.ENQUEUED -> Log.d("contactSync", "Work : ${SyncContactsWorker::class.java.name} is enqueued")
                WorkInfo.State.RUNNING -> {
                    Log.d("contactSync", "Work : ${SyncContactsWorker::class.java.name} $userAccountId is running")
                    Log.d("contactSync", progress.toString())
                    if (userAccountId > 0) {
                        val map = HashMap<String, Any>()
                        map["syncStatus"] = "sync_in_progress"
                        map["userAccountId"] = userAccountId
                        map["progress"] = progress
                        val argument: Map<String, Any> = map
                        flutterHelper.onContactSyncProgressUpdated(argument)
                        // At 100 a second sync_done message follows the in-progress one, stamped
                        // with the local time in the pattern yyyy-MM-dd HH:mm:ss.
                        if (progress == 100){
                            val syncDoneMap = HashMap<String, Any>()
                            syncDoneMap["syncStatus"] = "sync_done"
                            syncDoneMap["userAccountId"] = userAccountId
                            syncDoneMap["lastSyncDate"] = DateTime.now().toString("yyyy-MM-dd HH:mm:ss")
                            val syncDoneArgument: Map<String, Any> = syncDoneMap
                            flutterHelper.onContactSyncProgressUpdated(syncDoneArgument)
                        }
                    }
                }
            }

        }

    }


    companion object{
        /**
         * Links the READ_CONTACTS request to its answer in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_CONTACT = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this activity's lifecycle, so updates arrive only while it is at least started.
        workManagerLiveData.observe(this,observer)

        flutterEngine?.let {
            GeneratedPluginRegistrant.registerWith(it)
        }

        // The key is matched exactly, casing included. The value becomes a language-only Locale,
        // so "de" gives German with no country.
        val flutterLocale = intent.getStringExtra("FlUTTER_ACTIVITY_LOCALE")
        if (flutterLocale != null) {
            val locale = Locale(flutterLocale)
            Locale.setDefault(locale)
            val config = resources.configuration

            // On N and later the locale list is replaced as well, so this locale is also first in
            // configuration.locales.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
                config.setLocales(LocaleList(locale))
            } else {
                config.setLocale(locale)
            }
            // Pushes the changed configuration into this activity's resources, through which
            // onPermissionPermanentlyDenied later reads its strings.
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        // The channel is bound to the engine that provideFlutterEngine returns. That call also
        // stores the enableContactSync handler again under the same key.
        val flutterEngine = provideFlutterEngine(this)

        if (flutterEngine != null) {
            methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "io.egroup.flutter/method")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("LocaleTest", "Locale flutter ac: ${resources.configuration.locales[0]}")
        }
        else
            Log.d("LocaleTest", "Locale flutter ac: ${resources.configuration.locale}")

    }


    override fun provideFlutterEngine(context: Context): FlutterEngine {

        // If an extra is missing, Kotlin's toString on null yields the text "null", which is then
        // used as the route or the argument.
        val initialRoute = intent.getStringExtra("intent_extra_address_book_route").toString()

        val arguments = intent.getStringExtra("intent_extra_address_book_arguments").toString()

        val engineOptions : FlutterEngineGroup.Options =
            FlutterEngineGroup.Options(this).setInitialRoute(initialRoute).setDartEntrypointArgs(listOf(arguments))

        // Registered before EngineBindings is built, so the map already holds it when it is handed
        // over.
        appendMethodHandler("enableContactSync") { call, result ->

            Log.d("ContactSyncFlutter","enableContactSync flutter activity")

            enableContactSyncCall = call

            enableContactSyncResult = result

           // If the permission is already held, sync is enabled at once. Otherwise the rest waits
           // for the dialog's answer in onRequestPermissionsResult.
           if (checkContactPermission()){
               onContactPermissionGranted()
           }
            else{
                permissionRequestCallback = { granted ->
                    if(granted){
                        onContactPermissionGranted()
                    }
                    else{
                        // A denial replies with PERMISSION_DENIED and then shows the settings
                        // snackbar.
                        enableContactSyncResult?.error("PERMISSION_DENIED", "Contacts permission denied", null)
                        onPermissionPermanentlyDenied()
                    }
                }
                requestContactPermission()
           }
        }

        return EngineBindings(this,FlutterEngineCacheId.AddressBook,engineOptions,this,additionalHandlers).engine

    }

    private fun appendMethodHandler(methodName: String, handler: MethodChannel.MethodCallHandler) {
        additionalHandlers[methodName] = handler
    }



    private fun checkContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            REQUEST_CODE_CONTACT
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CONTACT) {
            // Only the first result is checked because a single permission is requested. An empty
            // array, as when the request is interrupted, counts as denied.
            val granted =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

            permissionRequestCallback?.invoke(granted)
            // Cleared after use so a later result cannot replay an old callback.
            permissionRequestCallback = null
        }
    }

    fun onContactSyncProgressUpdated(arguments: Map<String, Any?>) {
        methodChannel?.invokeMethod("onContactSyncProgressUpdated", arguments)
    }


    fun onContactPermissionGranted(){

            // The argument is read as a String and converted with toInt, so a non-numeric value
            // throws NumberFormatException.
            val userAccountId = enableContactSyncCall?.argument<String>("userAccountId")

            val contactSyncManager = Injection.provideContactSyncManager(context)

            if (userAccountId == null){
                enableContactSyncResult?.error("USER_ID_NULL", "User ID is null", null)
                return
            }

            // The order is: enable sync for this user, report 0% to Flutter, then look up the
            // active account and start a one-time sync for it. Here userAccountId is sent as the
            // String received, whereas the observer sends an Int.
            contactSyncManager.setContactSyncEnable(userAccountId.toInt(),true) { result ->

                val argument: Map<String, Any?> = mapOf(
                    "syncStatus" to "sync_in_progress",
                    "userAccountId" to userAccountId,
                    "progress" to  0
                )
                onContactSyncProgressUpdated(argument)

                getActiveAccount {
                    if (it != null){
                        contactSyncManager.createOneTimeContactSync(it)

                        // Success is sent only when an active account is found; without one, the
                        // call gets an error reply.
                        enableContactSyncResult?.success("Sync started")
                    } else {
                        enableContactSyncResult?.error("NO_ACTIVE_ACCOUNT", "No active account", null)
                    }
                }
            }

    }

    fun onPermissionPermanentlyDenied(){

        val configuredContext: Context
        val config = resources.configuration
        // Builds a context from the current configuration, so the snackbar texts follow the locale
        // set in onCreate.
        configuredContext = createConfigurationContext(config)

        val snackbar = Snackbar.make(
            activity.findViewById(android.R.id.content),
            configuredContext.getString(R.string.no_permission),
            Snackbar.LENGTH_LONG
        ).setAction(
            configuredContext.getString(R.string.settings)
        ) {
            val appContext = "de.miverix.android"
            // Opens the system details page of package de.miverix.android, where the permission can
            // be granted by hand.
            val uri = Uri.fromParts("package", appContext, null)

            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = uri
            }

            activity.startActivity(intent)
        }

        snackbar.setActionTextColor(Color.YELLOW)

        snackbar.show()
    }

    /**
     * Turns the account manager's callback into a nullable result; on error the message is dropped
     * and null is passed.
     */
    fun getActiveAccount(callback: (UserAccount?) -> Unit){

        Injection.provideAccountManager(this)
            .getActiveAccount(object : AccountsDataSource.GetDataCallback<UserAccount> {

                override fun onDataLoaded(account: UserAccount) {

                    callback(account)
                }

                override fun onError(error: String?) {

                    callback(null)

                }


            })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops forwarding work updates to Flutter once the activity is gone.
        workManagerLiveData.removeObserver(observer)

        flutterHelper.setUpContactSyncMethodHandler()
    }

}
