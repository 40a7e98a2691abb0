/*
 * Receives a broadcast and shows a notification for it. onReceive logs the intent's action and its
 * referrer extra, then builds the notification through createNotification. It registers the
 * channel on Android O and later, then posts the notification under a fixed id. Tapping the
 * notification opens MainActivity_ as a fresh task.
 */
package th.co.velravo.rest.client.analytics

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.util.Log
import androidx.core.app.NotificationCompat
import de.miverix.android.R
import de.miverix.android.main.MainActivity_

class CampaignTrackingReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        val TAG = "ReferralReceiver"
        // Both intent and context are dereferenced with !!, so a null argument throws here.
        Log.v(TAG, " " + intent!!.action)
        Log.v(TAG, " " + intent)
        Log.v(TAG, " " + intent.getStringExtra("referrer"))
        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title is the action, or empty when the action is null. A missing referrer extra
        // produces the text "Referrer : null", and Html.fromHtml strips any markup from the text.
        val noti = createNotification(context, intent.action ?: "", Html.fromHtml("Referrer : " + intent.getStringExtra("referrer")).toString())
        // Notification channels exist only from API 26, and notify on those versions needs the
        // channel to be registered first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(CampaignTrackingReceiverChannel, CampaignTrackingReceiverName, NotificationManager.IMPORTANCE_HIGH))
        }
        // The id is constant, so each broadcast replaces the previous notification instead of
        // adding another one.
        notificationManager.notify(CampaignTrackingReceiverId, noti)
    }

    private fun createNotification(context: Context, title: String, description: String): Notification {
        val builder = NotificationCompat.Builder(context, CampaignTrackingReceiverChannel)
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setContentTitle(title)
        builder.setContentText(description)
        builder.setAutoCancel(true)
        builder.setTicker(description)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(description))
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
        // The LED is on for 2000 ms and off for 1000 ms, using the led colour resource.
        builder.setLights(context.resources.getColor(R.color.led), 2000, 1000)
        val intent = Intent(context, MainActivity_::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and updates it
        // each time. FLAG_IMMUTABLE stops other apps from changing its intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    companion object {
        private const val CampaignTrackingReceiverName = "CampaignTrackingReceiverName"
        private const val CampaignTrackingReceiverChannel = "CampaignTrackingReceiverChannel"
        /**
         * Used both as the notification id and implicitly as its replacement key.
         */
        private const val CampaignTrackingReceiverId = 123
    }
}
