package th.co.velravo.rest.client.account

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import de.miverix.android.application.launch.APISettingsTask
import de.miverix.android.application.launch.LoadApplicationStateLaunchTask_
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount
import java.io.File
import java.lang.reflect.Modifier

/**
 * Test support for the accounts part: a fresh start of the app's singletons (database, managers,
 * data sources) per test, and waiting for results that arrive on the main looper from the app's
 * background threads.
 */
object AccountTestSupport {

    private val singletons = listOf(
        "th.co.velravo.rest.client.database.AppDatabase" to "INSTANCE",
        "th.co.velravo.rest.client.account.AccountManager" to "instance",
        "th.co.velravo.rest.client.account.AccountCompatManager" to "instance",
        "th.co.velravo.rest.client.account.OAuthManager" to "instance",
        "th.co.velravo.rest.client.account.trial.TrialAccountManager" to "instance",
        "th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource" to "instance",
        "th.co.velravo.rest.client.account.data.source.remote.AccountsRemoteDataSource" to "instance",
        "th.co.velravo.rest.client.preferences.LocalPreferencesDataSource" to "instance",
        "th.co.velravo.rest.core.TokenStore" to "instance",
        "th.co.velravo.rest.core.LoggingBodyLiveData" to "INSTANCE",
        "th.co.velravo.rest.client.utils.APIErrorMessageHandler" to "instance",
        "th.co.velravo.rest.client.contact.ContactSyncManager" to "INSTANCE",
        "de.miverix.android.common.db.DatabaseConnectionManager_" to "instance_",
        "de.miverix.android.common.db.DatabaseOpenHelper_" to "instance_",
        "de.miverix.android.application.model.ApplicationState_" to "instance_",
        "de.miverix.android.calls.CallNoteManager_" to "instance_",
        "de.miverix.android.calls.CallHistoryRepository" to "INSTANCE",
        "de.miverix.android.calls.source.local.DocumentsLocalDataSource" to "INSTANCE",
        "de.miverix.android.calls.source.remote.DocumentsRemoteDataSource" to "INSTANCE",
        "de.miverix.android.calls.db.CallHistoryAttachmentLocalDatasource" to "INSTANCE",
        "de.miverix.android.calls.db.ChatterLocalDataSource" to "INSTANCE",
        "de.miverix.android.common.ui.VersionHelper_" to "instance_",
        // the snackbar on screen at an earlier test's end never goes (its view is gone), so no later one would show
        "com.google.android.material.snackbar.SnackbarManager" to "snackbarManager"
    )

    private val logUncaught = Thread.UncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }

    /** Forgets the singletons of an earlier test and runs the launcher's settings tasks as the app's start does. */
    fun start(context: Context) {
        for ((className, field) in singletons) {
            val type = try { Class.forName(className) } catch (e: ClassNotFoundException) { continue }
            val holder = type.declaredFields.firstOrNull { it.name == field } ?: continue
            holder.isAccessible = true
            (holder.get(null) as? AppDatabase)?.close()
            holder.set(null, null)
        }
        // Crashlytics' crash handler hands an uncaught exception of a background thread on to the
        // default handler it found, or ends the JVM when there was none: the test host logs it.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler(logUncaught)
        forgetRepositories()
        // the FCM token an earlier test gave the device (PushTestSupport.deviceToken) outlives it, in the
        // messaging SDK's token store (static) and that test's preferences: a new start has none
        FirebaseApp.getApps(context).filter { it.applicationContext != context.applicationContext }.forEach {
            it.applicationContext.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().clear().commit()
        }
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        // FileProvider keeps each authority's roots, made from the data folder of the first test that shared a file
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        LoadApplicationStateLaunchTask_.getInstance_(context).run()
        APISettingsTask(context).run()
    }

    /**
     * The tests of the sign-in screens: the stand-in server (StandInServerRule) and, once it runs, a
     * fresh start (start) with what the app's start-up providers set up (OnboardingTestSupport.hosts).
     */
    class StartedServer : TestRule {
        private val rule = StandInServerRule()

        fun server(): StandInServer = rule.server()

        override fun apply(base: Statement, description: Description): Statement = rule.apply(object : Statement() {
            override fun evaluate() {
                val context: Context = ApplicationProvider.getApplicationContext()
                start(context)
                OnboardingTestSupport.hosts(context)
                base.evaluate()
            }
        }, description)
    }

    /**
     * The app's repositories and data sources keep one instance per process, holding the database
     * and caches of the test that made it: every `*Repository` and `*DataSource` of the app is
     * forgotten, as in a new process.
     */
    private fun forgetRepositories() {
        val loader = AccountTestSupport::class.java.classLoader!!
        for (url in loader.getResources("th/co/velravo/rest/client").toList().filter { it.protocol == "file" }) {
            val root = File(url.toURI())
            root.walk().filter { it.name.endsWith("Repository.class") || it.name.endsWith("DataSource.class") }.forEach { file ->
                val name = "th.co.velravo.rest.client." + file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
                val type = try { Class.forName(name, false, loader) } catch (e: Throwable) { return@forEach }
                type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && it.type == type }.forEach {
                    it.isAccessible = true
                    it.set(null, null)
                }
            }
        }
    }

    /**
     * Firebase as FirebaseInitProvider starts it in a new process: FirebaseApp from the app's
     * resources on this test's application, with the sessions service that the SDK binds to at each
     * activity start running in the process (the host starts no service by itself; a bind without it
     * hands the SDK no binder, and the failure reaches Crashlytics, which ends the process).
     */
    fun startFirebase(context: Context) {
        @Suppress("UNCHECKED_CAST") // internal to the SDK's Kotlin module
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        val sessions = ComponentName(context, type)
        val intent = Intent().setComponent(sessions)
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(context.applicationContext as Application).setComponentNameAndServiceForBindService(sessions, service.onBind(intent))
        FirebaseApp.clearInstancesForTest()
        // each Crashlytics wraps the handler it finds: the earlier tests' handlers are let go, not chained
        Thread.setDefaultUncaughtExceptionHandler(logUncaught)
        FirebaseApp.initializeApp(context)
    }

    /** What the loading screen after the sign-in stores for the account (phone service, numbers, ...). */
    fun loadAccountInfo(context: Context, account: UserAccount): UserAccount =
        loaded { Injection.provideAccountManager(context).getNecessaryAccountInfo(account, it) }

    /** The account the app has stored as the active one. */
    fun activeAccount(context: Context): UserAccount = loaded { Injection.provideAccountManager(context).getActiveAccount(it) }

    /** What the account manager's call hands its callback, once it has. */
    private fun loaded(call: (AccountsDataSource.GetDataCallback<UserAccount>) -> Unit): UserAccount {
        var loaded: UserAccount? = null
        call(object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) { loaded = result }
            override fun onError(error: String?) = throw AssertionError(error)
        })
        awaitMain { loaded != null }
        return loaded!!
    }

    /** The next activity the app starts, once it has started one. */
    fun nextStarted(context: Context): Intent {
        var next: Intent? = null
        awaitMain { next = shadowOf(context.applicationContext as Application).nextStartedActivity; next != null }
        return next!!
    }

    /** Runs the main looper until done() holds (results come back from the app's threads). */
    fun awaitMain(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
