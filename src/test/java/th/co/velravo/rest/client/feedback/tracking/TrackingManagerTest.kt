package th.co.velravo.rest.client.feedback.tracking

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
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
import standin.server.handlers.TrackingHandler
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.feedback.tracking.data.TrackingDataSource
import th.co.velravo.rest.client.feedback.tracking.data.local.ProActiveFeedbackFunction
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Tracking of what the user does: events reach the tracking service with their properties while
 * tracking is on, and the counts of the proactive-feedback functions ask for the feedback dialog
 * at their criteria unless the user opted out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingManagerTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount
    private val feedbackRequests = mutableListOf<Intent>()

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                feedbackRequests += intent
            }
        }, IntentFilter("intent_action_display_pro_active_feedback_dialog"))
    }

    private fun track(function: TrackableFunction, vararg props: TrackingProperty) {
        var done = false
        TrackingManager.getInstance(context).tracking(account, function, props.toList(), object : TrackingDataSource.GetDataCallback<Any> {
            override fun onDataLoaded(result: Any?) { done = true }
            override fun onError(error: String?) { done = true }
        })
        AccountTestSupport.awaitMain { done }
    }

    @Test
    fun trackedEventReachesTheServiceWithItsProperties() {
        TrackingManager.getInstance(context).setTrackingEnable(true)
        track(TrackableFunction.APP_CONTACT_SYNC, TrackingProperty("action", "sync_enabled"))

        val sent = server.server().store().list(TrackingHandler.TRACKING).single()
        assertEquals("app_contact_sync", Records.text(sent, "function"))
        assertEquals("1001", Records.text(sent, "userAccountId"))
        val properties = sent.getAsJsonArray("properties").associate {
            Records.text(it.asJsonObject, "name") to Records.text(it.asJsonObject, "value")
        }
        assertEquals("sync_enabled", properties["action"])
        assertEquals("1001", properties["useraccount_id"])
    }

    @Test
    fun nothingIsSentWhileTrackingIsOff() {
        TrackingManager.getInstance(context).setTrackingEnable(false)
        track(TrackableFunction.APP_OPENED, TrackingProperty("type", "fresh_open"))
        assertTrue(server.server().store().list(TrackingHandler.TRACKING).isEmpty())
    }

    @Test
    fun thirtyFifthAppOpenAsksForFeedbackUnlessOptedOut() {
        val manager = TrackingManager.getInstance(context)
        manager.setTrackingEnable(true)
        repeat(34) { track(TrackableFunction.APP_OPENED) }
        assertTrue(feedbackRequests.isEmpty())
        track(TrackableFunction.APP_OPENED)
        AccountTestSupport.awaitMain { feedbackRequests.isNotEmpty() }
        assertEquals(1001, feedbackRequests.single().getIntExtra("intent_extra_account_id", 0))
        assertEquals("app_opened", feedbackRequests.single().getStringExtra("intent_extra_pro_active_feedback_function_name"))

        manager.setTrackingEnable(1001, ProActiveFeedbackFunction.APP_OPENED, false)
        repeat(35) { track(TrackableFunction.APP_OPENED) }
        assertEquals(1, feedbackRequests.size)
    }
}
