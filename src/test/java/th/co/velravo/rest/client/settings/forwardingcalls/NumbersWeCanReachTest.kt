package th.co.velravo.rest.client.settings.forwardingcalls

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.SettingsTestSupport.texts
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.PhoneNumberWeCanReachActivity
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.adapter.PhoneNumberAdapter
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The numbers the secretaries can put callers through to, against the server: listed in calling
 * order, moved by dragging, deleted.
 */
@RunWith(RobolectricTestRunner::class)
class NumbersWeCanReachTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    private fun order(id: Int) = Records.text(server.server().store().get("forwardings", id), "order")

    @Before
    fun setUp() {
        account = SettingsTestSupport.signIn(context)
    }

    @Test
    fun theNumbersAreReorderedAndDeleted() {
        val screen = open(PhoneNumberWeCanReachActivity::class.java, PhoneNumberWeCanReachActivity.newIntent(context, account))
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { rows.findViewHolderForAdapterPosition(1) != null }
        assertTrue("Anna mobile" in texts(rows.findViewHolderForAdapterPosition(0)!!.itemView))
        assertTrue("Office Berlin" in texts(rows.findViewHolderForAdapterPosition(1)!!.itemView))

        // what the touch helper reports while the second number is dragged above the first
        val adapter = rows.adapter as PhoneNumberAdapter
        adapter.onItemMove(1, 0)
        adapter.onItemDrop(1, 0)
        awaitMain { order(4202) == "1" }
        assertEquals("2", order(4201))

        awaitMain { rows.findViewHolderForAdapterPosition(0)?.itemView?.let { "Office Berlin" in texts(it) } == true }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { server.server().store().get("forwardings", 4202) == null }
    }
}
