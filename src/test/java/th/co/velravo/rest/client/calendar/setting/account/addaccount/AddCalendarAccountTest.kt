package th.co.velravo.rest.client.calendar.setting.account.addaccount

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.local.CalendarLocalDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.CalendarRemoteDataSource
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount
import de.miverix.android.R

/**
 * Linking a calendar account starts with one sign-in button for each calendar provider the
 * server names for the account's brand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddCalendarAccountTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        MainScreenTestSupport.resetSingletons(CalendarRepository::class.java,
            CalendarRemoteDataSource::class.java, CalendarLocalDataSource::class.java)
        MainScreenTestSupport.signIn(context, 1001, "anna.berger", "Sommer#2024")
        // a device without a Custom Tabs browser: the screen's warm-up binding is refused
        shadowOf(context as android.app.Application)
            .declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @Test
    fun theScreenOffersASignInButtonForEachProviderOfTheBrand() {
        val account = UserAccount(userAccountId = 1001).apply { brandId = 1 }
        val activity = Robolectric.buildActivity(AddCalendarAccountActivity::class.java,
            AddCalendarAccountActivity.newIntent(context, account, 0)).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        var labels = emptyList<String>()
        while (labels.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            labels = buttons(activity.window.decorView)
        }
        assertEquals(listOf(context.getString(R.string.sign_in_google_button_text),
            context.getString(R.string.sign_in_o365_button_text)), labels)
    }

    @Test
    fun onlyTheFirstStepIsOpenAndItsSignInButtonsAreReachedByTouch() {
        val account = UserAccount(userAccountId = 1001).apply { brandId = 1 }
        val activity = Robolectric.buildActivity(AddCalendarAccountActivity::class.java,
            AddCalendarAccountActivity.newIntent(context, account, 0)).setup().get()
        val root = activity.window.decorView
        SettingsTestSupport.awaitMain(10_000) { buttons(root).isNotEmpty() }
        SettingsTestSupport.reach(SettingsTestSupport.find(root, context.getString(R.string.sign_in_google_button_text))!!)
        // the later steps stay closed until an account is linked: the last step's Done lies in its hidden content
        assertFalse(activity.findViewById<View>(R.id.doneButton).isShown)
        SettingsTestSupport.assertNoIdTexts(root)
        // the open step shows its number: its bullet is what is drawn on top at its place, not the ✓ of a finished step
        val active = SettingsTestSupport.all(root).first { it.id == R.id.stepperBulletActive && it.isShown } as TextView
        assertEquals(context.getString(R.string.calendar_linking_step_1), active.text.toString())
        assertEquals(active, drawnOnTop(active.parent.parent as ViewGroup, active))
    }

    /** The view drawn last (highest, as a group orders its children: by z, then by order) at the middle of target. */
    private fun drawnOnTop(group: ViewGroup, target: View): View {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2
        val y = at[1] + target.height / 2
        fun top(v: View): View {
            if (v !is ViewGroup) return v
            val hit = (0 until v.childCount).map { v.getChildAt(it) }.withIndex().filter { (_, c) ->
                val l = IntArray(2).also { c.getLocationInWindow(it) }
                c.visibility == View.VISIBLE && x in l[0] until l[0] + c.width && y in l[1] until l[1] + c.height
            }.maxWithOrNull(compareBy({ it.value.z }, { it.index }))?.value ?: return v
            return top(hit)
        }
        return top(group)
    }

    private fun buttons(view: View): List<String> =
        if (view is com.google.android.material.button.MaterialButton && view.parent is ViewGroup &&
            (view.parent as View).id == R.id.calendar_providers_layout) listOf((view as TextView).text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else emptyList()
}
