/*
 * Posts live-chat notifications on Android and keeps a per-user record of which ones are showing,
 * so they can be cancelled together later. presentNotification builds one message notification
 * plus a group summary, both grouped under the username. A forwarding request gets a
 * messaging-style layout with accept and decline actions; any other chat type gets a big-text
 * layout. It then appends an entry for the message to a username-keyed map stored as JSON in
 * shared preferences. cancelNotification reads that map back, cancels every listed message, may
 * remove the summary, and drops the username's entry.
 */
package th.co.velravo.rest.client.livechat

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
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.miverix.android.main.MainActivity_
import de.miverix.android.main.NotificationReceiver
import de.miverix.android.services.push.NotificationBean
import de.miverix.android.settings.utils.LocaleHelper
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.math.abs
import org.joda.time.DateTime
import th.co.velravo.rest.R

object NotificationLiveChatUtils {
    
    /**
     * Only per-message notifications are posted with this tag; the summary has none, which is how
     * cancelNotification tells them apart.
     */
    private const val NOTIFICATION_CHAT_TAG = "notification_chat_tag"
    private const val NOTIFICATION_CHANNEL_DESCRIPTION = "Notification for live chat"
    private const val NOTIFICATION_CHANEL_NAME = "Chat"
    private const val NOTIFICATION_CHANEL_ID = "notification_channel_live_chat"
    
    /**
     * Stored in each history entry to record which kind of chat the notification came from.
     */
    const val NOTIFICATION_COMPONENT_SERVICE_CHAT = "notification_component_service_chat"
    const val NOTIFICATION_COMPONENT_FOLLOW_UP_CHAT = "notification_component_follow_up_chat"
    const val NOTIFICATION_COMPONENT_FORWARDING_CHAT = "notification_component_forwarding_chat"
    
    /**
     * Intent actions and boolean extras that MainActivity_ and NotificationReceiver receive from
     * the notification's intents.
     */
    const val GO_TO_FORWARD_CHAT = "go_to_forward_chat"
    const val GO_TO_FOLLOW_UP_CHAT = "go_to_follow_up_chat"
    const val GO_TO_SERVICE_CHAT = "go_to_service_chat"
    const val ACCEPT_FORWARDING_CHAT = "accept_forwarding_chat"
    const val DECLINE_FORWARDING_CHAT = "decline_forwarding_chat"
    
    /**
     * Pattern in milliseconds, alternating wait and vibrate: start at once, buzz 400, pause 200,
     * buzz 100.
     */
    private val VIBRATE = longArrayOf(0, 400, 200, 100)
    
    /**
     * The map from username to shown notifications is kept as one JSON string under this key in
     * this preferences file.
     */
    private const val RUNNING_NOTIFICATION_KEY = "LIVE_CHAT_RUNNING_NOTIFICATIONS"
    private const val NOTIFICATION_PREFERENCES = "NOTIFICATION_LIVE_CHAT"
    
    const val REQUEST_CODE_ACCEPT_FORWARDING_CHAT = 101
    const val REQUEST_CODE_DECLINE_FORWARDING_CHAT = 202
    
    /**
     * messageId must parse as an Int, because it becomes the notification id; a non-numeric value
     * makes toInt throw before anything is posted.
     */
    fun presentNotification(
        context: Context,
        username: String,
        messageId: String,
        caller: String,
        subject: String,
        userAccountId: Int,
        groupNotificationId: Int,
        chatType: String,
        chatId: Int,
        isVip: Boolean,
        forwardChatRequestId: String?,
        endUserId: String?,
        endUserChannelIdentifier: String?
    ) {
        val BigViewCaller = caller
        val BigViewSubject = subject
        
        // Strings are read through this locale-adjusted context, so titles and button labels
        // follow the app's language setting.
        val localizedContext = de.miverix.android.settings.utils.LocaleHelper.onAttach(context)
        
        val notificationManager =
            localizedContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        
        // Channels exist only from API 26 on. Creating a channel whose id already exists doesn't
        // add a second one, so calling this on every post is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(
                NOTIFICATION_CHANEL_ID, NOTIFICATION_CHANEL_NAME, importance
            )
            mChannel.description = NOTIFICATION_CHANNEL_DESCRIPTION
            mChannel.enableVibration(true)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager?.createNotificationChannel(mChannel)
        }
        
        val time = DateTime.now()
        // toInt keeps only the low 32 bits of the epoch millis, so the result can be negative; for
        // example 1,700,000,000,000 ms becomes -807,049,216. It is only used as a request code and
        // a stored timestamp.
        val timeInMillis = time.millis.toInt()
        
        // The time-derived request code gives each post its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not rewrite the extras of an earlier notification's tap intent.
        val showIntent = createShowIntent(
            context = localizedContext,
            username = username,
            messageId = messageId,
            requestCode = timeInMillis,
            chatType = chatType,
            chatId = chatId,
            endUserId = endUserId,
            endUserChannelIdentifier = endUserChannelIdentifier,
            forwardChatRequestId = forwardChatRequestId
        )
        val deleteIntent = createDeleteIntent(localizedContext, username, timeInMillis)
        
        val builder = NotificationCompat.Builder(localizedContext, NOTIFICATION_CHANEL_ID)
        
        // Group summary notification
        val summaryBuilder = NotificationCompat.Builder(localizedContext, NOTIFICATION_CHANEL_ID)
        // The summary is posted under the integer id userAccountId with no tag, and the username
        // group collects the message notifications beneath it.
        summaryBuilder
            .setSmallIcon(de.miverix.android.R.drawable.notification_icon)
            .setContentTitle(localizedContext.getString(R.string.app_name))
            .setContentText(BigViewSubject)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setGroup(username)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(showIntent)
            .setDeleteIntent(deleteIntent).build()
        
        // Used only in the non-forwarding branch: the subject is the expanded text, the caller the
        // expanded title, and the username the summary line.
        val notificationBuilder = NotificationCompat.BigTextStyle()
            .bigText(BigViewSubject)
            .setBigContentTitle(BigViewCaller)
            .setSummaryText(username)
        
        // Create the notification
        
        val groupMessageNotification = when (chatType) {
            "FORWARDING_CHAT" -> {
                
                // Accept starts the activity directly, using CLEAR_TOP and SINGLE_TOP so an
                // existing instance can receive the intent instead of a new one being stacked.
                val acceptForwardingChatIntent = Intent(context, MainActivity_::class.java).apply {
                    action = ACCEPT_FORWARDING_CHAT
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("chatId", chatId)
                    putExtra("forwardChatRequestId", forwardChatRequestId)
                    putExtra("endUserId", endUserId)
                    putExtra("endUserChannelIdentifier", endUserChannelIdentifier)
                }
                
                // Each notification's actions get its own request code (its message id), so
                // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one's actions.
                val acceptPendingIntent = PendingIntent.getActivity(
                    context,
                    messageId.toInt(),
                    acceptForwardingChatIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                
                val acceptAction = NotificationCompat.Action.Builder(
                    IconCompat.createWithResource(context, de.miverix.android.R.drawable.ic_icon_check),
                    localizedContext.getString(de.miverix.android.R.string.accept),
                    acceptPendingIntent
                ).build()
                
                // Decline goes to a broadcast receiver rather than opening the app, and in
                // addition to the accept intent's extras it carries userAccountId and the
                // notification id.
                val declineForwardingChatIntent =
                    Intent(context, NotificationReceiver::class.java).apply {
                        action = DECLINE_FORWARDING_CHAT
                        putExtra("chatId", chatId)
                        putExtra("forwardChatRequestId", forwardChatRequestId)
                        putExtra("endUserId", endUserId)
                        putExtra("endUserChannelIdentifier", endUserChannelIdentifier)
                        putExtra("userAccountId", userAccountId)
                        putExtra("notificationId", messageId.toInt())
                    }
                
                val declinePendingIntent = PendingIntent.getBroadcast(
                    context,
                    messageId.toInt(),
                    declineForwardingChatIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                
                val declineAction = NotificationCompat.Action.Builder(
                    IconCompat.createWithResource(context, de.miverix.android.R.drawable.ic_close),
                    localizedContext.getString(de.miverix.android.R.string.decline),
                    declinePendingIntent
                ).build()
                
                // A blank or whitespace-only caller is replaced by the localized default title
                // with a fixed emoji appended, so the sender row is never empty.
                val caller = Person.Builder()
                    .setName(
                        BigViewCaller.trim().ifEmpty {
                            localizedContext.getString(de.miverix.android.R.string.chat_request_notification_default_title) + " \uD83D\uDCAC"
                        }
                    )
                    .setIcon(null)
                    .build()
                
                
                builder.apply {
                    setStyle(
                        NotificationCompat.MessagingStyle(caller).run {
                            // If the subject is empty, the text depends on the caller: a blank
                            // caller gives the default request text, otherwise the generic request
                            // text.
                            addMessage(
                                /* text = */ BigViewSubject.ifEmpty {
                                    localizedContext.getString(
                                        if (BigViewCaller.trim().isEmpty()) {
                                            de.miverix.android.R.string.chat_request_notification_default_text
                                        } else {
                                            de.miverix.android.R.string.chat_request_notification_text
                                        }
                                    )
                                },
                                /* timestamp = */ System.currentTimeMillis(),
                                /* person = */ caller
                            )
                        }
                    )
                    
                    // Unlike the other branch, no delete intent, content title or LED colour is
                    // set here, so dismissing a forwarding request sends no delete broadcast.
                    setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    setGroup(username)
                    setSmallIcon(de.miverix.android.R.drawable.notification_icon)
                    setContentIntent(showIntent)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setAutoCancel(true)
                    setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    setVibrate(VIBRATE)
                    addAction(acceptAction)
                    addAction(declineAction)
                }
                builder.build()
                
            }
            
            else -> {
                // Every chat type other than FORWARDING_CHAT, including unknown strings, ends up
                // here with the big-text layout.
                builder.apply {
                    setStyle(notificationBuilder)
                    setGroup(username)
                    setSmallIcon(de.miverix.android.R.drawable.notification_icon)
                    setContentTitle(BigViewCaller)
                    setContentText(BigViewSubject)
                    setDeleteIntent(deleteIntent)
                    setAutoCancel(true)
                    priority = NotificationCompat.PRIORITY_MAX
                    setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    setVibrate(VIBRATE)
                    // The LED colour comes from a resource and blinks 2000 ms on, 1000 ms off, on
                    // devices that have a notification light.
                    setLights(ContextCompat.getColor(localizedContext, de.miverix.android.R.color.led), 2000, 1000)
                    setContentIntent(showIntent)
                }
                builder.build()
            }
        }
        
        val notificationManagerCompat = NotificationManagerCompat.from(localizedContext)
        // The tag plus the message id identifies this notification, so a second post with the same
        // messageId replaces it instead of adding another.
        notificationManagerCompat.notify(
            NOTIFICATION_CHAT_TAG, messageId.toInt(), groupMessageNotification
        )
        // Posted after the message so the group is not empty. Re-posting under the same
        // userAccountId replaces the earlier summary rather than stacking a new one.
        notificationManagerCompat.notify(
            userAccountId, summaryBuilder.build()
        )
        
        // Add to notification history management
        when (chatType) {
            "CHAT_SERVICE" -> {
                val notification = NotificationBean(
                    messageId.toInt(),
                    username,
                    timeInMillis,
                    NOTIFICATION_COMPONENT_SERVICE_CHAT
                )
                insertRunningNotification(localizedContext, username, notification)
            }
            
            "CHAT_FOLLOW_UP" -> {
                val notification = NotificationBean(
                    messageId.toInt(),
                    username,
                    timeInMillis,
                    NOTIFICATION_COMPONENT_FOLLOW_UP_CHAT
                )
                insertRunningNotification(localizedContext, username, notification)
            }
            
            "FORWARDING_CHAT" -> {
                val notification = NotificationBean(
                    messageId.toInt(),
                    username,
                    timeInMillis,
                    NOTIFICATION_COMPONENT_FORWARDING_CHAT
                )
                insertRunningNotification(localizedContext, username, notification)
            }
            
            else -> {
                val notification = NotificationBean(
                    messageId.toInt(),
                    username,
                    timeInMillis,
                    NOTIFICATION_COMPONENT_SERVICE_CHAT
                )
                insertRunningNotification(localizedContext, username, notification)
            }
        }
        
    }
    
    /**
     * Only notifications recorded for this username are cancelled. The username's history entry is
     * removed even if the system has already dismissed some of its notifications.
     */
    fun cancelNotification(context: Context, username: String, userAccountId: Int) {
        val runningNotification = getRunningNotification(context)
        
        val notificationList = runningNotification[username]
        
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        
        notificationList?.forEach {
            notificationManager?.cancel(NOTIFICATION_CHAT_TAG, it.id)
        }
        
        // The group summary is removed only when exactly one notification is still active and it
        // has no tag. That means only the untagged summary posted under userAccountId is left.
        val shouldCancelGroup = notificationManager?.activeNotifications?.size == 1
        
        if (shouldCancelGroup) {
            val groupTag = notificationManager?.activeNotifications?.get(0)?.tag
            if (groupTag == null) {
                notificationManager?.cancel(userAccountId)
            }
        }
        
        // The map is rewritten without this username, so a later cancel for the same user finds
        // nothing to cancel.
        runningNotification.remove(username)
        saveRunningNotification(context, runningNotification)
    }
    
    /**
     * Reads the whole map, copies the user's existing list into a new one, appends the entry and
     * writes everything back. Duplicate ids are not filtered out, and concurrent callers could
     * each overwrite the other's write.
     */
    private fun insertRunningNotification(
        context: Context, username: String, notification: NotificationBean
    ) {
        val runningNotification = getRunningNotification(context)
        
        val notifications = arrayListOf<NotificationBean>()
        
        runningNotification[username]?.let {
            notifications.addAll(it)
        }
        
        notifications.add(notification)
        
        runningNotification[username] = notifications
        saveRunningNotification(context, runningNotification)
    }
    
    /**
     * Returns an empty map when nothing has been saved yet; otherwise Gson rebuilds the map from
     * the stored JSON using the full generic type.
     */
    private fun getRunningNotification(context: Context): HashMap<String, List<NotificationBean>> {
        val json = context.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE)
            .getString(RUNNING_NOTIFICATION_KEY, null)
        
        return if (json == null) {
            hashMapOf()
        } else {
            val typeToken = object : TypeToken<HashMap<String, List<NotificationBean>>>() {}.type
            Gson().fromJson(json, typeToken)
        }
    }
    
    /**
     * apply() writes asynchronously, but the in-memory preferences are updated at once, so an
     * immediate getRunningNotification sees the new map.
     */
    private fun saveRunningNotification(
        context: Context, runningNotifications: HashMap<String, List<NotificationBean>>
    ) {
        context.getSharedPreferences(NOTIFICATION_PREFERENCES, Context.MODE_PRIVATE).edit().apply {
            putString(RUNNING_NOTIFICATION_KEY, Gson().toJson(runningNotifications))
            apply()
        }
    }
    
    // Create a PendingIntent that opens the chat when the notification is tapped
    private fun createShowIntent(
        context: Context,
        username: String?,
        messageId: String?,
        requestCode: Int,
        chatType: String,
        chatId: Int,
        endUserId: String?,
        endUserChannelIdentifier: String?,
        forwardChatRequestId: String?,
    ): PendingIntent {
        val goToChat = Intent(context, MainActivity_::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        
        // FORWARDING_CHAT passes nullable ids as they are, while CHAT_FOLLOW_UP turns nulls into
        // empty strings. Any other type gets no routing extras and just opens the activity.
        when (chatType) {
            "CHAT_SERVICE" -> {
                goToChat.putExtra(GO_TO_SERVICE_CHAT, true)
            }
            
            "CHAT_FOLLOW_UP" -> {
                goToChat.apply {
                    putExtra(GO_TO_FOLLOW_UP_CHAT, true)
                    putExtra("chatId", chatId)
                    putExtra("forwardChatRequestId", forwardChatRequestId.orEmpty())
                    putExtra("endUserId", endUserId.orEmpty())
                    putExtra("endUserChannelIdentifier", endUserChannelIdentifier.orEmpty())
                }
            }
            
            "FORWARDING_CHAT" -> {
                goToChat.apply {
                    putExtra(GO_TO_FORWARD_CHAT, true)
                    putExtra("chatId", chatId)
                    putExtra("forwardChatRequestId", forwardChatRequestId)
                    putExtra("endUserId", endUserId)
                    putExtra("endUserChannelIdentifier", endUserChannelIdentifier)
                }
            }
        }
        
        // The request code comes from the caller's time value, so each notification keeps its own
        // tap intent with its own chat extras.
        return PendingIntent.getActivity(
            context, requestCode, goToChat, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
    
    // Create a PendingIntent that is broadcast when the notification is dismissed
    private fun createDeleteIntent(
        context: Context, username: String, requestCode: Int
    ): PendingIntent? {
        // The intent names an action and this app's package instead of a receiver class, so only
        // matching receivers inside this app get the dismissal broadcast, with the username as its
        // extra.
        val intent = Intent()
        intent.action = "de.miverix.android.notification.delete"
        intent.setPackage(context.packageName)
        intent.putExtra("username", username)
        
        return PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
    
    /**
     * Hashes the string's bytes with SHA-256 and reads the first four bytes big-endian as a 32-bit
     * value. Converting to Int wraps values above Int.MAX_VALUE; for example bytes 80 00 00 01
     * give 2,147,483,649, which becomes -2,147,483,647 and then 2,147,483,647 after abs. The same
     * input always yields the same number.
     */
    fun stringToUniqueNumber(input: String): Int {
        // Use a cryptographic hash function like SHA-256 to generate a hash value
        val digest = MessageDigest.getInstance("SHA-256")
        
        // Get the bytes from the input string
        val inputBytes = input.toByteArray()
        
        // Hash the input bytes
        val hashBytes = digest.digest(inputBytes)
        
        // Use the first 4 bytes as a 32-bit integer (positive or negative)
        val uniqueNumber = BigInteger(1, hashBytes.sliceArray(0..3)).toInt()
        
        // Return the unique number
        return abs(uniqueNumber)
    }
}
