package th.co.velravo.rest.client.settings.forwardingcalls

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import th.co.velravo.rest.client.component.PhoneNumberInputText
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.open
import th.co.velravo.rest.client.settings.SettingsTestSupport.texts
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.PhoneNumberWeCanReachActivity
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.adapter.PhoneNumberAdapter
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The numbers the secretaries can put callers through to, against the server: listed in calling
 * order, moved by dragging, deleted, ticked for the incoming call preview, added on the entry screen.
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
        SettingsTestSupport.tapAnew { rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete) }
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        awaitMain { server.server().store().get("forwardings", 4202) == null }
    }

    /** Whether the stored (local) number of this forwarding is ticked for the incoming call preview. */
    private fun ticked(forwardingId: Int): Boolean? =
        ForwardingTestSupport.numbers(context, account).single { it.forwardingId == forwardingId }.useInPreviewIncomingCall

    @Test
    fun aMobileNumberIsTickedForTheIncomingCallPreviewAndTheLastUntickedAfterAsking() {
        // what the incoming call preview's setup stores: the preview switched on
        ForwardingTestSupport.saveIncomingCallSetting(context, account)
        val screen = open(PhoneNumberWeCanReachActivity::class.java, PhoneNumberWeCanReachActivity.newIntent(context, account))
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val mobile = { rows.findViewHolderForAdapterPosition(0)!!.itemView }
        awaitMain { rows.findViewHolderForAdapterPosition(1) != null && mobile().findViewById<View>(R.id.rl_switch).visibility == View.VISIBLE }
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rl_switch).visibility)

        SettingsTestSupport.tapAnew { mobile().findViewById<CompoundButton>(R.id.this_phone_switch) }
        awaitMain { ticked(4201) == true }

        SettingsTestSupport.tapAnew { mobile().findViewById<CompoundButton>(R.id.this_phone_switch) }
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        awaitMain { ticked(4201) == false }
    }

    @Test
    fun aNumberIsAddedOnTheEntryScreenItsNameNotAnEmergencyOne() {
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val screen = open(PhoneNumberWeCanReachActivity::class.java, PhoneNumberWeCanReachActivity.newIntent(context, account))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.add_button))
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PhoneNumberWeCanReachEntryActivity::class.java.name, intent.component!!.className)
        val entry = Robolectric.buildActivity(PhoneNumberWeCanReachEntryActivity::class.java, intent).setup().get()
        SettingsTestSupport.idle(300)

        val name = entry.findViewById<EditText>(R.id.reachability_name_text_input)
        // the name's value has its own line under its label; the switch is off (the account has numbers),
        // so the numbers it would add are not shown
        val nameHeight = SettingsTestSupport.reach(name).height
        assertTrue("the name field is $nameHeight px tall: its label covers its value", nameHeight >= 48 * name.resources.displayMetrics.density)
        assertFalse("the numbers the switch adds show while it is off", entry.findViewById<View>(R.id.recyclerView).isShown)
        SettingsTestSupport.type(name, "Emergency line")
        val number = entry.findViewById<PhoneNumberInputText>(R.id.phone_number_input_text).binding.autoNumber
        SettingsTestSupport.reach(number)
        assertTrue("the number starts ${number.paddingTop} px below the field's top (${number.height} px): its label covers it", number.paddingTop >= 20 * number.resources.displayMetrics.density)
        SettingsTestSupport.type(number, "3055512345")
        SettingsTestSupport.tap(entry.findViewById<View>(R.id.save_button))
        val refusal = entry.findViewById<TextInputLayout>(R.id.reachability_name_text_input_layout).error?.toString()
        assertEquals(context.getString(R.string.callforwarding_number_name_error_text), refusal)
        // the refusal says where such a name belongs
        assertTrue(refusal, refusal!!.contains(context.getString(R.string.emergency_numbers), ignoreCase = true))

        SettingsTestSupport.type(name, "Anna home office")
        SettingsTestSupport.tap(entry.findViewById<View>(R.id.save_button))
        awaitMain { entry.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(entry).resultCode)
        val added = server.server().store().list("reachabilities").single { Records.text(it, "name") == "Anna home office" }
        assertEquals("+493055512345", Records.text(added, "destination"))
        assertTrue(server.server().store().list("forwardings").any { Records.text(it, "reachabilityId") == Records.text(added, "id") })
    }
}
