package th.co.velravo.rest.client.feedback.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.tracking.data.TrackingConstants
import th.co.velravo.rest.client.feedback.tracking.data.TrackingDataSource
import th.co.velravo.rest.client.feedback.tracking.data.local.ProActiveFeedbackFunction
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackingLocalDataSource
import th.co.velravo.rest.client.feedback.tracking.data.remote.TrackingRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.feedback.TrackingData
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Records what the user does in the app (TrackableFunction with name/value properties) and sends
 * it through TrackingRepository. Tracking is switched on by the app's start and off when all
 * accounts are signed out.
 *
 * It also counts the functions the proactive feedback dialog asks about: when a count reaches one
 * of its criteria, and the user has not opted out, the main screen is asked to show the dialog.
 */
class TrackingManager private constructor(val context: Context) {

    private val preferences by lazy {
        context.getSharedPreferences(TRACKING_PREFERENCES, Context.MODE_PRIVATE)
    }

    private val trackingRepository: TrackingRepository by lazy {
        TrackingRepository.getInstance(TrackingRemoteDataSource.getInstance(context),
            TrackingLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context)))
    }

    fun setTrackingEnable(enable: Boolean) {
        preferences.edit().putBoolean(TRACKING_ENABLE, enable).apply()
    }

    /**
     * Opts the account in or out of the proactive feedback dialog of one function.
     */
    fun setTrackingEnable(userAccountId: Int, function: ProActiveFeedbackFunction, enable: Boolean) {
        preferences.edit().putBoolean(key(userAccountId, function.function + TrackingConstants.OPT_OUT_SUFFIX), !enable).apply()
    }

    private fun isTrackingEnable(): Boolean = preferences.getBoolean(TRACKING_ENABLE, false)

    /**
     * Forgets the counts and times tracked for the account (a new sign-in starts over).
     */
    fun resetTrackingTimeStamp(userAccountId: Int) {
        val prefix = key(userAccountId, "")
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith(prefix) && !it.endsWith(TrackingConstants.OPT_OUT_SUFFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * Time (millis) the account last tracked the given key; 0 when never.
     */
    fun getLastTrackingTimeStamp(userAccountId: Int, key: String): Long {
        return preferences.getLong(key(userAccountId, key), 0L)
    }

    fun tracking(
        user: UserAccount,
        functionName: TrackableFunction,
        props: List<TrackingProperty>,
        callback: TrackingDataSource.GetDataCallback<Any>? = null
    ) {
        if (!isTrackingEnable()) {
            callback?.onError("Tracking is disabled")
            return
        }
        val trackingData = TrackingData()
        trackingData.userAccountId = user.userAccountId
        trackingData.function = functionName.function
        trackingData.start = DateTime.now(DateTimeZone.UTC).toString(TrackingConstants.TRACKING_DATE_FORMAT)
        trackingData.properties = props + listOf(
            TrackingProperty(TrackingConstants.PROPERTY_USER_ACCOUNT_ID, user.userAccountId.toString()),
            TrackingProperty(TrackingConstants.PROPERTY_DEVICE_ID, user.appDeviceId ?: deviceId()))

        val now = DateTime.now().millis
        preferences.edit().putLong(key(user.userAccountId, "tracking_${functionName.function}_timestamp"), now).apply()

        val proActiveFeedbackFunction = proActiveFeedbackFunction(functionName, props)
        // counted once the stored event has its final state (sent or not)
        trackingRepository.trackingMessage(user.userAccountId, trackingData, null,
            object : TrackingDataSource.GetDataCallback<Any> {
                override fun onDataLoaded(result: Any?) {
                    proActiveFeedbackFunction?.let { countTrackingData(user.userAccountId, functionName, it) }
                    callback?.onDataLoaded(result)
                }

                override fun onError(error: String?) {
                    proActiveFeedbackFunction?.let { countTrackingData(user.userAccountId, functionName, it) }
                    callback?.onError(error)
                }
            })
    }

    private fun proActiveFeedbackFunction(function: TrackableFunction, props: List<TrackingProperty>): ProActiveFeedbackFunction? {
        return when (function) {
            TrackableFunction.APP_OPENED -> ProActiveFeedbackFunction.APP_OPENED
            TrackableFunction.APP_SIGN_IN -> ProActiveFeedbackFunction.APP_SIGNED_IN
            TrackableFunction.APP_DOCUMENT_OPENED -> ProActiveFeedbackFunction.APP_DOCUMENT_OPENED
            TrackableFunction.APP_CALENDAR ->
                if (props.any { it.name == "type" && it.value == "event_call_handling" } &&
                    props.any { it.name == "action" && it.value == "created" })
                    ProActiveFeedbackFunction.APP_CALENDAR_EVENT_CALL_HANDLING_CREATED
                else null
            else -> null
        }
    }

    private fun criteria(function: ProActiveFeedbackFunction): List<Int> = when (function) {
        ProActiveFeedbackFunction.APP_OPENED -> TrackingConstants.APP_OPENED_CRITERIA
        ProActiveFeedbackFunction.APP_SIGNED_IN -> TrackingConstants.APP_SIGNED_IN_CRITERIA
        ProActiveFeedbackFunction.APP_DOCUMENT_OPENED -> TrackingConstants.APP_DOCUMENT_OPENED_CRITERIA
        ProActiveFeedbackFunction.APP_CALENDAR_EVENT_CALL_HANDLING_CREATED -> TrackingConstants.APP_CALENDAR_EVENT_CALL_HANDLING_CREATED_CRITERIA
    }

    /**
     * Counting runs one at a time (main thread), so no stored event is counted twice.
     */
    private val countQueue = ArrayDeque<Triple<Int, TrackableFunction, ProActiveFeedbackFunction>>()

    private fun countTrackingData(userAccountId: Int, function: TrackableFunction, feedbackFunction: ProActiveFeedbackFunction) {
        countQueue.addLast(Triple(userAccountId, function, feedbackFunction))
        if (countQueue.size == 1) countNext()
    }

    private fun countNext() {
        val (userAccountId, function, feedbackFunction) = countQueue.firstOrNull() ?: return
        countUnCounted(userAccountId, function, feedbackFunction) {
            countQueue.removeFirst()
            countNext()
        }
    }

    /**
     * Adds the stored events not counted yet to the account's count of the function and marks them
     * counted; reaching a criterion asks for the proactive feedback dialog.
     */
    private fun countUnCounted(userAccountId: Int, function: TrackableFunction, feedbackFunction: ProActiveFeedbackFunction, done: () -> Unit) {
        trackingRepository.getUnCountedTrackingMessages(userAccountId, function.function) { unCounted ->
            if (unCounted.isEmpty()) {
                done()
                return@getUnCountedTrackingMessages
            }
            unCounted.forEach { it.counted = true }
            trackingRepository.updateTrackingLogMessage(userAccountId, unCounted) {
                val countKey = key(userAccountId, feedbackFunction.function + TrackingConstants.COUNT_SUFFIX)
                val previous = preferences.getInt(countKey, 0)
                val count = previous + unCounted.size
                preferences.edit().putInt(countKey, count).apply()
                val optOut = preferences.getBoolean(key(userAccountId, feedbackFunction.function + TrackingConstants.OPT_OUT_SUFFIX), false)
                if (!optOut && criteria(feedbackFunction).any { it in (previous + 1)..count }) {
                    val intent = Intent("intent_action_display_pro_active_feedback_dialog")
                    intent.putExtra("intent_extra_account_id", userAccountId)
                    intent.putExtra("intent_extra_pro_active_feedback_function_name", feedbackFunction.function)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
                done()
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    private fun key(userAccountId: Int, key: String) = "${userAccountId}_$key"

    companion object {
        private const val TRACKING_PREFERENCES = "tracking"
        private const val TRACKING_ENABLE = "tracking_enable"

        @Volatile
        private var instance: TrackingManager? = null

        @JvmStatic
        fun getInstance(context: Context): TrackingManager {
            if (instance?.context !== context.applicationContext) {
                synchronized(TrackingManager::class.java) {
                    if (instance?.context !== context.applicationContext) {
                        instance = TrackingManager(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
