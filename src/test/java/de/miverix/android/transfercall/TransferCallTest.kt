package de.miverix.android.transfercall

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.hbb20.CountryCodePicker
import de.miverix.android.R
import de.miverix.android.common.ui.SubScreenActivity_
import de.miverix.android.transfercall.ui.TransferCallFragment
import de.miverix.android.transfercall.ui.TransferCallFragment_
import de.miverix.android.wizard.db.WizardStateDAO_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.tap
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Transfer calls, as the schedule's menu opens it: the screen offers the account's secretary
 * number and sets up the phone's GSM call forwarding to it by dialling the network's codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferCallTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
    }

    private fun open() = Robolectric.buildActivity(SubScreenActivity_::class.java,
        Intent(context, SubScreenActivity_::class.java)
            .putExtra("FRAGMENT", TransferCallFragment_::class.java)
            .putExtra("intent_extra_account", account)).setup().get()

    /** The codes dialled, in order (the shadow hands the latest first). */
    private fun dialled(activity: SubScreenActivity_): List<String> {
        val codes = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return codes.reversed()
            if (intent.action == Intent.ACTION_CALL) codes += intent.data!!.schemeSpecificPart
        }
    }

    @Test
    fun automaticForwardingDiallsTheCodesForTheSecretaryNumberAndFinishesTheWizardPage() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val activity = open()
        val picker = activity.findViewById<CountryCodePicker>(R.id.ccp)
        awaitMain { picker.isValidFullNumber }
        val number = "+493012345670"
        assertEquals(number, picker.fullNumberWithPlus)

        tap(activity.findViewById<android.view.View>(R.id.transfer_automatic_layout))
        // the codes are dialled in the background; the screen tells when they are through
        awaitMain { ShadowToast.getTextOfLatestToast() == "Call forwarding turned on" }
        assertEquals(listOf("##004#", "**67*$number#", "**61*$number#", "**62*$number#"), dialled(activity))
        assertTrue(WizardStateDAO_.getInstance_(context).getStatesByUser(account.username)
            .any { it.pageId == TransferCallFragment.WIZARD_PAGE_ID && it.isFinished })
    }

    @Test
    fun withoutThePhonePermissionNothingIsDialled() {
        shadowOf(context).denyPermissions(Manifest.permission.CALL_PHONE)
        val activity = open()
        tap(activity.findViewById<android.view.View>(R.id.transfer_automatic_layout))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), dialled(activity))
    }
}
