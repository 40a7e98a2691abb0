package de.miverix.android.main

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.notification.PushTestSupport

/**
 * The "decline" button of a forwarded-chat notification: the app tells the chat service and marks
 * the request DECLINED, once; a request already answered is left alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationReceiverTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
    }

    private fun request(id: String) = FirebaseFirestore.getInstance().collection("users").document("end-user-7")
        .collection("forwardChatRequest").document(id)

    private fun decline(requestId: String) {
        context.sendBroadcast(Intent(context, NotificationReceiver::class.java)
            .setAction("decline_forwarding_chat")
            .putExtra("chatId", 31)
            .putExtra("forwardChatRequestId", requestId)
            .putExtra("endUserId", "end-user-7")
            .putExtra("userAccountId", 1001)
            .putExtra("notificationId", 5))
    }

    private fun status(id: String): String? {
        var status: String? = null
        var read = false
        request(id).get().addOnSuccessListener { status = it.getString("status"); read = true }
        AccountTestSupport.awaitMain { read }
        return status
    }

    @Test
    fun declineTellsTheChatServiceAndMarksTheRequest() {
        request("req-1").set(mapOf("status" to "OPEN"))

        decline("req-1")
        AccountTestSupport.awaitMain { status("req-1") == "DECLINED" }

        val response = server.server().store().list("chatforwardresponses").single()
        assertEquals("31", Records.text(response, "chatId"))
        assertEquals("false", Records.text(response, "accepted"))
    }

    @Test
    fun anAcceptedRequestIsNotDeclined() {
        request("req-2").set(mapOf("status" to "ACCEPTED"))

        decline("req-2")
        val end = System.currentTimeMillis() + 1_000 // the receiver's work has run by then
        AccountTestSupport.awaitMain { System.currentTimeMillis() > end }

        assertEquals("ACCEPTED", status("req-2"))
        assertTrue(server.server().store().list("chatforwardresponses").isEmpty())
    }
}
