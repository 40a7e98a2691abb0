/*
 * Keeps a daily trial-account expiration check scheduled while trial accounts exist. Each
 * broadcast loads the trial accounts: when some exist, the first broadcast sets a daily 9 AM
 * repeating alarm aimed at this same receiver and records that in shared preferences, and later
 * broadcasts enqueue a one-time AccountExpirationCheckWorker run; when none exist or loading
 * fails, the alarm and the flag are cleared. The receiver is its own LifecycleOwner so it can
 * observe WorkManager LiveData, and one unique work name is shared by the one-time and periodic
 * requests.
 */
package th.co.velravo.rest.client.account.trial

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountExpirationCheckReceiver : BroadcastReceiver(), LifecycleOwner {


    companion object {
        /**
         * Preference key for whether the repeating alarm is registered; true means a broadcast
         * enqueues the worker instead of setting the alarm again.
         */
        const val DID_SETUP_ACCOUNT_EXPIRATION_ALARM = "DID_SETUP_ACCOUNT_EXPIRATION_ALARM"
    }


    override fun onReceive(context: Context, intent: Intent) {


        // Moves the lifecycle to STARTED so LiveData observers bound to this receiver are active.
        mLifecycleRegistry.markState(Lifecycle.State.STARTED)

        val ctx = context.applicationContext

        // The account manager gets the application context, while the scheduling helpers below
        // receive the broadcast's context.
        Injection.provideAccountManager(ctx).getTrialAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {

            override fun onDataListLoaded(result: List<UserAccount>) {

                if (!result.isEmpty()) {

                    setupScheduleIfNeeded(context)

                } else {
                    // No trial accounts means nothing to check, so the alarm and flag are removed
                    // and a later non-empty result sets them up again.
                    cancelSchedule(context)
                }


            }

            override fun onError(error: String?) {
                cancelSchedule(context)
            }

        })

    }

    private fun setupScheduleIfNeeded(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        if (prefs.getBoolean(DID_SETUP_ACCOUNT_EXPIRATION_ALARM, false)) {

            // alarm already setup, create worker
            createOneTimeWorkRequest(context)

        } else {

            // today at 9 AM
            val calendar: Calendar = Calendar.getInstance()
            // The calendar keeps today's date, so a broadcast arriving after 9:00 gives a first
            // trigger time already in the past.
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // Targets this receiver, so each alarm runs onReceive again.
            val intent = Intent(context, AccountExpirationCheckReceiver::class.java)
            // same request code as in cancelSchedule so the alarm can be cancelled there
            val pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Repeats every 24 hours (INTERVAL_HOUR * 24); RTC_WAKEUP fires at wall-clock time and
            // can wake the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_HOUR * 24,
                    pIntent)


            // save alarm creation state
            prefs.edit()
                    .putBoolean(DID_SETUP_ACCOUNT_EXPIRATION_ALARM, true)
                    .apply()

        }

    }


    private fun cancelSchedule(context: Context) {

        val intent = Intent(context, AccountExpirationCheckReceiver::class.java)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one
        // exists, so cancel runs only for an alarm that was set up.
        val pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)

        if (pIntent != null)
            alarmManager.cancel(pIntent)

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // save alarm creation state
        prefs.edit()
                .putBoolean(DID_SETUP_ACCOUNT_EXPIRATION_ALARM, false)
                .apply()
    }


    /**
     * Must sit above the init block, since property initializers and init blocks run in the order
     * written; below it the registry would still be null when init marks it.
     */
    private val mLifecycleRegistry = LifecycleRegistry(this)


    init {
        mLifecycleRegistry.markState(Lifecycle.State.CREATED)
    }

    /**
     * Declared after the registry for the same ordering reason.
     */
    override val lifecycle: Lifecycle = mLifecycleRegistry


    private fun createOneTimeWorkRequest(context: Context) {


        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // A single run that needs a network connection and waits 10 seconds after the broadcast.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(AccountExpirationCheckWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(10L, TimeUnit.SECONDS)
                .build()



        // KEEP leaves any unfinished work under this name in place and drops the new request, so
        // repeated broadcasts do not stack runs; the periodic request uses the same name.
        WorkManager.getInstance(context)
                .beginUniqueWork("ACCOUNT_EXPIRATION_CHECK_WORK", ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                .enqueue()


    }


    private fun observeAccountExpirationCheckWorkStatus(context: Context) {

        val workManager = WorkManager.getInstance(context)

        // Observed with this receiver as owner, so updates are delivered only while its lifecycle
        // is at least STARTED.
        workManager.getWorkInfosForUniqueWorkLiveData("ACCOUNT_EXPIRATION_CHECK_WORK").observe(this, object : Observer<List<WorkInfo>?> {
            override fun onChanged(workInfoList: List<WorkInfo>?) {

                // A null or empty list means no work exists under the name, so the daily periodic
                // request is created.
                if (workInfoList == null || workInfoList.isEmpty()) {
                    createPeriodicAccountExpirationCheck(context)
                    return
                }

                // Only the state of the first WorkInfo is acted on.
                val state = workInfoList[0].state
                val tag = this@AccountExpirationCheckReceiver.javaClass.simpleName

                when (state) {


                    WorkInfo.State.SUCCEEDED -> {
                        Log.d(tag, "Work : ${AccountExpirationCheckWorker::class.java.name} is succeeded")
                    }

                    WorkInfo.State.RUNNING -> {
                        Log.d(tag, "Work : ${AccountExpirationCheckWorker::class.java.name} is running")
                    }


                    WorkInfo.State.FAILED -> {
                        Log.d(tag, "Work : ${AccountExpirationCheckWorker::class.java.name} is failed")
                    }

                    WorkInfo.State.BLOCKED -> {
                        Log.d(tag, "Work : ${AccountExpirationCheckWorker::class.java.name} is blocked")
                    }
                    WorkInfo.State.CANCELLED -> {
                        Log.d(tag, "Work : ${AccountExpirationCheckWorker::class.java.name} is canceled")

                        // A cancelled run is replaced by the periodic request; every other state
                        // is only logged.
                        createPeriodicAccountExpirationCheck(context)

                    }

                    WorkInfo.State.ENQUEUED -> {
                        Log.d(tag, "Work : ${AccountExpirationCheckWorker::class.java.name} is enqueued")
                    }

                    else -> {

                    }

                }

            }

        })

    }

    private fun createPeriodicAccountExpirationCheck(context: Context) {

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // Runs once per day with a network connection; KEEP below leaves existing unfinished work
        // with this name untouched.
        val checkWork = PeriodicWorkRequest.Builder(AccountExpirationCheckWorker::class.java, 1L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .build()


        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("ACCOUNT_EXPIRATION_CHECK_WORK", ExistingPeriodicWorkPolicy.KEEP, checkWork)


        Log.d(javaClass.simpleName, "PeriodicRequest id : ${checkWork.id} enqueued")
    }

}
