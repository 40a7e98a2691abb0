package th.co.velravo.rest.client.notification

import android.content.Context
import android.provider.ContactsContract
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.FirebaseMessaging
import de.miverix.android.R
import org.robolectric.Robolectric
import standin.server.Records
import standin.server.StandInServer
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.contact.DeviceAddressBook
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount
import java.io.File
import java.util.concurrent.Executors

/**
 * Test support for the push part: the device's FCM token as the messaging SDK keeps it (what it has
 * stored before it calls onNewToken), and a signed-in account.
 */
object PushTestSupport {

    // the repositories and data sources are forgotten by AccountTestSupport.start
    private val singletons = listOf(
        "th.co.velravo.rest.client.contact.ContactSyncManager",
        "de.miverix.android.services.push.Notifier_"
    )

    /** A fresh start of the app's singletons (AccountTestSupport's and this part's) for a test. */
    fun start(context: Context) {
        AccountTestSupport.start(context)
        for (className in singletons) {
            val type = try { Class.forName(className) } catch (e: ClassNotFoundException) { continue }
            type.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == type }.forEach {
                it.isAccessible = true
                it.set(null, null)
            }
        }
    }

    /**
     * A fresh start (start) for the contact screens: WorkManager's test host running the work on one
     * background thread, the device's id, Firebase, and an empty device address book.
     */
    fun startWithAddressBook(context: Context) {
        start(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        AccountTestSupport.startFirebase(context)
        DeviceAddressBook.rows.clear()
        Robolectric.setupContentProvider(DeviceAddressBook::class.java, ContactsContract.AUTHORITY)
    }

    /**
     * The device's FCM token as the messaging SDK keeps it (its preferences, and the marker file by
     * which its token store tells a device it ran on from a restored backup, whose tokens it drops),
     * then Firebase as in a new process (AccountTestSupport.startFirebase): an app from an earlier
     * test, and the SDK's token store (static, bound to the context it was first made with), would
     * not read the token written here.
     */
    fun deviceToken(context: Context, token: String) {
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").createNewFile()
        val senderId = context.getString(R.string.gcm_defaultSenderId)
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$senderId|*",
                "{\"token\":\"$token\",\"appVersion\":\"$appVersion\",\"timestamp\":${System.currentTimeMillis()}}")
            .commit()
        AccountTestSupport.startFirebase(context)
    }

    /**
     * The device registration that the loading after the sign-in starts, once done: the stand-in
     * has the device of the account with its key, and the app has stored that key.
     */
    fun awaitRegistered(context: Context, server: StandInServer, userAccountId: Int) {
        var stored: String? = null
        AccountTestSupport.awaitMain {
            Injection.provideNotificationsRepository(context).notificationLocalDataSource.getNotification(userAccountId,
                object : INotificationsDataSource.NotificationsCallBack<Notification> {
                    override fun onSuccess(result: Notification) { stored = result.key }
                    override fun onError(error: String?) {}
                })
            server.store().list(NotificationHandler.DEVICES)
                .any { Records.`is`(it, "userAccountId", userAccountId) && Records.`is`(it, "key", stored) }
        }
    }

    fun signIn(context: Context, username: String, password: String): UserAccount {
        var account: UserAccount? = null
        var failure: String? = null
        AccountManager.getInstance(context, AppDatabase.getInstance(context), AppExecutors())
            .authenticateAccount(username, password, false, object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(result: UserAccount) {
                    account = result
                }

                override fun onError(error: String?) {
                    failure = error ?: "sign-in failed"
                }
            })
        AccountTestSupport.awaitMain { account != null || failure != null }
        return account ?: throw AssertionError(failure)
    }
}
