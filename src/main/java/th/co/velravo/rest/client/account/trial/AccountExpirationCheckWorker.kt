/*
 * Runs as a WorkManager worker that finds trial accounts whose timeframes have ended and shows a
 * one-time system notification for each. doWork blocks on a latch while doExpirationCheck runs
 * through callbacks. That check skips unless a day has passed since the last check time kept in
 * default shared preferences. Otherwise it loads the trial accounts and walks them one at a time
 * through checkAccountTimeframe, which requests each account's timeframes and then recurses on the
 * rest. The set of already-notified account ids also lives in shared preferences, and the
 * companion's stop method clears it and cancels the unique work.
 */
package th.co.velravo.rest.client.account.trial

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import de.miverix.android.R
import de.miverix.android.common.utils.LogUtil
import de.miverix.android.main.MainActivity_
import de.miverix.android.settings.utils.LocaleHelper

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.utils.TimeFrameUtils
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * A background worker that check an account trial timeframe expiration
 */
class AccountExpirationCheckWorker(context: Context, params: WorkerParameters) : Worker(context, params){

    /**
     * Resolves to the worker's application context, which is used for the database, the
     * preferences and system services.
     */
    private val context: Context by lazy {
        applicationContext
    }

    private val database by lazy { AppDatabase.getInstance(context) }
    /**
     * Built on first use with the shared database; the trial account and timeframe lookups below
     * go through it.
     */
    private val accountManager: AccountManager by lazy {
        AccountManager.getInstance(applicationContext, database, AppExecutors())
    }

    companion object {
        const val ACCOUNT_EXPIRATION_CHECK_WORK_NAME = "ACCOUNT_EXPIRATION_CHECK_WORK"
        /**
         * Preference key for a string set holding the user account ids, each as its decimal text,
         * whose expiration notice has already been shown.
         */
        private const val EXPIREATION_NOTIFICAION_PRESENTED_LIST = "EXPIREATION_NOTIFICAION_PRESENTED_LIST"
        /**
         * Preference key for the epoch milliseconds of the last completed check; when nothing is
         * stored it reads as 0.
         */
        private const val LAST_CHECK_EXPIRATION_CHECK_DATE = "LAST_CHECK_EXPIRATION_CHECK_DATE"
        private const val TIMEFRAME_TYPE_TRIAL = "TRIAL"

        private const val NOTIFICATION_CHANEL_ID = "app_channel_03"
        private const val TIME_FRAME_DATE_FORMATT = "YYYY-MM-dd"

        /**
         * Clearing the presented set first means that if the work is enqueued again later, every
         * expired account can be notified once more.
         */
        fun stopAccountExpirationCheckWorker(context: Context){

            //Delete presented notification id
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit()
                .remove(EXPIREATION_NOTIFICAION_PRESENTED_LIST)
                .apply()

            //Cancel worker
            WorkManager.getInstance().cancelUniqueWork(ACCOUNT_EXPIRATION_CHECK_WORK_NAME)
        }
    }

    /**
     * Parses timeframe end dates written as year, month and day separated by hyphens.
     */
    private val dateTimeFormat by lazy {  DateTimeFormat.forPattern("YYYY-MM-dd") }
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    /**
     * Worker.doWork runs on a background thread, so blocking here on the latch turns the
     * callback-based check into a synchronous result.
     */
    override fun doWork(): Result {
        Log("AccountExpirationCheckWorker doWork")

        // Stays retry unless the check callback runs; if the wait is interrupted before that,
        // WorkManager is asked to retry.
        var result = Result.retry()
        val waitSignal = CountDownLatch(1)
        doExpirationCheck{
            result = Result.success()
            waitSignal.countDown()
        }
        try {
            waitSignal.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return result
    }

    private fun doExpirationCheck(callback: (Boolean) -> Unit) {
        Log("Start ExpirationCheck")
        //Interval check calculation / Do not want to check everyday
        val lastCheckDate = getLastCheckExpirationDate()
        // daysBetween counts whole days, so a last check less than 24 hours ago gives 0 and the
        // check is skipped. With no stored date the time is epoch 0, the count is a large negative
        // number, and the check runs.
        val dayIntervalFromLastCheck = Days.daysBetween(DateTime.now(), lastCheckDate)
        if (dayIntervalFromLastCheck.days != 0){
            //Get trial accounts
            getTrialAccounts { trialAccounts ->

                //Check account's timeframe
                if (!trialAccounts.isEmpty()){
                    // The last check time is saved only here, after all accounts are processed;
                    // when there are no trial accounts it is left unchanged, so the next run
                    // checks again.
                    checkAccountTimeframe(trialAccounts){
                        //Save last check date
                        setLastCheckExpirationDate(DateTime.now().millis)

                        callback(true)
                    }
                }else{
                    callback(true)
                }
            }
        }else{
            Log("Skip ExpirationCheck due to the last check date doesn't exceed the interval limited.")
            callback(true)
        }
    }

    /**
     * Adapts the data source callback to a plain list; a load error is reported as an empty list,
     * which doExpirationCheck treats as nothing to check and still counts as success.
     */
    private fun getTrialAccounts(callback: (List<UserAccount>) -> Unit) {
        accountManager.getTrialAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                callback(result)
            }

            override fun onError(error: String?) {
                callback(ArrayList())
            }
        })
    }

    /**
     * Handles accounts one after another. Each call copies the list, takes its first element, and
     * from the timeframe callback calls itself again with that element removed. For [A, B] it
     * checks A, then recurses with [B], then with [], which finally invokes callback.
     */
    private fun checkAccountTimeframe(trialAccounts: List<UserAccount>, callback: (Boolean) -> Unit) {
        if (trialAccounts.isEmpty()){
            return callback(true)
        }
        //Check each account timeframe
        val accounts = ArrayList<UserAccount>(trialAccounts)
        val account = accounts[0]

        Log("Checking account timeframe for  : ${account.username}")

        //Get timeframe
        accountManager.getAccountTimeframes(account, true, object : AccountsDataSource.LoadDataListCallback<Timeframe>{
            override fun onDataListLoaded(timeframes: List<Timeframe>) {
                //Check already expired
                if (!timeframes.isEmpty() && TimeFrameUtils.getActiveTimeFrames(timeframes).isEmpty()){
                    // Only the first timeframe whose level matches TRIAL, ignoring case, is used;
                    // if none matches, nothing is logged or notified.
                    val accountTimeframe = timeframes.firstOrNull { it.level.equals(TIMEFRAME_TYPE_TRIAL, true) }
                    accountTimeframe?.run {
                        //Trial Expiration
                        val expiredDate = LocalDate.parse(endDate, dateTimeFormat)
                        Log("Account : ${account.username} is already expired by date : ${expiredDate.toString("dd/MM/yyyy")}")
                        //Check if already presented
                        if (!getPresentedExpirationNotification(account.userAccountId)){
                            notifyTrialExpiration(account)
                        }else{
                            Log("Expiration notification for : ${account.username} has already presented")
                        }
                    }
                }

                //Continue for other account
                accounts.remove(account)
                checkAccountTimeframe(accounts, callback)
            }

            // A failed timeframe lookup does not stop the walk; the account is dropped and the
            // remaining ones are still checked.
            override fun onError(error: String?) {
                //Continue for other account
                accounts.remove(account)
                checkAccountTimeframe(accounts, callback)
            }
        })
    }

    private fun isExpired(timeframe : Timeframe): Boolean {
        val currentDate = LocalDate.now()
        val endDate = LocalDate.parse(timeframe.endDate, dateTimeFormat)
        val dayFromExpired = Days.daysBetween(currentDate, endDate)
        return dayFromExpired.days == 1
    }

    /**
     * The account id is recorded as presented only after notify has been called, so the preference
     * set follows the notices actually posted.
     */
    private fun notifyTrialExpiration(account : UserAccount) {

        Log("Create expiration notification for : ${account.username}")

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = applicationContext.getString(R.string.navigation_livetest_setup)
        val bodyText = applicationContext.getString(R.string.self_setup_trial_period_expired_message, account.username)
        // fromHtml removes markup from the formatted string resource, so the notice shows plain
        // text.
        val notification = createNotification(applicationContext, title, Html.fromHtml(bodyText).toString()
        )

        // Notification Channel Id is ignored for Android pre O (26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a duplicate, so calling this
            // for every notice is harmless.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANEL_ID, LocaleHelper.getDefaultString(applicationContext, R.string.navigation_livetest_setup),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // Because the id is fixed at 3, a newer expiration notice replaces any earlier one still
        // shown, though the earlier account stays in the presented set.
        notificationManager.notify(3, notification)

        setPresentedExpirationNotification(account.userAccountId)
    }

    private fun createNotification( context: Context, title: String?, text: String?): Notification {
        // Priority, sound and lights settings below take effect on versions without channels; from
        // Android O on, the channel's importance governs instead.
        val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANEL_ID)
        builder.apply {
            setSmallIcon(R.drawable.notification_icon)
            setContentTitle(title)
            setContentText(text)
            setAutoCancel(true)
            setTicker(text)
            setChannelId(NOTIFICATION_CHANEL_ID)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            // LED in the app's led color, on for 2000 ms and off for 1000 ms.
            setLights(context.resources.getColor(R.color.led), 2000, 1000)
        }

        //Set intent
        val chatIntent = Intent(applicationContext, MainActivity_::class.java)

        // Tapping the notice starts the main activity in a fresh task, clearing the task that was
        // open.
        chatIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every notice;
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)

        return builder.build()
    }

    private fun getPresentedExpirationNotification(userAccountId : Int) : Boolean{
        // Returns false when no set was ever stored, because the default is an empty set.
        val presentedNotificationIdList = preferences.getStringSet(EXPIREATION_NOTIFICAION_PRESENTED_LIST, LinkedHashSet())
        return presentedNotificationIdList?.contains(userAccountId.toString()) ?: false
    }

    private fun setPresentedExpirationNotification(userAccountId: Int) {
        // Adds the id only if it is missing, so marking the same account twice leaves the stored
        // set unchanged; with {"7"} stored, id 9 produces {"7", "9"}.
        val presentedNotificationIdList = preferences.getStringSet(EXPIREATION_NOTIFICAION_PRESENTED_LIST, LinkedHashSet())
        if (presentedNotificationIdList != null){
            if (!presentedNotificationIdList.contains(userAccountId.toString())){
                // The set returned by SharedPreferences must not be modified, so store a copy
                val updatedIdList = LinkedHashSet(presentedNotificationIdList)
                updatedIdList.add(userAccountId.toString())
                preferences.edit()
                    .putStringSet(EXPIREATION_NOTIFICAION_PRESENTED_LIST, updatedIdList)
                    .apply()
            }
        }else{
            preferences.edit()
                .putStringSet(EXPIREATION_NOTIFICAION_PRESENTED_LIST, mutableSetOf(userAccountId.toString()))
                .apply()
        }
    }

    private fun getLastCheckExpirationDate() : DateTime{
        // Defaults to 0, the epoch, when no check has completed yet.
        val date = preferences.getLong(LAST_CHECK_EXPIRATION_CHECK_DATE, 0)
        return DateTime(date)
    }

    internal fun setLastCheckExpirationDate(date : Long){
        preferences.edit()
            .putLong(LAST_CHECK_EXPIRATION_CHECK_DATE, date)
            .apply()
    }

    /**
     * Tags each message with the runtime class name, which is this worker's simple name.
     */
    private fun Log(message : String){
        LogUtil.d(javaClass.simpleName, message)
    }
}
