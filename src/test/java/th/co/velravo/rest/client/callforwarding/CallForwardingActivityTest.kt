package th.co.velravo.rest.client.callforwarding

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.model.useraccount.UserAccount
import java.time.Duration

/**
 * "Numbers to be forwarded", opened as the calendar tab's menu opens it: the account's forwarding
 * numbers in calling order, a delete that is sent once its undo time is over, and a reorder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallForwardingActivityTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
    }

    private fun open(): Pair<CallForwardingActivity, ListView> {
        val activity = Robolectric.buildActivity(CallForwardingActivity::class.java,
            CallForwardingActivity.newIntent(context, account)).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)
        awaitMain { list.adapter.count == 2 }
        return activity to list
    }

    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(th.co.velravo.rest.R.id.title).text.toString()
    }

    private fun serverOrder() = server.server().store().where("forwardings", "phoneServiceId", 2001)
        .sortedBy { it.get("order").asInt }.map { it.get("reachabilityId").asInt }

    @Test
    fun showsTheNumbersInCallingOrderAndDeletesOneWhenItsUndoTimeIsOver() {
        val (_, list) = open()
        assertEquals(listOf("Anna mobile", "Office Berlin"), titles(list))

        list.adapter.getView(0, null, list).findViewById<android.view.View>(R.id.img_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Office Berlin"), titles(list))
        assertEquals(listOf(4101, 4102), serverOrder())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        awaitMain { serverOrder() == listOf(4102) }
        awaitMain { list.adapter.count == 1 }
        assertEquals(listOf("Office Berlin"), titles(list))
    }

    @Test
    fun undoKeepsTheNumber() {
        val (activity, list) = open()
        list.adapter.getView(1, null, list).findViewById<android.view.View>(R.id.img_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(listOf("Anna mobile", "Office Berlin"), titles(list))
        assertEquals(listOf(4101, 4102), serverOrder())
    }

    @Test
    fun droppingTheSecondNumberOnTheFirstPutsItFirst() {
        val (activity, list) = open()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.contentFrame) as CallForwardingFragment
        fragment.drop(1, 0)

        awaitMain { serverOrder() == listOf(4102, 4101) }
        awaitMain { titles(list) == listOf("Office Berlin", "Anna mobile") }
    }
}
