package th.co.velravo.rest.client.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import de.miverix.android.main.MainActivity_
import de.miverix.android.navigation.SideNavigation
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
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.openFromDrawer
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.settings.infodoc.InfoDocumentActivity
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.settings.language.UILanguageActivity
import th.co.velravo.rest.client.settings.phonepassword.PhonePasswordActivity
import th.co.velravo.rest.client.settings.utils.searchsetting.SearchSettingActivity
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The settings page of the main screen (anna.berger), opened from the dashboard's settings card:
 * the groups the account's features switch on, a group opened and closed, an entry opening its
 * screen (the app's language chosen and kept, the app started again in it), a group's "more info"
 * dialog and the settings search.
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
        val settings = page<SettingsFragment>(main)
        // the start fetches the account's features from the server; the page reads the stored ones
        // whenever its menu list changes (the card's tap stores the selected menu)
        idleUntil { featuresStored(settings.account.userAccountId) }
        val cards = page<DashBoardFragment>(main).requireView().findViewById<RecyclerView>(R.id.menuItemRecyclerView)
        SettingsTestSupport.click(cards, context.getString(R.string.navigation_settings))
        idleUntil { main.findViewById<ViewPager2>(R.id.container).currentItem == SideNavigation.SETTINGS.intValue() }
        idleUntil { settings.adapter?.settings.orEmpty().any { it.name == R.string.user_settings } }
        // the page rebuilds its list once more after the tap (a group tapped before that is closed again)
        SettingsTestSupport.idle(1000)
        return settings
    }

    /** The next screen the app started (the host's permission requests, which name none, left out). */
    private fun nextScreen(): Intent? = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }

    private fun featuresStored(userAccountId: Int): Boolean = MainScreenTestSupport.await { done ->
        Injection.provideNavigationMenuRepository(context).getVisibleFeatures(userAccountId, false,
            object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                override fun onDataListLoaded(result: List<VisibleFeature>) = done(result.isNotEmpty())
                override fun onError(error: String) = done(false)
            })
    }

    private fun row(settings: SettingsFragment, name: Int): View {
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recycleView)
        val position = settings.adapter!!.settings!!.indexOfFirst { it.name == name }
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun content(settings: SettingsFragment) =
        row(settings, R.string.user_settings).findViewById<View>(R.id.content_layout).visibility

    @Test
    fun aGroupOpensAndClosesAndItsEntryOpensItsScreen() {
        val settings = openSettings()
        assertEquals(View.GONE, content(settings))

        SettingsTestSupport.tap(row(settings, R.string.user_settings).findViewById<View>(R.id.header_layout))
        idleUntil { content(settings) == View.VISIBLE }
        val entries = texts(row(settings, R.string.user_settings).findViewById(R.id.buttons_layout))
        assertTrue(entries.toString(), context.getString(R.string.telephone_password) in entries)

        SettingsTestSupport.tap(row(settings, R.string.user_settings).findViewById<View>(R.id.header_layout))
        idleUntil { content(settings) == View.GONE }

        SettingsTestSupport.click(row(settings, R.string.user_settings), context.getString(R.string.telephone_password))
        assertEquals(PhonePasswordActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun theInfoDocumentsEntryOpensTheInfoDocumentsScreenForTheAccount() {
        val settings = openSettings()
        SettingsTestSupport.tap(row(settings, R.string.secretary_profile).findViewById<View>(R.id.header_layout))
        idleUntil { row(settings, R.string.secretary_profile).findViewById<View>(R.id.content_layout).visibility == View.VISIBLE }

        SettingsTestSupport.click(row(settings, R.string.secretary_profile), context.getString(R.string.info_documents))
        val intent = nextScreen()!!
        assertEquals(InfoDocumentActivity::class.java.name, intent.component!!.className)
        assertEquals(settings.account.userAccountId, intent.getParcelableExtra<UserAccount>("intent_extra_account")!!.userAccountId)
    }

    @Test
    fun aGroupsMoreInfoDialogShowsItsTextAndPicture() {
        val settings = openSettings()
        // the group opened shows its text; the row offers "more" where its text is cut (the host measures no text, so the text is tapped)
        SettingsTestSupport.tap(row(settings, R.string.user_settings).findViewById<View>(R.id.header_layout))
        idleUntil { content(settings) == View.VISIBLE }
        SettingsTestSupport.tap(row(settings, R.string.user_settings).findViewById<View>(R.id.layout_text_n_more))
        idleUntil { (settings.childFragmentManager.findFragmentByTag("MoreInfoDialogFragment") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (settings.childFragmentManager.findFragmentByTag("MoreInfoDialogFragment") as DialogFragment).requireView()

        assertEquals(context.getString(R.string.user_settings), dialog.findViewById<TextView>(R.id.title_textview).text.toString())
        assertEquals(context.getString(R.string.user_settings_detail_text), dialog.findViewById<TextView>(R.id.detail_textview).text.toString())
        assertTrue(dialog.findViewById<ImageView>(R.id.content_image_view).drawable is BitmapDrawable)
    }

    @Test
    fun aSearchHitOpensItsScreen() {
        openSettings()
        // the main screen's toolbar carries the settings page's search item
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        idleUntil { toolbar.menu.findItem(R.id.menu_item_search) != null }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_item_search, 0))
        val intent = nextScreen()!!
        assertEquals(SearchSettingActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchSettingActivity::class.java, intent).setup().get()

        SettingsTestSupport.type(search.findViewById(R.id.search_input), context.getString(R.string.telephone_password).lowercase())
        val hits = search.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { hits.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, hits.adapter!!.itemCount)
        SettingsTestSupport.tap(hits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ll_item))

        idleUntil { search.isFinishing }
        var started: Intent? = null
        idleUntil { started = nextScreen(); started != null }
        assertEquals(PhonePasswordActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun aLanguageChosenFromTheUserSettingsIsKeptAndTheAppStartsAgainInIt() {
        chooseLanguage(openSettings(), "de")
        assertEquals("Navigation öffnen", main.findViewById<Toolbar>(R.id.toolbar).navigationContentDescription)

        openFromDrawer(main, NavigationMenu.SETTINGS_ID)
        val settings = page<SettingsFragment>(main)
        idleUntil { settings.adapter?.settings.orEmpty().any { it.name == R.string.user_settings } }
        SettingsTestSupport.idle(1000)
        chooseLanguage(settings, "en")
        assertEquals("Open navigation", main.findViewById<Toolbar>(R.id.toolbar).navigationContentDescription)
    }

    @Test
    fun applyWithNoLanguageChosenOnAFrenchPhoneKeepsTheScreenAndTheLanguage() {
        java.util.Locale.setDefault(java.util.Locale.FRENCH)
        val settings = openSettings()
        SettingsTestSupport.click(row(settings, R.string.user_settings), main.getString(R.string.ui_language))
        val screen = Robolectric.buildActivity(UILanguageActivity::class.java, nextScreen()!!).setup().get()

        SettingsTestSupport.tap(screen.findViewById<View>(R.id.btn_apply))

        assertEquals("fr", LocaleHelper.getLanguage(context))
        assertEquals(null, nextScreen())
    }

    /**
     * User settings → Language → the language → Apply; the app's start again is followed from the
     * launcher up to the main screen.
     */
    private fun chooseLanguage(settings: SettingsFragment, language: String) {
        SettingsTestSupport.click(row(settings, R.string.user_settings), main.getString(R.string.ui_language))
        val intent = nextScreen()!!
        assertEquals(UILanguageActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(UILanguageActivity::class.java, intent).setup().get()

        SettingsTestSupport.click(screen.findViewById(R.id.radio_layout), LocaleHelper.getHumanReadableLanguage(language))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.btn_apply))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(language, LocaleHelper.getLanguage(context))
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
        var next = nextScreen()!!
        assertEquals(launcher, next.component)
        while (true) {
            @Suppress("UNCHECKED_CAST")
            main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            if (main is MainActivity_) return
            var started: Intent? = null
            idleUntil(30_000) { started = nextScreen(); started != null }
            next = started!!
        }
    }
}
