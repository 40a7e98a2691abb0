package th.co.velravo.rest.client.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import de.miverix.android.R
import de.miverix.android.main.MainActivity_
import de.miverix.android.services.push.Notifier_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.livechat.NotificationLiveChatUtils

/**
 * A push message reaching the app's messaging service is shown as the notification of its kind
 * (the document's type picks the channel, the chat type the actions), and its tap opens the main
 * screen on that document or chat. A call notification swiped away (its delete broadcast) starts the
 * user's running count again.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val notifications by lazy { shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) }

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        PushTestSupport.deviceToken(context, "fcm-token-1")
        val account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        // what the loading screen after the sign-in stores (phone service, numbers), and the device
        // it registers for the account's pushes, with the key they are encrypted with
        AccountTestSupport.loadAccountInfo(context, account)
        PushTestSupport.awaitRegistered(context, server.server(), account.userAccountId)
    }

    private fun receive(data: Map<String, String>) {
        Robolectric.setupService(AppFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("fcm-token-1").setData(data).build())
    }

    private fun forwardedChat(chatId: String, requestId: String) = receive(mapOf("component" to "chat",
        "type" to "FORWARDING_CHAT", "userAccountId" to "1001", "chatId" to chatId, "forwardChatRequestId" to requestId,
        "endUserId" to "end-user-7", "message" to "Can you call me back?"))

    private fun posted(tag: String): Notification {
        AccountTestSupport.awaitMain { notifications.allNotifications.size >= 2 }
        return notifications.activeNotifications.single { it.tag == tag }.notification
    }

    @Test
    fun aPushedFaxIsShownOnTheFaxChannelAndOpensTheDocument() {
        receive(NotificationHandler.pushData(server.server().store(), "fcm-token-1", "9103", "FAX",
            "+49 40 5556667", "Invoice 2024-117"))

        val notification = posted("notification_call_history_tag")
        assertEquals("notification_channel_02", notification.channelId)
        assertEquals("+49 40 5556667", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Invoice 2024-117", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity_::class.java.name, open.component!!.className)
        assertEquals("9103", open.getStringExtra("identifier"))
        assertTrue(open.getBooleanExtra("showcall", false))
    }

    @Test
    fun aForwardedChatOffersAcceptAndDeclineAndOpensTheChat() {
        receive(mapOf("component" to "chat", "type" to "FORWARDING_CHAT", "userAccountId" to "1001",
            "chatId" to "55", "forwardChatRequestId" to "req-9", "endUserId" to "end-user-7",
            "salutation" to "Herr", "firstName" to "Ali", "lastName" to "Demir", "message" to "Can you call me back?"))

        val notification = posted("notification_chat_tag")
        assertEquals(listOf(NotificationLiveChatUtils.ACCEPT_FORWARDING_CHAT, NotificationLiveChatUtils.DECLINE_FORWARDING_CHAT),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity_::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra(NotificationLiveChatUtils.GO_TO_FORWARD_CHAT, false))
        assertEquals(55, open.getIntExtra("chatId", 0))
    }

    @Test
    fun declineOnTheFirstOfTwoForwardedChatsDeclinesThatChatOnly() {
        fun request(id: String) = FirebaseFirestore.getInstance().collection("users").document("end-user-7")
            .collection("forwardChatRequest").document(id)
        fun status(id: String): String? {
            var status: String? = null
            var read = false
            request(id).get().addOnSuccessListener { status = it.getString("status"); read = true }
            AccountTestSupport.awaitMain { read }
            return status
        }
        fun chats() = notifications.activeNotifications.filter { it.tag == "notification_chat_tag" }
        request("req-8").set(mapOf("status" to "OPEN"))
        request("req-9").set(mapOf("status" to "OPEN"))
        forwardedChat("54", "req-8")
        AccountTestSupport.awaitMain { chats().size == 1 }
        forwardedChat("55", "req-9")
        AccountTestSupport.awaitMain { chats().size == 2 }

        val first = chats().single { it.id == NotificationLiveChatUtils.stringToUniqueNumber("54") }.notification
        first.actions.single { it.title == context.getString(R.string.decline) }.actionIntent.send()
        AccountTestSupport.awaitMain { status("req-8") == "DECLINED" }
        assertEquals("OPEN", status("req-9"))
    }

    @Test
    fun aSwipedAwayCallNotificationStartsItsCountAgain() {
        val notifier = Notifier_.getInstance_(context)
        fun shown() = notifications.activeNotifications.single().notification
        repeat(2) { notifier.showNotification(context, "9103", "anna.berger") }
        assertEquals("2 new calls : anna.berger", shown().extras.getString(NotificationCompat.EXTRA_TITLE))

        // what the system sends when the user swipes the notification away; from Android 8 the
        // manifest receiver gets it only when addressed to this app (Robolectric delivers either way)
        assertEquals(context.packageName, shadowOf(shown().deleteIntent).savedIntent.`package`)
        shown().deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        notifier.showNotification(context, "9104", "anna.berger")
        assertEquals("New call : anna.berger", shown().extras.getString(NotificationCompat.EXTRA_TITLE))
    }
}
