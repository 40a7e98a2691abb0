package th.co.velravo.rest.client.account

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import de.miverix.android.application.launch.APISettingsTask
import de.miverix.android.application.launch.LoadApplicationStateLaunchTask_
import org.robolectric.Shadows.shadowOf
import th.co.velravo.rest.client.database.AppDatabase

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
        "th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource" to "instance",
        "th.co.velravo.rest.client.account.data.source.remote.AccountsRemoteDataSource" to "instance",
        "th.co.velravo.rest.client.preferences.LocalPreferencesDataSource" to "instance",
        "th.co.velravo.rest.core.TokenStore" to "instance",
        "th.co.velravo.rest.core.LoggingBodyLiveData" to "INSTANCE",
        "th.co.velravo.rest.client.utils.APIErrorMessageHandler" to "instance",
        "de.miverix.android.common.db.DatabaseConnectionManager_" to "instance_",
        "de.miverix.android.common.db.DatabaseOpenHelper_" to "instance_",
        "de.miverix.android.application.model.ApplicationState_" to "instance_"
    )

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
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
        }
        // Firebase sessions (Crashlytics) bind their service, which this host answers without a
        // binder: the client's first message then fails on a Firebase thread, and Crashlytics'
        // crash handler, finding no default handler, ends the test JVM. The binding is refused
        // instead, as on a device without the service.
        shadowOf(context.applicationContext as Application).declareComponentUnbindable(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"))
        LoadApplicationStateLaunchTask_.getInstance_(context).run()
        APISettingsTask(context).run()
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
