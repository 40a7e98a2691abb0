package th.co.velravo.rest.client.upselling

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.calendar.setting.account.addaccount.AddCalendarAccountActivity
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.local.CalendarLocalDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.CalendarRemoteDataSource
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport.await
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The up-sell dialog a gated feature opens: at the account's calendar limit, a calendar sign-in
 * offers the upgrade request instead of the provider's login; sending it leaves a tariff-change
 * message for the service team and books nothing.
 */
@RunWith(RobolectricTestRunner::class)
class UpSellingDialogTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
        MainScreenTestSupport.resetSingletons(CalendarRepository::class.java,
            CalendarRemoteDataSource::class.java, CalendarLocalDataSource::class.java)
        OnboardingTestSupport.hosts(context)
    }

    /** Taps the Google sign-in on the add-calendar screen. */
    private fun tapSignIn(activity: AddCalendarAccountActivity) {
        val google = context.getString(R.string.sign_in_google_button_text)
        // the button once it is shown with a size; found again where the step's row is bound anew (with a new
        // button) while the calendars load
        SettingsTestSupport.tapAnew {
            var button: View? = null
            SettingsTestSupport.awaitMain {
                button = find(activity.window.decorView) { it is TextView && it.text.toString() == google && it.isShown && it.width > 0 && it.height > 0 }
                button != null
            }
            button!!
        }
    }

    private fun dialogs(activity: AddCalendarAccountActivity) =
        activity.supportFragmentManager.fragments.flatMap { f: Fragment -> f.childFragmentManager.fragments }.filterIsInstance<UpSellingDialogFragment>()

    @Test
    fun atTheCalendarLimitASignInOffersTheUpgradeRequestWhichOnlySendsAMessage() {
        // the account has one calendar linked, as many as its tariff allows (showCalendar: 1)
        val activity = Robolectric.buildActivity(AddCalendarAccountActivity::class.java,
            AddCalendarAccountActivity.newIntent(context, account, 1)).setup().get()
        tapSignIn(activity)

        var dialog: UpSellingDialogFragment? = null
        await {
            dialog = dialogs(activity).firstOrNull()
            dialog?.view != null
        }
        // the dialog loads the signed-in account before its send button can use it
        repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Cancel stands under the message field, as Send does
        val message = SettingsTestSupport.reach(dialog!!.requireView().findViewById<View>(R.id.messageTextInput))
        assertTrue("Cancel stands above the message field", SettingsTestSupport.reach(dialog!!.requireView().findViewById<View>(R.id.cancel_button)).top >= message.bottom)
        SettingsTestSupport.tap(dialog!!.requireView().findViewById<View>(R.id.send_button))
        await { server.server().store().list("messages").isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }

        val request = server.server().store().list("messages").single().getAsJsonObject("request")
        assertEquals("TARIFF_UPDATE", Records.text(request, "concernType"))
        assertEquals(context.getString(R.string.service_request_message_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(server.server().store().list("bookings").isEmpty())
        assertEquals("STANDARD", Records.text(server.server().store().get("customers", account.customerId), "tariff"))
    }

    @Test
    fun theUpgradeRequestOpenWhileTheScreenIsMadeAnewClosesAndASignInOffersItAgain() {
        val controller = Robolectric.buildActivity(AddCalendarAccountActivity::class.java,
            AddCalendarAccountActivity.newIntent(context, account, 1)).setup()
        tapSignIn(controller.get())
        await { dialogs(controller.get()).firstOrNull()?.view != null }

        // the system's dark theme or language switched while the dialog is open: the screen is made anew
        val activity = controller.recreate().get()
        SettingsTestSupport.idle(500)
        assertTrue("the dialog made anew without its feature stays open", dialogs(activity).isEmpty())

        tapSignIn(activity)
        await { dialogs(activity).firstOrNull()?.view != null }
        assertEquals(context.getString(R.string.request_tariff_update_title),
            dialogs(activity).single().requireView().findViewById<TextView>(R.id.request_dialog_header).text.toString())
    }

    private fun find(v: View, test: (View) -> Boolean): View? = when {
        test(v) -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), test) }
        else -> null
    }
}
