package de.miverix.android.calls

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import de.miverix.android.MiverixApp
import de.miverix.android.calls.model.MessageEntry
import de.miverix.android.common.ui.events.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * CallNoteManager as the push handler reaches it: the first page comes from the server, a pushed
 * call note is fetched as a newer document and stored, and the app's push event reaches the list's
 * push listener with that entry.
 */
@RunWith(RobolectricTestRunner::class)
class CallNoteManagerPushTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val userId = 7

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        MainScreenTestSupport.signIn(context, 1001, "anna.berger", "Sommer#2024")
        CallHistoryRepository.destroyInstance()
        CallNoteManager_::class.java.getDeclaredField("instance_").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aPushedCallNoteIsFetchedStoredAndHandedToTheList() {
        val manager = CallNoteManager_.getInstance_(context)
        manager.setUserAccount(UserAccount(1001))

        val firstPage = MainScreenTestSupport.await<Any?> { done ->
            manager.addListener(CallNoteManager.EVENT_LOAD_MORE_COMPLETE) { done((it as Event).data) }
            manager.loadForUserId(userId)
        } as List<*>
        assertEquals("9101", (firstPage[0] as MessageEntry).identifier)

        // The secretary takes a new call: the server holds a newer document for the account.
        server.server().store().insert("documents", JsonParser.parseString("""{"id":"9107","userAccountId":1001,
            "phoneServiceId":2001,"type":"GESPRAECH","created":"2024-06-04T10:00:00.000",
            "lastChange":"2024-06-04T10:00:00.000","read":false,"urgent":false,"inTrash":false,
            "deleted":false,"color":"GRAY","callerName":"Eva Sommer","callReason":"Quote request",
            "caller":{"salutation":"Frau","firstname":"Eva","lastname":"Sommer","company":"","vip":false}}""").asJsonObject)
        assertNull(manager.getMessageEntry(userId, "9107"))

        MainScreenTestSupport.await<Unit> { done ->
            manager.loadNewMessageEntriesForUser(userId, 1001, null, object : CallNoteManager.LoadNewMessageEntriesCallback {
                override fun onLoaded() = done(Unit)
                override fun onError() = throw AssertionError("find-newer failed")
            })
        }
        val pushed = manager.getMessageEntry(userId, "9107")
        assertNotNull(pushed)
        assertEquals("Quote request", pushed!!.callReason)

        // What the push service does next: the app's push event, which the list hears as a refresh.
        val heard = MainScreenTestSupport.await<Any?> { done ->
            manager.addPushListener { done((it as Event).data) }
            (context as MiverixApp).dispatchEvent(MiverixApp.EVENT_PUSH_NOTIFICATION_RECEIVED, pushed)
        } as List<*>
        assertEquals("9107", (heard.single() as MessageEntry).identifier)
    }
}
