package th.co.velravo.rest.client.calendar.setting.callhandling

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.calendar.CalendarTestSupport
import th.co.velravo.rest.client.calendar.instruction.calendar.AddEditCallHandlingCalendarActivity
import th.co.velravo.rest.client.calendar.setting.account.addaccount.AddCalendarAccountActivity
import th.co.velravo.rest.client.calendar.setting.calendars.CalendarsActivity
import th.co.velravo.rest.client.calendar.setting.callhandling.configuration.NewConfigurationActivity
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.settings.SettingsFragment
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.tap
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount
import java.net.HttpURLConnection
import java.net.URL

/**
 * The calendar settings the calendar tab's menu opens: the linked calendar accounts and the
 * call-handling calendars of the signed-in customer (anna.berger, one Google account with one
 * call-handling calendar, her plan allowing one).
 */
@RunWith(RobolectricTestRunner::class)
class CallHandlingCalendarsTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun openSettings(): Activity {
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CallHandlingCalendarActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(CallHandlingCalendarActivity::class.java, started).setup().get()
        idleUntil { listOf("anna.berger@example.com", "Client meetings").all { it in texts(screen.window.decorView) } }
        return screen
    }

    @Test
    fun anUnlinkedCalendarAccountIsRemovedWithItsCallHandlingCalendars() {
        val screen = openSettings()
        idleUntil { listOf(R.id.progressIndicator1, R.id.progressIndicator2).all { screen.findViewById<View>(it).visibility == View.GONE } }
        // the account's row opened (once loaded) shows its calendars and its unlink button
        val calendars = screen.findViewById<View>(R.id.recycler_view_calendar_account_name)
        assert(!calendars.isShown) { "the closed row shows its calendars" }
        tap(screen.findViewById<View>(R.id.containerLayout))
        SettingsTestSupport.reach(calendars)
        tap(screen.findViewById<View>(R.id.unlinkButton))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))

        idleUntil { "anna.berger@example.com" !in texts(screen.window.decorView) }
        assertNull(server.server().store().get("calendaraccounts", 3001))
        assertNull(server.server().store().get("callhandlingcalendars", 3201))
    }

    @Test
    fun atThePlansLimitANewConfigurationIsOfferedOnlyAsAnUpgrade() {
        val screen = openSettings()
        idleUntil { screen.findViewById<View>(R.id.newConfigurationLL).visibility == View.GONE }
        SettingsTestSupport.assertNoIdTexts(screen.window.decorView)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.requestConfigurationLL).visibility)
        // the request row asks for the upgrade
        tap(screen.findViewById<View>(R.id.requestConfigurationLL))
        val page = (screen as CallHandlingCalendarActivity).supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        idleUntil { page.childFragmentManager.findFragmentByTag("UpSellingDialogFragment") != null }
    }

    @Test
    fun aCallHandlingCalendarsRowOpensItsCallHandling() {
        val screen = openSettings()
        val list = screen.findViewById<RecyclerView>(R.id.callHandlingCalendarRecyclerView)
        idleUntil { list.childCount == 1 && screen.findViewById<View>(R.id.progressIndicator2).visibility == View.GONE }
        tap(list.getChildAt(0).findViewById<View>(R.id.rlContent))
        idleUntil { startedFrom(screen, AddEditCallHandlingCalendarActivity::class.java) != null }
    }

    @Test
    fun theSettingsMadeAnewByAConfigurationChangeListTheCallHandlingCalendarsAndOpenOne() {
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val controller = Robolectric.buildActivity(CallHandlingCalendarActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        val list = screen.findViewById<RecyclerView>(R.id.callHandlingCalendarRecyclerView)
        idleUntil { list.childCount == 1 && screen.findViewById<View>(R.id.progressIndicator2).visibility == View.GONE }
        assertTrue("Client meetings" in texts(list))
        tap(list.getChildAt(0).findViewById<View>(R.id.rlContent))
        idleUntil { startedFrom(screen, AddEditCallHandlingCalendarActivity::class.java) != null }
    }

    @Test
    fun anAccountsCalendarsMadeAnewByAConfigurationChangeAreListedAndTheAccountIsRemoved() {
        val settings = openSettings()
        val account = settings.intent.getParcelableExtra<UserAccount>("intent_extra_account")
        val calendarAccount = Gson().fromJson(server.server().store().get("calendaraccounts", 3001), CalendarAccount::class.java)
        val controller = Robolectric.buildActivity(CalendarsActivity::class.java,
            Intent(context, CalendarsActivity::class.java).putExtra("intent_extra_account", account).putExtra("extra_calendar", calendarAccount)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        val calendars = screen.findViewById<RecyclerView>(R.id.recycleCalendarSubjectView)
        idleUntil { texts(calendars).containsAll(listOf("Client meetings", "Holidays")) }
        assertTrue("anna.berger@example.com" in texts(screen.window.decorView))

        tap(screen.findViewById<View>(R.id.logout_textview))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        idleUntil { screen.isFinishing }
        assertNull(server.server().store().get("calendaraccounts", 3001))
    }

    @Test
    fun aPlanThatOnlyBooksCallHandlingCalendarsShowsTheirOffer() {
        val store = server.server().store()
        store.delete("visiblefeatures") { it.get("userAccountId").asInt == 1001 && it.get("name").asString == "showCallHandlingCalendar" }
        store.insert("visiblefeatures", JsonObject().apply { addProperty("userAccountId", 1001); addProperty("name", "showCallHandlingCalendarBookable") })
        val main = CalendarTestSupport.openCalendarTab(context)
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val screen = Robolectric.buildActivity(CallHandlingCalendarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val offer = screen.findViewById<View>(R.id.up_selling_layout_call_handling_calendar)
        idleUntil { offer.isShown }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_content_call_handling_calendar).visibility)
        tap(offer.findViewById<View>(R.id.request_extension_button))
        val page = screen.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        idleUntil { page.childFragmentManager.findFragmentByTag("UpSellingDialogFragment") != null }
    }

    @Test
    fun aCallHandlingCalendarDraggedByItsHandleAboveAnotherTakesItsPlace() {
        server.server().store().insert("callhandlingcalendars", JsonParser.parseString("""{"id": 3202, "phoneServiceId": 2001,
            "calendarId": 3102, "calendar": {"id": 3102, "name": "Holidays", "type": "GOOGLE", "readonly": false, "calendarStatus": "ACTIVE"},
            "callHandling": {"forwardingInstruction": "NEVER", "excuse": "on holiday", "info": "", "priority": 2},
            "forwardingInstruction": "NEVER", "excuse": "on holiday", "info": "", "priority": 2, "status": "ACTIVE", "linkedStatus": "LINKED"}""").asJsonObject)
        val screen = openSettings()
        val list = screen.findViewById<RecyclerView>(R.id.callHandlingCalendarRecyclerView)
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        // the server's list loaded (the stored one shows first; the server's replaces it)
        idleUntil { titles() == listOf("Holidays", "Client meetings") && screen.findViewById<View>(R.id.progressIndicator2).visibility == View.GONE }

        // "Client meetings" taken by its handle, moved up past the first row and let go
        val row = list.getChildAt(1)
        val handle = row.findViewById<View>(R.id.ivHandle)
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        fun touch(action: Int, dy: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        ShadowLooper.idleMainLooper()
        touch(MotionEvent.ACTION_MOVE, -row.height / 2f)
        ShadowLooper.idleMainLooper()
        // past the list's top the helper scrolls the list on every frame until the finger lifts
        touch(MotionEvent.ACTION_MOVE, -row.height * 1.5f)
        touch(MotionEvent.ACTION_UP, -row.height * 1.5f)

        val store = server.server().store()
        idleUntil { store.get("callhandlingcalendars", 3201).getAsJsonObject("callHandling").get("priority").asInt == 2 }
        assertEquals(1, store.get("callhandlingcalendars", 3202).getAsJsonObject("callHandling").get("priority").asInt)
        idleUntil { titles() == listOf("Client meetings", "Holidays") }
    }

    /** The screen of this type started for a result (the host lists what the whole app started). */
    private fun startedFrom(screen: Activity, type: Class<*>) =
        generateSequence { shadowOf(screen).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == type.name }

    /**
     * The linking screen's result back to the calendar settings by its request code (the host finds
     * results by intent, and the linking screen's own restart to the front took its intent over).
     */
    private fun returnResult(screen: CallHandlingCalendarActivity, linked: Pair<AddCalendarAccountActivity, Int>) =
        screen.activityResultRegistry.dispatchResult(linked.second, shadowOf(linked.first).resultCode, null)

    /** Settings -> Calendar settings -> Link calendar account, for anna before she set up call handling (and, unless kept, linked her account). */
    private fun openFromSettingsWithoutCallHandling(keepAccount: Boolean = false): CallHandlingCalendarActivity {
        server.server().store().delete("callhandlingcalendars", 3201)
        if (!keepAccount) server.server().store().delete("calendaraccounts", 3001)
        // no browser with a Custom Tabs service on this device
        shadowOf(context as Application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        MainScreenTestSupport.openFromDrawer(main, NavigationMenu.SETTINGS_ID)
        val settings = MainScreenTestSupport.page<SettingsFragment>(main).requireView()
        for (entry in listOf(R.string.calendar_settings, R.string.link_cloud_account_new)) {
            idleUntil { settings.findViewById<RecyclerView>(R.id.recycleView)?.scrollBy(0, 100); SettingsTestSupport.find(settings, context.getString(entry)) != null }
            SettingsTestSupport.click(settings, context.getString(entry))
        }
        return Robolectric.buildActivity(CallHandlingCalendarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * The footer's new account, the provider's sign-in button: the provider's page opens in the browser
     * (not rebuilt here); signed in, the provider sends the browser to the redirect_uri with the state
     * and a code, which is played; then the app comes back in front, tells the outcome and shows the account.
     */
    private fun linkAccount(screen: Activity, button: String, code: String, address: String, told: String, meanwhile: () -> Unit = {}): Pair<AddCalendarAccountActivity, Int> {
        val newAccount = screen.findViewById<View>(R.id.newAccountTextView)
        idleUntil { newAccount.isShown }
        tap(newAccount)
        val request = startedFrom(screen, AddCalendarAccountActivity::class.java)!!
        val controller = Robolectric.buildActivity(AddCalendarAccountActivity::class.java, request.intent).setup()
        val add = controller.get()
        idleUntil { SettingsTestSupport.find(add.window.decorView, button)?.isShown == true }
        SettingsTestSupport.click(add.window.decorView, button)
        var page: Intent? = null
        // (the started activities of the whole app are listed: the browser's is the one viewing a page)
        idleUntil { page = generateSequence { shadowOf(add).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; page != null }
        val redirect = Uri.parse(page!!.data!!.getQueryParameter("redirect_uri"))
        assertEquals("localhost", redirect.host)
        meanwhile()
        val visit = URL("$redirect?state=${page!!.data!!.getQueryParameter("state")}&code=$code").openConnection() as HttpURLConnection
        assertEquals(200, visit.responseCode)
        controller.pause().resume()
        idleUntil { told in texts(add.window.decorView) }
        idleUntil { address in texts(add.window.decorView) }
        return add to request.requestCode
    }

    private fun linkGoogleAccount(screen: Activity, told: String = context.getString(R.string.calendar_account_google_linked), meanwhile: () -> Unit = {}) =
        linkAccount(screen, "Sign in with Google", "google-code-anna", "anna.berger@example.com", told, meanwhile)

    /** The last step's Done: the calendar stored for call handling with no calls put through and the excuse. */
    private fun finishAndCheckStored(steps: RecyclerView, step: Int, screen: Activity, calendarId: Int, phrase: String) {
        steps.scrollToPosition(step)
        idleUntil { steps.findViewHolderForAdapterPosition(step)?.itemView?.findViewById<View>(R.id.doneButton)?.isShown == true }
        SettingsTestSupport.tapAnew { steps.findViewHolderForAdapterPosition(step)!!.itemView.findViewById<View>(R.id.doneButton) }
        idleUntil { screen.isFinishing }
        val created = server.server().store().where("callhandlingcalendars", "phoneServiceId", 2001).single()
        assertEquals(calendarId, created.getAsJsonObject("calendar").get("id").asInt)
        assertEquals("NEVER", created.getAsJsonObject("callHandling").get("forwardingInstruction").asString)
        assertEquals(phrase, created.getAsJsonObject("callHandling").get("excuse").asString)
    }

    @Test
    fun anOffice365AccountLinkedThroughTheProvidersSignInIsListed() {
        val screen = openFromSettingsWithoutCallHandling()
        val address = "a.berger@berger-consulting.example"
        val linked = linkAccount(screen, "Sign in with Office 365", "o365-code-anna", address, context.getString(R.string.calendar_account_microsoft_linked))
        val add = linked.first
        val stored = server.server().store().where("calendaraccounts", "userAccountId", 1001).single()
        assertEquals(address to "O365", stored.get("emailAddress").asString to stored.get("type").asString)

        // each step shown on the screen; finished without setting up call handling: the last step's Done
        val steps = add.findViewById<RecyclerView>(R.id.recycleView)
        for (step in 0..2) {
            steps.scrollToPosition(step)
            idleUntil { steps.findViewHolderForAdapterPosition(step) != null }
            SettingsTestSupport.reach(steps.findViewHolderForAdapterPosition(step)!!.itemView)
        }
        SettingsTestSupport.tapAnew { steps.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.textRL) }
        idleUntil { steps.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.doneButton)?.isShown == true }
        SettingsTestSupport.tapAnew { steps.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.doneButton) }
        assertTrue(add.isFinishing)

        returnResult(screen, linked)
        idleUntil { address in texts(screen.window.decorView) }
        assertTrue(server.server().store().list("callhandlingcalendars").isEmpty())
    }

    @Test
    fun anAccountLinkedMeanwhileIsNotLinkedTwice() {
        val account = server.server().store().get("calendaraccounts", 3001)
        val screen = openFromSettingsWithoutCallHandling()
        // while signing in, the same account was linked elsewhere (another device)
        val add = linkGoogleAccount(screen, context.getString(R.string.calendar_account_was_already_linked)) {
            server.server().store().insert("calendaraccounts", account)
        }.first
        assertTrue(add.findViewById<View>(R.id.warningLL).isShown)
        assertEquals(listOf(3001), server.server().store().where("calendaraccounts", "userAccountId", 1001).map { it.get("id").asInt })
    }

    @Test
    fun theLinkedAccountsCalendarsBecomeCallHandlingCalendars() {
        val screen = openFromSettingsWithoutCallHandling()
        val linked = linkGoogleAccount(screen)
        val add = linked.first

        // call handling for its calendars: no calls put through, an excuse from the suggestions, done
        idleUntil { add.findViewById<View>(R.id.switch_step2)?.isShown == true }
        tap(add.findViewById<SwitchMaterial>(R.id.switch_step2))
        tap(add.findViewById<View>(R.id.tvForwardingNone))
        ShadowLooper.idleMainLooper()
        val phrase = pickExcuse(add.findViewById(R.id.excusePhraseTextView))
        finishAndCheckStored(add.findViewById(R.id.recycleView), 2, add, 3101, phrase)
        returnResult(screen, linked)
        idleUntil { "Client meetings" in texts(screen.findViewById(R.id.callHandlingCalendarRecyclerView)) }
    }

    /** Pick an excuse from the suggestions: the field takes its text and the listener hears the choice. */
    private fun pickExcuse(excuse: AutoCompleteTextView): String {
        idleUntil { (excuse.adapter?.count ?: 0) > 0 }
        val phrase = excuse.adapter.getItem(0) as String
        SettingsTestSupport.type(excuse, phrase)
        excuse.onItemClickListener.onItemClick(ListView(excuse.context).apply { adapter = excuse.adapter }, null, 0, 0)
        ShadowLooper.idleMainLooper()
        return phrase
    }

    @Test
    fun theCalendarAssistantSetsUpCallHandlingForTheChosenCalendar() {
        val screen = openFromSettingsWithoutCallHandling(keepAccount = true)
        val row = screen.findViewById<View>(R.id.newConfigurationLL)
        idleUntil { row.isShown }
        tap(row)
        var started: Intent? = null
        idleUntil { started = startedFrom(screen, NewConfigurationActivity::class.java)?.intent; started != null }
        val wizard = Robolectric.buildActivity(NewConfigurationActivity::class.java, started).setup().get()

        // "Holidays" of the two calendars, no calls put through, an excuse from the suggestions, done
        idleUntil { SettingsTestSupport.find(wizard.window.decorView, "Holidays") != null }
        tap(SettingsTestSupport.find(wizard.window.decorView, "Holidays") as CheckBox)
        val steps = wizard.findViewById<RecyclerView>(R.id.recycleView)
        SettingsTestSupport.tapAnew { steps.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.textRL) }
        ShadowLooper.idleMainLooper()
        tap(wizard.findViewById<View>(R.id.tvForwardingNone))
        ShadowLooper.idleMainLooper()
        val phrase = pickExcuse(wizard.findViewById(R.id.excusePhraseTextView))
        finishAndCheckStored(steps, 3, wizard, 3102, phrase)
        shadowOf(screen).receiveResult(started, shadowOf(wizard).resultCode, null)
        idleUntil { "Holidays" in texts(screen.findViewById(R.id.callHandlingCalendarRecyclerView)) }
    }

    @Test
    fun atThePlansLimitOfCalendarAccountsTheSignInOffersAnUpgrade() {
        shadowOf(context as Application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val screen = openSettings()
        shadowOf(screen).clickMenuItem(R.id.menuManageCalendar)
        val add = Robolectric.buildActivity(AddCalendarAccountActivity::class.java, startedFrom(screen, AddCalendarAccountActivity::class.java)!!.intent).setup().get()
        idleUntil { SettingsTestSupport.find(add.window.decorView, "Sign in with Google") != null }
        SettingsTestSupport.click(add.window.decorView, "Sign in with Google")

        val page = add.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        idleUntil { page.childFragmentManager.findFragmentByTag("UpSellingDialogFragment") != null }
        assertTrue(server.server().store().list("oauthstates").isEmpty())
    }
}
