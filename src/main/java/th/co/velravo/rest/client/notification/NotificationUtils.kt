/*
 * Posts grouped notifications, one group per account, for new call notes, faxes and voicemails,
 * and keeps a record of the ones showing so they can be cancelled together. presentNotification
 * localizes the context and, on Android O and above, makes sure the three channels exist. It then
 * posts a tagged detail notification keyed by the message id and an untagged group summary keyed
 * by the account id, and records a NotificationBean under the username. That record is a map from
 * username to a list of beans, stored as Gson JSON in a private SharedPreferences entry.
 * insertRunningNotification and cancelNotification each read the whole map, change it and write it
 * back.
 */
package th.co.velravo.rest.client.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.miverix.android.R
import de.miverix.android.calls.model.DocumentType
import de.miverix.android.main.MainActivity_
import de.miverix.android.services.push.NotificationBean
import de.miverix.android.settings.utils.LocaleHelper
import java.util.ArrayList
import org.joda.time.DateTime
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

object NotificationUtils {
    private const val NOTIFICATION_PREFERENCES = "NOTIFICATION"
    private const val RUNNING_NOTIFICATIONS = "RUNNING_NOTIFICATIONS"
    private const val NOTIFICATION_CALL_HISTORY_TAG = "notification_call_history_tag"
    private const val NOTIFICATION_CALL_NOTE_CHANEL_ID = "notification_channel_01"
    const val NOTIFICATION_COMPONENT_CALL_HISTORY = "notification_component_call_history"
    private const val NOTIFICATION_CALL_NOTE_CHANNEL_DESCRIPTION =
        "Notification for new call note"
    private const val NOTIFICATION_FAX_CHANEL_ID = "notification_channel_02"
    private const val NOTIFICATION_FAX_CHANNEL_DESCRIPTION = "Notification for new fax"
    private const val NOTIFICATION_VOICEMAIL_CHANEL_ID = "notification_channel_03"
    private const val NOTIFICATION_VOICEMAIL_CHANNEL_DESCRIPTION = "Notification for new voicemail"
    /**
     * Platform vibration patterns alternate off and on times in milliseconds: no delay, vibrate
     * 400, pause 200, vibrate 100.
     */
    private val VIBRATE = longArrayOf(0,
        400.toLong(),
        200.toLong(),
        100.toLong())

    /** allows to check, if the app may inform the user at all */
    fun isNotificationPermissionGranted(context: Context): Boolean {
        // This is only the app-wide switch; a single disabled channel still gives true here, which
        // is why isNotificationChannelEnabled also checks the channel.
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Both DocumentType names and DocumentNotificationType names lead to the same channel, so
     * "FAX" and "FAXES" both give notification_channel_02. Any unmatched string falls back to the
     * call note channel. getChannelName and getChannelDesc use the same branch order and must stay
     * in step, or a channel would get a name or description from another type.
     */
    private fun getChannelId(documentType: String): String {
        return if (documentType == DocumentType.GESPRAECH.name || documentType == DocumentType.CALLNOTE.name || documentType == DocumentNotificationType.CALLNOTES.name) {
            NOTIFICATION_CALL_NOTE_CHANEL_ID
        } else if (documentType == DocumentType.FAX.name || documentType == DocumentNotificationType.FAXES.name) {
            NOTIFICATION_FAX_CHANEL_ID
        } else if (documentType == DocumentType.VOICE.name || documentType == DocumentNotificationType.VOICEMAILS.name) {
            NOTIFICATION_VOICEMAIL_CHANEL_ID
        } else {
            NOTIFICATION_CALL_NOTE_CHANEL_ID
        }
    }

    /**
     * Resolves the name through the given context, so it follows whatever locale that context
     * carries.
     */
    private fun getChannelName(
        context: Context,
        documentType: String
    ): String {
        return if (documentType == DocumentType.GESPRAECH.name || documentType == DocumentType.CALLNOTE.name || documentType == DocumentNotificationType.CALLNOTES.name) {
            context.getString(R.string.call_note_notification_channel_name)
        } else if (documentType == DocumentType.FAX.name || documentType == DocumentNotificationType.FAXES.name) {
            context.getString(R.string.fax_notification_channel_name)
        } else if (documentType == DocumentType.VOICE.name || documentType == DocumentNotificationType.VOICEMAILS.name) {
            context.getString(R.string.voicemail_notification_channel_name)
        } else {
            context.getString(R.string.call_note_notification_channel_name)
        }
    }

    private fun getChannelDesc(documentType: String): String {
        return if (documentType == DocumentType.GESPRAECH.name || documentType == DocumentType.CALLNOTE.name || documentType == DocumentNotificationType.CALLNOTES.name) {
            NOTIFICATION_CALL_NOTE_CHANNEL_DESCRIPTION
        } else if (documentType == DocumentType.FAX.name || documentType == DocumentNotificationType.FAXES.name) {
            NOTIFICATION_FAX_CHANNEL_DESCRIPTION
        } else if (documentType == DocumentType.VOICE.name || documentType == DocumentNotificationType.VOICEMAILS.name) {
            NOTIFICATION_VOICEMAIL_CHANNEL_DESCRIPTION
        } else {
            NOTIFICATION_CALL_NOTE_CHANNEL_DESCRIPTION
        }
    }

    /**
     * Below O this returns true, so createChanel never tries to create anything there. For the
     * call note id, an existing channel whose name is exactly "call_history" counts as not
     * created. createChanel then registers the same id again, which on the platform updates the
     * channel's name and description.
     */
    private fun isNotificationChannelCreated(context: Context, channelId: String): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = notificationManager?.getNotificationChannel(channelId)
            return if (channelId == NOTIFICATION_CALL_NOTE_CHANEL_ID) {
                notificationChannel != null && notificationChannel.name != "call_history"
            } else {
                notificationChannel != null
            }
        }
        return true
    }

    /**
     * The type goes through getChannelId, so an unknown type checks the call note channel.
     */
    fun isNotificationChannelEnabled(context: Context, documentType: String): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return if (notificationManagerCompat.areNotificationsEnabled()) {
            val notificationChannel =
                notificationManagerCompat.getNotificationChannel(getChannelId(documentType))
            // The result is false when the channel is missing or the user set it to
            // IMPORTANCE_NONE. NotificationManagerCompat returns no channel below Android O, so
            // there channels do not apply and the result is true.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
        } else false
    }

    /**
     * Runs only when the channel is not yet seen as created, so settings the user changed on an
     * existing channel are not passed through here again. New channels get high importance,
     * vibration and full content on the lock screen.
     */
    private fun createChanel(context: Context, documentType: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isNotificationChannelCreated(context,
                getChannelId(documentType))) {
            val notificationChannel =
                NotificationChannel(getChannelId(documentType),
                    getChannelName(context, documentType),
                    NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = getChannelDesc(documentType)
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Works on the id from getChannelId, so any alias of a type deletes the same channel; below O
     * it does nothing.
     */
    private fun removeChannel(context: Context, documentType: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(getChannelId(documentType))
        }
    }

    /**
     * One call per distinct channel id, so all three channels exist before any notification
     * targets one.
     */
    private fun initChannels(context: Context) {
        createChanel(context, DocumentType.CALLNOTE.name)
        createChanel(context, DocumentType.FAX.name)
        createChanel(context, DocumentType.VOICE.name)
    }

    /**
     * messageId must be a decimal string that fits in an Int, because toInt throws
     * NumberFormatException otherwise.
     */
    fun presentNotification(context: Context, account: UserAccount, messageId: String, caller: String, subject: String, documentType: String) {
        // The localized context resolves channel names and app_name in the chosen language; the !!
        // throws if onAttach returns null.
        val notificationContext = LocaleHelper.onAttach(context)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) initChannels(notificationContext)
        // Epoch millis truncated to 32 bits, for example 4,294,967,396 becomes 100. A fresh
        // request code keeps each notification's PendingIntent separate, so FLAG_UPDATE_CURRENT
        // does not replace the extras of earlier ones. Two calls in the same millisecond share one
        // code.
        val requestCode = DateTime.now().millis.toInt()
        val intentShow = createShowIntent(notificationContext,
            account.username,
            messageId,
            requestCode)
        val intentDelete = createDeleteIntent(notificationContext, account.username, requestCode)

        // Build notification
        val notificationBuilder =
            NotificationCompat.Builder(notificationContext, getChannelId(documentType))
        // The summary uses the same channel and the username as its group, so the system bundles
        // this account's detail notifications under it.
        val summaryNotificationBuilder = NotificationCompat.Builder(notificationContext,
            getChannelId(documentType))
        summaryNotificationBuilder.setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(notificationContext.getString(th.co.velravo.rest.R.string.app_name))
            .setContentText(subject)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setGroup(account.username)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(intentShow)
            .setDeleteIntent(intentDelete)
            .build()
        // Priority, sound, vibration and lights act only below O; from O on, the channel's
        // settings govern. The LED is on for 2000 ms and off for 1000 ms.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle()
            .bigText(subject)
            .setBigContentTitle(caller)
            .setSummaryText(account.username))
            .setGroup(account.username)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(caller)
            .setContentText(subject)
            .setContentIntent(intentShow)
            .setDeleteIntent(intentDelete)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setVibrate(VIBRATE)
            .setLights(ContextCompat.getColor(notificationContext, R.color.led), 2000, 1000)
        val notification = notificationBuilder.build()
        val notificationManagerCompat = NotificationManagerCompat.from(notificationContext)
        // Tag and id together identify the entry, so posting the same messageId again replaces the
        // earlier notification instead of adding one.
        notificationManagerCompat.notify(NOTIFICATION_CALL_HISTORY_TAG, messageId.toInt(), notification)
        // Untagged and keyed by the account id, so each account has one summary, replaced on each
        // post and apart from any tagged entry with the same number.
        notificationManagerCompat.notify(account.userAccountId, summaryNotificationBuilder.build())
        // Storing the id lets cancelNotification later cancel the entry by tag without the caller
        // knowing the message ids.
        val notificationBean = NotificationBean(messageId.toInt(), account.username, requestCode, NOTIFICATION_COMPONENT_CALL_HISTORY)
        insertRunningNotification(notificationContext, account.username, notificationBean)
    }

    /**
     * An unknown username cancels nothing from the record, but the summary check still runs.
     */
    fun cancelNotification(context: Context, username: String, userAccountId: Int) {
        val runningNotification = getRunningNotification(context)
        val notificationBeans = runningNotification[username]
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationBeans?.forEach { notificationManager?.cancel(NOTIFICATION_CALL_HISTORY_TAG, it.id) }
        // Once the tagged entries are cancelled, if no tagged notification of this account's
        // group remains, its summary is taken to be orphaned.
        val isRemovedSummaryNotification =
            notificationManager?.activeNotifications?.none {
                it.tag == NOTIFICATION_CALL_HISTORY_TAG && it.notification.group == username
            } == true
        if (isRemovedSummaryNotification) {
            notificationManager?.cancel(userAccountId)
        }
        // Drops the whole entry for the user even if some cancels had no effect; the stored map
        // then holds only other accounts.
        runningNotification.remove(username)
        saveRunningNotification(context, runningNotification)
    }

    /**
     * Copies into a new ArrayList because the map's values come back as read-only Kotlin Lists.
     * Duplicate message ids are not checked, so the same id can be stored twice; cancelling it
     * twice is harmless.
     */
    private fun insertRunningNotification(context: Context, username: String, notificationBean: NotificationBean) {
        val runningNotification = getRunningNotification(context)
        val notificationBeans: ArrayList<NotificationBean> =
            ArrayList<NotificationBean>()
        runningNotification[username]?.let { notificationBeans.addAll(it) }
        notificationBeans.add(notificationBean)
        runningNotification[username] = notificationBeans
        saveRunningNotification(context, runningNotification)
    }

    /**
     * A missing key gives an empty map. The anonymous TypeToken keeps the generic type, so values
     * come back as NotificationBean lists rather than generic maps.
     */
    private fun getRunningNotification(context: Context): HashMap<String, List<NotificationBean>> {
        val sharedPreferences =
            context.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE)
        val runningNotificationJsonString =
            sharedPreferences.getString(RUNNING_NOTIFICATIONS, null)
        return if (runningNotificationJsonString == null) HashMap() else Gson().fromJson(
            runningNotificationJsonString,
            object : TypeToken<HashMap<String, List<NotificationBean>>>() {}.type
        )
    }

    private fun saveRunningNotification(context: Context, runningNotifications: HashMap<String, List<NotificationBean>>) {
        val sharedPreferences =
            context.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE)
        val runningNotificationsJsonString =
            Gson().toJson(runningNotifications)
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a later read in the same process sees the change.
        sharedPreferences.edit().putString(RUNNING_NOTIFICATIONS, runningNotificationsJsonString)
            .apply()
    }

    /**
     * The flags bring an existing MainActivity_ forward instead of stacking a new one. The extras
     * carry the username, the message id as "identifier", and showcall set to true.
     */
    private fun createShowIntent(context: Context, username: String?, identifier: String, requestCode: Int): PendingIntent {
        val showIntent = Intent(context, MainActivity_::class.java)
        showIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        showIntent.action = Intent.ACTION_MAIN
        showIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        showIntent.putExtra("username", username)
        showIntent.putExtra("identifier", identifier)
        showIntent.putExtra("showcall", true)
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with the same
        // request code, which is why each notification gets its own code.
        return PendingIntent.getActivity(context,
            requestCode,
            showIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Shares the request code of the show intent; one is an activity PendingIntent and the other a
     * broadcast, so they do not collide.
     */
    private fun createDeleteIntent(context: Context, username: String?, requestCode: Int): PendingIntent {
        val deleteIntent = Intent()
        deleteIntent.action = "de.miverix.android.notification.delete"
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        deleteIntent.setPackage(context.packageName)
        deleteIntent.putExtra("username", username)
        return PendingIntent.getBroadcast(context,
            requestCode,
            deleteIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
