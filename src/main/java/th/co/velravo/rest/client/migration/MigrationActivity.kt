/*
 * Chooses where the app goes at startup. If an account exists, it runs the SQLite migration;
 * otherwise it opens the landing page. After a successful migration it queues a contact sync and
 * opens the main screen with the active account. A failed migration or account lookup shows a
 * dialog that lets the user retry or leave for the landing page. The lazy fields share one
 * AppExecutors instance between the compat manager and the migration helper, and each field is
 * built on first use.
 */
package th.co.velravo.rest.client.migration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.landing.LandingPageActivity_
import de.miverix.android.main.MainActivity_
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountCompatManager
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.contact.SyncContactsWorker
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount

class MigrationActivity : BaseActivity() {

    private val accountManager: AccountManager by lazy {
        Injection.provideAccountManager(applicationContext)
    }
    /**
     * The same instance is handed to both accountCompatManager and migrationCommand, so their work
     * runs on the same executors.
     */
    private val appExecutors: AppExecutors by lazy {
        AppExecutors()
    }
    private val accountCompatManager: AccountCompatManager by lazy {
        AccountCompatManager.getInstance(applicationContext, appExecutors)
    }
    private val migrationCommand: SQLiteMigrationHelper by lazy {
        SQLiteMigrationHelper(
            applicationContext,
            accountManager,
            AppDatabase.getInstance(applicationContext),
            appExecutors
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.migration_activity)

        // The result arrives in a callback, so the layout is already shown while the account check
        // runs.
        accountCompatManager.hasAccount { hasAccount ->
            if (hasAccount) {
                startMigrationProcess()
            } else {
                startLandingPageActivity()
            }
        }
    }

    private fun startMigrationProcess() {
        // The sync is queued before the active account is fetched, so it stays queued even if
        // getActiveAccount then reports an error and the retry dialog appears.
        migrationCommand.startMigration { success ->
            if (success) {
                startContactSynchronization(this)
                onMigrationSuccess()
            } else {
                showRetryDialog()
            }
        }
    }

    private fun startContactSynchronization(context: Context) {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The work waits at least one second, and then until a connected network is available.
        val syncContactsWork = OneTimeWorkRequest.Builder(SyncContactsWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .build()

        // KEEP means that if work under this name is still pending or running, this new request is
        // dropped. Repeated migrations or retries therefore never queue a second sync.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SYNC_CONTACT_WORK",
            ExistingWorkPolicy.KEEP,
            syncContactsWork
        )
    }

    private fun onMigrationSuccess() {
        accountManager.getActiveAccount(object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(userAccount: UserAccount) {
                startMainActivity(userAccount)
            }

            override fun onError(message: String?) {
                showRetryDialog()
            }
        })
    }

    /**
     * Because the dialog cannot be cancelled, the user must pick one of its buttons. OK reruns the
     * whole migration from the start, and Cancel goes to the landing page.
     */
    private fun showRetryDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.login_error_code_default)
            .setCancelable(false)
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                startLandingPageActivity()
            }
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                //Retry
                startMigrationProcess()
            }
            .show()
    }

    private fun startLandingPageActivity() {
        val landingPageIntent = Intent(
            applicationContext,
            LandingPageActivity_::class.java
        )
        startActivity(landingPageIntent)
        // Finishing removes this screen from the back stack, so Back from the landing page does
        // not return here.
        finish()
    }

    private fun startMainActivity(userAccount: UserAccount) {
        val mainActivityIntent = Intent(
            applicationContext,
            MainActivity_::class.java
        )
        // Any reader of this extra has to use this same key string.
        mainActivityIntent.putExtra("intent_extra_account", userAccount)
        startActivity(mainActivityIntent)
        finish()
    }
}
