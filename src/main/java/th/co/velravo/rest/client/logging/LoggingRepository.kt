package th.co.velravo.rest.client.logging

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.miverix.android.R
import de.miverix.android.application.model.DateTimeConstants
import java.text.SimpleDateFormat
import okhttp3.ResponseBody
import org.joda.time.DateTime
import th.co.velravo.rest.client.logging.data.LoggingDataSource
import th.co.velravo.rest.client.logging.data.local.LoggingLocalDataSource
import th.co.velravo.rest.client.logging.data.remote.LoggingRemoteDataSource
import th.co.velravo.rest.core.LoggingBodyLiveData
import th.co.velravo.rest.model.logging.LoggingBody

/**
 * Turns LoggingBody values published through LoggingBodyLiveData into local log rows and forwards
 * them to the remote data source one request at a time, keeping local rows marked by a status
 * string.
 */
class LoggingRepository private constructor(
    private val context: Context,
    private val loggingRemoteDataSource: LoggingRemoteDataSource,
    private val loggingLocalDataSource: LoggingLocalDataSource,
    private val lifecycleOwner: LifecycleOwner
) : LoggingDataSource {

    /**
     * Time of the last accepted log carrying an error; null until the first one, so the first
     * error always passes the throttle.
     */
    private var lastSavedExceptionDate: DateTime? = null
    private var lastSavedUnauthorizedDate: DateTime? = null

    /**
     * Shared by logMessage and dispatchLogMessage so that only one remote send runs at a time; it
     * is cleared in both the success and error callbacks before the local update.
     */
    private var sendingInProgress = false

    init {
        registerObserver()
    }

    private fun registerObserver() {
        LoggingBodyLiveData.getInstance()
            .currentLog.observe(lifecycleOwner, Observer {
            // Null emissions from the LiveData are ignored; the observer lives only as long as
            // lifecycleOwner is active.
            it?.let { log -> saveLoggingBody(log) }
        })
    }

    private fun saveLoggingBody(loggingBody: LoggingBody) {
        // Exceptions and 401 responses are logged at most once per time limit
        loggingBody.error?.let {
            lastSavedExceptionDate?.let {
                // Drops the log if the previous error was accepted within EXCEPTION_TIME_LIMITED
                // minutes, e.g. last at 10:00:30 and now 10:01:10 gives a cutoff of 10:00:10,
                // which is earlier than 10:00:30, so it is dropped.
                if (it.isAfter(DateTime.now().minusMinutes(EXCEPTION_TIME_LIMITED))) {
                    return
                }
            }
            lastSavedExceptionDate = DateTime.now()
        }
        // Checked after the error throttle, so a body with both an error and status 401 updates
        // lastSavedExceptionDate even if the 401 throttle then drops it.
        loggingBody.httpStatus?.let {
            if (it == 401) {
                lastSavedUnauthorizedDate?.let {
                    if (it.isAfter(DateTime.now().minusMinutes(UNAUTHORIZED_TIME_LIMITED))) {
                        return
                    }
                }
                lastSavedUnauthorizedDate = DateTime.now()
            }
        }
        val deviceStatus = StringBuilder()
        try {
            // Any non-zero value of this global setting is recorded as do_not_disturb_mode; a
            // missing setting or a read failure only prints the stack trace and leaves the status
            // empty.
            if (Settings.Global.getInt(
                    context.contentResolver,
                    "zen_mode"
                ) != 0
            ) {
                deviceStatus.append("do_not_disturb_mode")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        android.util.Log.d("Error", "power saving " + powerManager.isPowerSaveMode)
        // Entries are comma-joined, e.g. both flags give "do_not_disturb_mode,save_power_mode";
        // with neither set, deviceMode becomes "normal_mode".
        if (powerManager.isPowerSaveMode) {
            if (deviceStatus.isEmpty()) {
                deviceStatus.append("save_power_mode")
            } else {
                deviceStatus.append(",save_power_mode")
            }
        }
        loggingBody.deviceId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        loggingBody.deviceModel = Build.MODEL
        loggingBody.deviceMode =
            if (deviceStatus.isEmpty()) "normal_mode" else deviceStatus.toString()
        loggingBody.deviceOSVersion = Build.VERSION.SDK_INT.toString()
        // The time is formatted as wall-clock time in DateTimeConstants.TIMEZONE and then parsed
        // with the device default zone, so 10:00 there becomes a Date of 10:00 local.
        val dateTimeString = DateTime().withZone(DateTimeConstants.TIMEZONE)
            .toString("yyyy-MM-dd'T'HH:mm:ss.SSS")
        loggingBody.errorTimestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(dateTimeString)
        loggingBody.version = "6.7.10"
        // toInt throws if the brand_id resource is not a plain integer.
        loggingBody.brandId = context.getString(R.string.brand_id).toInt()
        loggingBody.status = "logging_status_create"


        // Bodies without a userAccountId are enriched but neither stored nor sent.
        loggingBody.userAccountId?.let {
            logMessage(it, loggingBody, null)
        }
    }

    override fun getLogMessages(
        userAccountId: Int?,
        status: String?,
        callback: (List<LoggingBody>) -> Unit
    ) {
        loggingLocalDataSource.getLogging(userAccountId, status, callback)
    }

    /**
     * Always saves locally first; the remote send starts only if no other send is running,
     * otherwise the row stays as logging_status_create for a later dispatchLogMessage pass and the
     * callback gets the saved body at once.
     */
    override fun logMessage(
        userAccountId: Int,
        loggingBody: LoggingBody,
        callback: LoggingDataSource.GetDataCallback<LoggingBody?>?
    ) {
        loggingLocalDataSource.saveLogging(loggingBody) {
            it?.let { body ->
                if (!sendingInProgress) {
                    sendingInProgress = true
                    loggingRemoteDataSource.logMessage(userAccountId, body, object :
                        LoggingDataSource.GetDataCallback<ResponseBody> {
                        // After a success the row is marked sent, sent rows are purged, and the
                        // queue is drained before the caller is notified.
                        override fun onDataLoaded(responseBody: ResponseBody) {
                            body.status = "logging_status_sent"
                            sendingInProgress = false
                            loggingLocalDataSource.updateLogging(body) {
                                cleanUpLogMessage(userAccountId) {
                                    dispatchLogMessage(userAccountId)
                                    callback?.onDataLoaded(body)
                                }
                            }
                        }

                        // On failure the row is kept with logging_status_error and no further
                        // dispatch is started from here.
                        override fun onError(errorMessage: String?) {
                            body.status = "logging_status_error"
                            sendingInProgress = false
                            loggingLocalDataSource.updateLogging(body) {
                                callback?.onError(errorMessage)
                            }
                        }
                    })
                } else {
                    callback?.onDataLoaded(body)
                }
            }
        }
    }

    /**
     * Deletes every logging_status_sent row for the user; the callback runs only when at least one
     * such row existed, so an empty result ends the chain silently.
     */
    private fun cleanUpLogMessage(
        userAccountId: Int,
        callback: (Boolean) -> Unit
    ) {
        loggingLocalDataSource.getLogging(
            userAccountId,
            status = "logging_status_sent"
        ) { itLoggingBody ->
            if (itLoggingBody.isNotEmpty()) {
                loggingLocalDataSource.deleteLogging(itLoggingBody) {
                    callback(true)
                }
            }
        }
    }

    /**
     * Sends the queued rows one by one by calling itself again after each successful send and
     * cleanup, stopping when the list is empty or a send fails.
     */
    private fun dispatchLogMessage(userAccountId: Int) {
        if (sendingInProgress) {
            return
        }
        loggingLocalDataSource.getLogging(
            userAccountId
        ) { itLoggingBody ->
            if (itLoggingBody.isNotEmpty()) {
                // Takes the first entry that getLogging returns for the user with no status
                // argument.
                val loggingBody = itLoggingBody.first()
                sendingInProgress = true
                loggingRemoteDataSource.logMessage(
                    userAccountId,
                    loggingBody,
                    object : LoggingDataSource.GetDataCallback<ResponseBody> {
                        override fun onDataLoaded(responseBody: ResponseBody) {
                            loggingBody.status = "logging_status_sent"
                            sendingInProgress = false
                            loggingLocalDataSource.updateLogging(loggingBody) {
                                cleanUpLogMessage(userAccountId) {
                                    dispatchLogMessage(userAccountId)
                                }
                            }
                        }

                        // An error stops the chain; remaining rows wait until the next successful
                        // logMessage triggers dispatch again.
                        override fun onError(errorMessage: String?) {
                            sendingInProgress = false
                            loggingBody.status = "logging_status_error"
                            loggingLocalDataSource.updateLogging(loggingBody) {

                            }
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Throttle windows in minutes for errors and for 401 responses.
         */
        const val EXCEPTION_TIME_LIMITED = 1
        const val UNAUTHORIZED_TIME_LIMITED = 1

        private var instance: LoggingRepository? = null

        /**
         * Only the arguments of the first call are used; later calls return the existing instance
         * until destroyInstance clears it.
         */
        @JvmStatic
        fun getInstance(
            context: Context,
            loggingRemoteDataSource: LoggingRemoteDataSource,
            loggingLocalDataSource: LoggingLocalDataSource,
            lifecycleOwner: LifecycleOwner
        ): LoggingRepository {
            if (instance == null) {
                instance =
                    LoggingRepository(
                        context,
                        loggingRemoteDataSource,
                        loggingLocalDataSource,
                        lifecycleOwner
                    )
            }
            return instance!!
        }


        /**
         * After clearing, the old instance's LiveData observer stays registered until its
         * lifecycleOwner is destroyed, and the next getInstance builds a new one.
         */
        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
