package de.miverix.android.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.miverix.android.feedback.appfeedback.AppFeedbackFragment
import de.miverix.android.navigation.SideNavigation
import de.miverix.android.BuildConfig
import de.miverix.android.R
import de.miverix.android.selfsetup.ui.WebViewActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServerRule
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticFragment
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.feedback.tracking.data.local.ProActiveFeedbackFunction
import th.co.velravo.rest.client.flutter.AddressBookFlutterActivity
import th.co.velravo.rest.client.flutter.FollowUpChatFlutterActivity
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.openFromDrawer
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsFragment
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.language.UILanguageActivity
import th.co.velravo.rest.client.whatsnew.WhatsNewActivity
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The main screen of a signed-in customer (anna.berger), started from the launcher as the app
 * starts: its pages, the drawer, the dashboard, the dialogs, the Flutter chat page and what's new,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun open(whatsNewSeenIn: String = "6.7.10"): Activity =
        MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024", whatsNewSeenIn)

    private fun currentPage(main: Activity) = main.findViewById<ViewPager2>(R.id.container).currentItem

    /** The screens started since the last call (the app's own and the host's, e.g. a permission request). */
    private fun startedScreens(): List<String?> =
        generateSequence { shadowOf(context as Application).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun theMainScreenOfASignedInCustomerBuildsEveryTabPage() {
        val main = open()
        val pager = main.findViewById<ViewPager2>(R.id.container)
        assertEquals(7, pager.adapter!!.itemCount)
        idleUntil { (main as FragmentActivity).supportFragmentManager.fragments.count { it.tag?.startsWith("f") == true } == 7 }
        val pages = (main as FragmentActivity).supportFragmentManager.fragments.filter { it.tag?.startsWith("f") == true }
        assertTrue(pages.toString(), pages.all { it.view != null })
        page<DashBoardFragment>(main); page<DayViewFragment>(main); page<CallStatisticFragment>(main); page<AppFeedbackFragment>(main)
    }

    @Test
    fun eachDrawerEntryOpensItsPage() {
        val main = open()
        val pages = listOf(NavigationMenu.CALL_HISTORY_ID to SideNavigation.CALL_HISTORY, NavigationMenu.CALENDAR_ID to SideNavigation.CALENDAR,
            NavigationMenu.SETTINGS_ID to SideNavigation.SETTINGS, NavigationMenu.CALL_STATISTIC_ID to SideNavigation.CALL_STATISTIC,
            NavigationMenu.FEEDBACK_ID to SideNavigation.FEEDBACK, NavigationMenu.DASHBOARD_ID to SideNavigation.DASHBOARD)
        for ((menuId, page) in pages) {
            openFromDrawer(main, menuId)
            assertEquals("menu $menuId", page.intValue(), currentPage(main))
        }
    }

    @Test
    fun theDashboardShowsTheCardsOfTheFeaturesOfTheAccountsPlan() {
        // a plan without the address book
        server.server().store().delete("visiblefeatures") { it.get("userAccountId").asInt == 1001 && it.get("name").asString == "showAddressBook" }
        val main = open()
        val cardList = page<DashBoardFragment>(main).requireView().findViewById<ViewGroup>(R.id.menuItemRecyclerView)
        val cards = listOf(R.string.navigation_call_history, R.string.navigation_calendar, R.string.navigation_settings).map { context.getString(it) }
        fun shown() = (0 until cardList.childCount).map { cardList.getChildAt(it).findViewById<TextView>(R.id.menu_name).text.toString() }
        idleUntil { shown().containsAll(cards) }

        assertEquals(SideNavigation.DASHBOARD.intValue(), currentPage(main))
        assertEquals(cards, shown())
        // a tap on a card opens its page
        SettingsTestSupport.click(cardList, context.getString(R.string.navigation_calendar))
        idleUntil { currentPage(main) == SideNavigation.CALENDAR.intValue() }
    }

    @Test
    fun theDashboardOfARunningTrialShowsItsDaysLeft() {
        // tom.keller's trial runs ten more days
        server.server().store().patch("timeframes", 4002, JsonObject().apply { addProperty("endDate", LocalDate.now().plusDays(11).toString()) })
        val dashboard = openTrialDashboard()

        assertEquals(context.resources.getQuantityString(R.plurals.dashboard_free_trial_days_left, 10, 10),
            dashboard.findViewById<TextView>(R.id.text_free_trial).text.toString())
    }

    @Test
    fun theDashboardOfAnEndedTrialShowsItEndedWithoutANegativeCount() {
        // tom.keller's trial ended on 2024-05-31
        val dashboard = openTrialDashboard()

        assertEquals(context.getString(R.string.free_tial_to_live_service_disable_text),
            dashboard.findViewById<TextView>(R.id.text_free_trial).text.toString())
    }

    @Test
    fun theDashboardNamesTheTariffOfTheCustomersRecord() {
        val main = open()
        val tariff = page<DashBoardFragment>(main).requireView().findViewById<TextView>(R.id.textView6)
        // STANDARD, not the first of the plans the customer can book
        idleUntil { tariff.text.toString() == "STANDARD" }
    }

    @Test
    fun theFoldedAppBarShowsNoneOfTheMonthOnAnyPageTillTheDatePickerUnfoldsIt() {
        val main = open()
        val month = main.findViewById<View>(R.id.compactcalendar_view)
        for (menuId in listOf(NavigationMenu.DASHBOARD_ID, NavigationMenu.CALL_HISTORY_ID, NavigationMenu.CALENDAR_ID)) {
            openFromDrawer(main, menuId)
            assertFalse("menu $menuId", month.getGlobalVisibleRect(Rect()))
        }
        SettingsTestSupport.tap(main.findViewById<View>(R.id.date_picker_button))
        idleUntil { Rect().let { month.getGlobalVisibleRect(it) && it.height() == month.height } }
    }

    @Test
    fun theDrawersStatisticEntryShowsTheCallsOfTheLastWeek() {
        val yesterday = LocalDateTime.now().minusDays(1).withNano(0)
        for (id in listOf("9301", "9302")) {
            server.server().store().insert("documents", JsonObject().apply {
                addProperty("id", id); addProperty("type", "GESPRAECH"); addProperty("phoneServiceId", 2001)
                addProperty("created", yesterday.toString()); addProperty("duration", 90)
            })
        }
        val main = open()
        openFromDrawer(main, NavigationMenu.CALL_STATISTIC_ID)
        // the page opened
        SettingsTestSupport.awaitMain { currentPage(main) == SideNavigation.CALL_STATISTIC.intValue() }

        val statistic = page<CallStatisticFragment>(main).requireView()
        SettingsTestSupport.tap(statistic.findViewById<View>(R.id.weekButton))
        idleUntil { statistic.findViewById<TextView>(R.id.total_call_text).text.toString() == "2" }
        assertEquals(View.VISIBLE, statistic.findViewById<View>(R.id.chart_view).visibility)
    }

    @Test
    fun theFeedbackPageSendsTheProblemAndRefusesAnEmptyMessage() {
        val main = open()
        openFromDrawer(main, NavigationMenu.FEEDBACK_ID)
        assertEquals(SideNavigation.FEEDBACK.intValue(), currentPage(main))
        val feedback = page<AppFeedbackFragment>(main).requireView()

        SettingsTestSupport.tap(feedback.findViewById<View>(R.id.submit_textview))
        assertEquals(context.getString(R.string.app_feedback_empty_message), ShadowToast.getTextOfLatestToast())

        SettingsTestSupport.tap(feedback.findViewById<View>(R.id.checkbox_problem))
        SettingsTestSupport.type(feedback.findViewById<EditText>(R.id.message), "The calendar shows no events")
        SettingsTestSupport.tap(feedback.findViewById<View>(R.id.submit_textview))
        idleUntil { server.server().store().list("messages").isNotEmpty() }

        val message = server.server().store().list("messages").single()
        assertEquals("The calendar shows no events", message.getAsJsonObject("request").get("message").asString)
        val problem = server.server().store().list("concerns").flatMap { it.getAsJsonArray("subConcerns") ?: JsonArray() }
            .map { it.asJsonObject }.first { it.get("type")?.asString == "PROBLEM" }
        assertEquals(problem.get("id").asInt, message.getAsJsonObject("request").get("concernId").asInt)
    }

    @Test
    fun theFeedbackPageReadsGermanOnceTheAppRunsInGerman() {
        org.robolectric.RuntimeEnvironment.setQualifiers("de")
        val main = open()
        openFromDrawer(main, NavigationMenu.FEEDBACK_ID)
        val feedback = page<AppFeedbackFragment>(main).requireView()
        assertEquals("Absenden", SettingsTestSupport.reach(feedback.findViewById<TextView>(R.id.submit_textview)).text.toString())
    }

    @Test
    fun aScreenshotPickedFromTheGalleryGoesWithTheFeedback() {
        val main = open()
        openFromDrawer(main, NavigationMenu.FEEDBACK_ID)
        val feedback = page<AppFeedbackFragment>(main).requireView()
        // a picture the device's picker offers
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(context.contentResolver).registerInputStreamSupplier(picked) { java.io.ByteArrayInputStream(png) }

        SettingsTestSupport.tap(feedback.findViewById<View>(R.id.add_screenshot))
        val gallery = generateSequence { shadowOf(main).nextStartedActivityForResult }.single { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.screen_shot_1).visibility)
        // kept for sending: the JPEG written to the cache in the background, up to its end marker
        idleUntil { java.io.File(context.cacheDir, "feedback").listFiles()?.singleOrNull()?.readBytes()?.takeLast(2) == listOf(0xFF.toByte(), 0xD9.toByte()) }

        SettingsTestSupport.tap(feedback.findViewById<View>(R.id.checkbox_question))
        SettingsTestSupport.type(feedback.findViewById<EditText>(R.id.message), "Where do I see my faxes?")
        SettingsTestSupport.tap(feedback.findViewById<View>(R.id.submit_textview))
        idleUntil { server.server().store().list("messages").isNotEmpty() }
        val attachment = server.server().store().list("messages").single().getAsJsonArray("attachments").single().asJsonObject
        assertTrue(attachment.toString(), attachment.get("name").asString.endsWith(".jpg") && attachment.get("size").asInt > 0)
        idleUntil { feedback.findViewById<View>(R.id.screen_shot_1).visibility == View.GONE } // the form is emptied
    }


    @Test
    fun recommendingTheAppSharesTheReferralCodeTheServerIssues() {
        val main = open()
        openFromDrawer(main, NavigationMenu.RECOMMEND_APP_ID)
        val fragments = (main as FragmentActivity).supportFragmentManager
        idleUntil { fragments.findFragmentByTag("AppReferralDialogFragment") != null }
        val dialog = fragments.findFragmentByTag("AppReferralDialogFragment") as DialogFragment
        idleUntil { dialog.dialog?.isShowing == true }

        SettingsTestSupport.tap(dialog.dialog!!.findViewById<View>(R.id.share_link_button))
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(main).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }

        val code = server.server().store().list("referrals").single().get("code").asString
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun theProactiveFeedbackDialogTheTrackingAsksForSendsTheRatingAndRefusesNone() {
        val main = open()
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("intent_action_display_pro_active_feedback_dialog")
            .putExtra("intent_extra_account_id", 1001)
            .putExtra("intent_extra_pro_active_feedback_function_name", ProActiveFeedbackFunction.APP_OPENED.function))
        shadowOf(Looper.getMainLooper()).idle()
        MainScreenTestSupport.controller!!.pause().resume()
        val fragments = (main as FragmentActivity).supportFragmentManager
        idleUntil { (fragments.findFragmentByTag("ProActiveFeedbackDialogFragment") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (fragments.findFragmentByTag("ProActiveFeedbackDialogFragment") as DialogFragment).dialog!!

        SettingsTestSupport.tap(dialog.findViewById<View>(R.id.send_button))
        assertEquals(context.getString(R.string.information_not_complete), ShadowToast.getTextOfLatestToast())

        // the faces run as a scale, worst to best: the last one is excellent
        val faces = dialog.findViewById<ViewGroup>(R.id.smileyLL)
        assertEquals(listOf(R.id.insufficient, R.id.fair, R.id.satisfactory, R.id.good, R.id.exellent), (0 until faces.childCount).map { faces.getChildAt(it).id })
        SettingsTestSupport.tap(dialog.findViewById<View>(R.id.exellent))
        SettingsTestSupport.tap(dialog.findViewById<View>(R.id.send_button))
        idleUntil { server.server().store().list("messages").isNotEmpty() }
        val request = server.server().store().list("messages").single().getAsJsonObject("request")
        assertTrue(request.toString(), request.getAsJsonArray("labels").map { it.asString }.containsAll(listOf("rating:5", "case:app_opened")))
        // the call-back switch left off: no call-back asked for
        assertFalse(request.toString(), request.get("callBackRequest").asBoolean)
    }

    /**
     * The message-to-the-secretary screen opened from the settings page, with the concern named
     * [concern] picked and its message field laid out.
     */
    private fun messageToSecretaryUnder(concern: String): MessageToSecretaryActivity {
        val main = open()
        openFromDrawer(main, NavigationMenu.SETTINGS_ID)
        val settings = page<SettingsFragment>(main).requireView()
        idleUntil { SettingsTestSupport.find(settings, context.getString(R.string.secretary_profile)) != null }
        SettingsTestSupport.click(settings, context.getString(R.string.secretary_profile))
        idleUntil { SettingsTestSupport.find(settings, context.getString(R.string.navigation_message_to_secretary)) != null }
        SettingsTestSupport.click(settings, context.getString(R.string.navigation_message_to_secretary))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MessageToSecretaryActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(MessageToSecretaryActivity::class.java, intent).setup().get()
        val spinner = screen.findViewById<Spinner>(R.id.spinner)
        idleUntil { (0 until (spinner.adapter?.count ?: 0)).any { spinner.adapter.getItem(it) == concern } && screen.findViewById<View>(R.id.btn_send).isEnabled }
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == concern }, false)
        idleUntil { screen.findViewById<View>(R.id.inputLL).visibility == View.VISIBLE && screen.findViewById<View>(R.id.messageTextInput).height > 0 }
        return screen
    }

    @Test
    fun aMessageToTheSecretaryFromTheSettingsPageIsSentUnderItsConcern() {
        val screen = messageToSecretaryUnder(context.getString(R.string.feedback_other))
        SettingsTestSupport.type(screen.findViewById<EditText>(R.id.messageTextInput), "Please greet callers in English too")
        // the call-back number field, shown while the switch is on, reads what it is for
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.called_back_switch))
        SettingsTestSupport.assertNoIdTexts(screen.window.decorView)
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.called_back_switch))
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.btn_send))

        idleUntil { server.server().store().list("messages").isNotEmpty() }
        val request = server.server().store().list("messages").single().getAsJsonObject("request")
        assertEquals("Please greet callers in English too", request.get("message").asString)
        assertEquals(55, request.get("concernId").asInt)
    }

    @Test
    fun aMessageToTheSecretaryUnderAConcernOfTheSecondSecretaryGroupIsSent() {
        server.server().store().insert("concerns", com.google.gson.JsonParser.parseString("""{"id": 6, "type": "SECRETARY",
            "sort": 3, "forApp": "mobile_app", "subConcerns": [{"id": 61, "type": "NEW_EMPLOYEE", "parentId": 6, "sort": 1}]}""").asJsonObject)
        val screen = messageToSecretaryUnder(context.getString(R.string.feedback_new_employee))
        SettingsTestSupport.type(screen.findViewById<EditText>(R.id.messageTextInput), "Jonas Keller starts on Monday")
        SettingsTestSupport.tap(screen.findViewById<View>(R.id.btn_send))

        idleUntil { server.server().store().list("messages").isNotEmpty() }
        val request = server.server().store().list("messages").single().getAsJsonObject("request")
        assertEquals("Jonas Keller starts on Monday", request.get("message").asString)
        assertEquals(61, request.get("concernId").asInt)
    }

    @Test
    fun whatsNewShowsOnceAfterAnUpdateFromAnOlderMinorVersion() {
        open(whatsNewSeenIn = "6.6.3")
        assertEquals(1, startedScreens().count { it == WhatsNewActivity::class.java.name })

        MainScreenTestSupport.controller!!.pause().resume()
        assertTrue(WhatsNewActivity::class.java.name !in startedScreens())
    }

    @Test
    fun whatsNewLeadsWithNextThroughItsPagesAndDoneOnTheLastClosesIt() {
        open(whatsNewSeenIn = "6.6.3")
        val intent = generateSequence { shadowOf(context as Application).nextStartedActivity }.first { it.component?.className == WhatsNewActivity::class.java.name }
        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java, intent).setup().get()
        val pager = whatsNew.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 1 }
        fun seen(word: Int) = SettingsTestSupport.find(whatsNew.window.decorView, context.getString(word))?.let { runCatching { SettingsTestSupport.reach(it) }.isSuccess } ?: false
        // the first page: Next with its word, no Done
        assertTrue(seen(R.string.setup_wizard_next))
        assertFalse(whatsNew.findViewById<View>(R.id.finishButton).isShown || seen(R.string.done))
        for (page in 1 until pager.adapter!!.itemCount) {
            SettingsTestSupport.tap(whatsNew.findViewById<View>(R.id.nextButton))
            idleUntil { pager.currentItem == page && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        }
        // the last page: Done with its word instead of Next; Done closes the screen
        assertTrue(seen(R.string.done))
        assertFalse(whatsNew.findViewById<View>(R.id.nextButton).isShown || seen(R.string.setup_wizard_next))
        SettingsTestSupport.tap(whatsNew.findViewById<View>(R.id.finishButton))
        assertTrue(whatsNew.isFinishing)
    }

    @Test
    fun theChatPageAnswersTheFlutterSideWithTheAccountsTokenAndChatFeature() {
        val main = open()
        openFromDrawer(main, 3)
        assertEquals(SideNavigation.LIVE_CHAT.intValue(), currentPage(main))

        val token = ask("getAccountToken") as Map<*, *>
        assertEquals("true", token["build_config"])
        assertTrue(token.toString(), token.values.any { it == th.co.velravo.rest.core.TokenStore.getInstance(context).getAccessToken("1001") })
        assertEquals(true, ask("isChatFeatureEnabled"))
    }

    @Test
    fun contactSyncAskedForByTheAddressBookIsAnsweredWhenTheContactsPermissionIsRefused() {
        val main = open()
        answerPermissionRequest(main, false) // the notifications, asked at the start
        val answer = ask("enableContactSync", mapOf("userAccountId" to "1001")) {
            assertEquals(listOf(Manifest.permission.READ_CONTACTS), answerPermissionRequest(main, false))
        }
        assertEquals("PERMISSION_DENIED", answer)
    }

    @Test
    fun theFlutterPagesAskDeviceVersionAndLanguageAndOpenTheFollowUpChatAndAddressBookScreens() {
        val main = open()
        openFromDrawer(main, NavigationMenu.INFO_AREA_ID)
        assertEquals(SideNavigation.INFO_AREA.intValue(), currentPage(main))
        assertEquals(context.getString(R.string.navigation_info_area), main.findViewById<TextView>(R.id.title).text.toString())

        // the device's push token and system
        PushTestSupport.deviceToken(context, "fcm-token-7")
        val device = ask("getDeviceInfo") as Map<*, *>
        assertEquals("fcm-token-7", device["deviceToken"])
        assertEquals("ANDROID ${android.os.Build.VERSION.RELEASE}", device["deviceVersion"])
        assertEquals(BuildConfig.VERSION_NAME, ask("getAppVersion"))

        // the language chosen in the settings' language screen; the app starts again in it
        val languages = Robolectric.buildActivity(UILanguageActivity::class.java, UILanguageActivity.newIntent(context, page<DashBoardFragment>(main).account)).setup().get()
        SettingsTestSupport.click(languages.window.decorView, "Deutsch")
        SettingsTestSupport.tap(languages.findViewById<View>(R.id.btn_apply))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(languages).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("de", ask("getAppLanguage"))

        startedScreens()
        assertEquals(true, ask("openFollowUpChatScreen", mapOf("chatId" to 77, "endUserChannelIdentifier" to "wa-4917612345678")))
        val followUp = shadowOf(context as Application).nextStartedActivity
        assertEquals(77, followUp.getIntExtra("intent_extra_chat_id", 0))
        val chat = Robolectric.buildActivity(FollowUpChatFlutterActivity::class.java, followUp).setup().get()
        assertEquals(listOf("Flutter followUpChat /"), MainScreenTestSupport.texts(chat.window.decorView))

        assertEquals(true, ask("openAddressBookScreen", mapOf("route" to "/contact_detail", "arguments" to mapOf("contactId" to 5))))
        val book = Robolectric.buildActivity(AddressBookFlutterActivity::class.java, shadowOf(context as Application).nextStartedActivity).setup().get()
        assertEquals(listOf("Flutter addressBook /contact_detail"), MainScreenTestSupport.texts(book.window.decorView))
        // sharing the contacts asks for the contacts permission first
        startedScreens()
        assertEquals(true, ask("openAddressBookScreen", mapOf("route" to "share_contact_setting")))
        idleUntil { ContactPermissionActivity::class.java.name in startedScreens() }

        // started again in German, the language screen's buttons read German
        org.robolectric.RuntimeEnvironment.setQualifiers("de")
        val again = Robolectric.buildActivity(UILanguageActivity::class.java, UILanguageActivity.newIntent(context, page<DashBoardFragment>(main).account)).setup().get()
        assertEquals(listOf("Übernehmen", "Abbrechen"), listOf(R.id.btn_apply, R.id.btn_cancel).map { SettingsTestSupport.reach(again.findViewById<TextView>(it)).text.toString() })
    }

    @Test
    fun theDashboardShowsTheCustomersAdvertisementAndTheCarouselInTheAccountsLanguage() {
        val main = open()
        val dashboard = page<DashBoardFragment>(main).requireView()
        val ad = dashboard.findViewById<View>(R.id.advertisementCard)
        val carousel = dashboard.findViewById<View>(R.id.image_slider)
        idleUntil { ad.visibility == View.VISIBLE && carousel.visibility == View.VISIBLE }
        assertTrue(MainScreenTestSupport.texts(ad).toString(), MainScreenTestSupport.texts(ad).containsAll(listOf("Never miss a call on holiday", "Learn more")))
        // the carousel cards' texts are the localization service's translations of the account's language
        assertTrue(MainScreenTestSupport.texts(carousel).toString(),
            MainScreenTestSupport.texts(carousel).containsAll(listOf("Your secretary, your voice", "Calendar linked, calls handled", "Record greeting")))

        startedScreens()
        SettingsTestSupport.tap(ad.findViewById<View>(R.id.sliderButton))
        assertEquals("https://www.example.com/holiday-service", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun theDrawerHeaderShowsTheAccountAndItsCallButtonCallsTheSecretaryOnceAllowed() {
        val main = open()
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        val drawer = main.findViewById<View>(R.id.nav_view)
        // the service's one call-centre number
        idleUntil { drawer.findViewById<TextView>(R.id.secretary_number).text.toString() == "+49 3012345671" }
        SettingsTestSupport.assertNoIdTexts(drawer)
        assertEquals("anna.berger", drawer.findViewById<TextView>(R.id.subTitleTextView).text.toString())
        assertTrue(drawer.findViewById<TextView>(R.id.titleTextView).text.endsWith("Anna Berger"))

        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answerPermissionRequest(main, false)) // asked at the start
        SettingsTestSupport.tap(drawer.findViewById<View>(R.id.ic_call))
        assertEquals(listOf(Manifest.permission.CALL_PHONE), answerPermissionRequest(main, true))
        val call = generateSequence { shadowOf(main).nextStartedActivity }.single { it.action == Intent.ACTION_CALL }
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("+493012345671", call.data!!.schemeSpecificPart.replace(" ", ""))
    }

    @Test
    fun theAccountHeaderOpensTheAccountsWhoseTermsOpenInTheWebViewScreen() {
        val main = open()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        SettingsTestSupport.tap(main.findViewById<View>(R.id.nav_view).findViewById<View>(R.id.accountButton))
        idleUntil { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }
        val fragments = (main as FragmentActivity).supportFragmentManager
        idleUntil { (fragments.findFragmentByTag("AccountsDialogFragment") as? DialogFragment)?.dialog?.isShowing == true }

        startedScreens()
        SettingsTestSupport.tap((fragments.findFragmentByTag("AccountsDialogFragment") as DialogFragment).dialog!!.findViewById<View>(R.id.term_of_service_button))
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Read our terms and conditions.", screen.supportActionBar?.title.toString())
        assertEquals(context.getString(R.string.share_contacts_conditions_general),
            shadowOf(screen.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** tom.keller's dashboard, its assistant (the seed's) holding the open "free trial to live" step, once it shows the trial. */
    private fun openTrialDashboard(): View {
        val main = MainScreenTestSupport.openMainScreen(context, "tom.keller", "Keller!Trial7")
        val dashboard = page<DashBoardFragment>(main).requireView()
        idleUntil { dashboard.findViewById<View>(R.id.layout_free_trial).visibility == View.VISIBLE }
        return dashboard
    }

    /** Answers the screen's oldest open permission request as the system's dialog does; the permissions asked for. */
    private fun answerPermissionRequest(main: Activity, grant: Boolean): List<String> {
        val request = shadowOf(main).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (grant) shadowOf(main.application).grantPermissions(*names)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        shadowOf(Looper.getMainLooper()).idle()
        return names.toList()
    }

    /** Calls the method on the Flutter pages' channel as their Dart side does, then [meanwhile] (what the user does before the answer); the native side's answer. */
    private fun ask(method: String, arguments: Any? = null, meanwhile: () -> Unit = {}): Any? {
        val channel = MethodChannel(FlutterEngineCache.getInstance().get(FlutterHelper.FLUTTER_ENGINE_ID)!!.dartExecutor, FlutterHelper.METHOD_CHANNEL)
        val answer = mutableListOf<Any?>()
        channel.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer += result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer += errorCode }
            override fun notImplemented() { answer += "notImplemented" }
        })
        meanwhile()
        idleUntil { answer.isNotEmpty() }
        return answer.single()
    }
}
