package th.co.velravo.rest.client.settings

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import de.miverix.android.settings.utils.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.navigation.SideNavigation
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.settings.language.UILanguageActivity
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity

/**
 * The settings page of the main screen (anna.berger), opened from the dashboard: the groups of
 * the settings menu with the entries the account's features switch on, a group opened and closed,
 * an entry opening its screen, and the app's language chosen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var main: Activity
    private val locale = java.util.Locale.getDefault()

    @After
    fun restoreLocale() = java.util.Locale.setDefault(locale)

    private fun openSettings(): SettingsFragment {
        main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        // the dashboard's settings card
        page<DashBoardFragment>(main).requireView().findViewById<View>(R.id.card_setting).performClick()
        idleUntil { main.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.SETTINGS.intValue() }
        val settings = page<SettingsFragment>(main)
        idleUntil { settings.adapter?.settings.orEmpty().isNotEmpty() }
        return settings
    }

    private fun row(settings: SettingsFragment, name: Int): View {
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recycleView)
        val position = settings.adapter!!.settings!!.indexOfFirst { it.name == name }
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aGroupOpensAndClosesAndItsEntryOpensItsScreen() {
        val settings = openSettings()
        val groups = settings.adapter!!.settings!!.map { context.getString(it.name) }
        assertTrue(groups.toString(), context.getString(R.string.user_settings) in groups)
        val user = row(settings, R.string.user_settings)
        assertEquals(View.GONE, user.findViewById<View>(R.id.content_layout).visibility)

        user.findViewById<View>(R.id.header_layout).performClick()
        idleUntil { row(settings, R.string.user_settings).findViewById<View>(R.id.content_layout).visibility == View.VISIBLE }
        val entries = texts(row(settings, R.string.user_settings).findViewById(R.id.buttons_layout))
        assertTrue(entries.toString(), context.getString(R.string.telephone_password) in entries)

        row(settings, R.string.user_settings).findViewById<View>(R.id.header_layout).performClick()
        idleUntil { row(settings, R.string.user_settings).findViewById<View>(R.id.content_layout).visibility == View.GONE }

        SettingsTestSupport.click(row(settings, R.string.user_settings), context.getString(R.string.telephone_password))
        assertEquals(PhonePasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }



    @Test
    fun aLanguageChosenFromTheUserSettingsIsKeptAndTheAppStartsAgain() {
        val settings = openSettings()
        SettingsTestSupport.click(row(settings, R.string.user_settings), context.getString(R.string.ui_language))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(UILanguageActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(UILanguageActivity::class.java, intent).setup().get()

        SettingsTestSupport.click(screen.findViewById(R.id.radio_layout), LocaleHelper.getHumanReadableLanguage("de"))
        screen.findViewById<View>(R.id.btn_apply).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("de", LocaleHelper.getLanguage(context))
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
        assertEquals(launcher, shadowOf(screen).nextStartedActivity.component)
    }
}
