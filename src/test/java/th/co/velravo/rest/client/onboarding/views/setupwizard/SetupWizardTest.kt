package th.co.velravo.rest.client.onboarding.views.setupwizard

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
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
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.forwarding.MobileNetwork
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.onboarding.OnboardingAssistantActivity
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport.await
import th.co.velravo.rest.client.onboarding.source.forgetOnboardingSingletons
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.SecretaryProfileFragment
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import th.co.velravo.rest.client.onboarding.views.addressbook.AddressBookFragment
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.ForwardingCallToYouFragment
import th.co.velravo.rest.client.onboarding.views.tryout.TryOutFragment
import android.widget.EditText
import android.widget.TextView
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.AboutYourCompanyFragment
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.comapanylogo.CompanyLogoActivity
import th.co.velravo.rest.client.onboarding.views.calendar.CalendarFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.AppointmentMakingFragment
import th.co.velravo.rest.client.onboarding.views.incomingcall.IncomingCallFragment
import th.co.velravo.rest.client.onboarding.views.forwardingcalltous.ForwardingCallToUsFragment
import th.co.velravo.rest.client.onboarding.views.howtonotifyyou.HowToNotifyYouFragment
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.notification.reachability.addedit.AddEditReachabilityActivity
import th.co.velravo.rest.client.settings.notification.reachability.target.NotificationTargetActivity
import android.location.Address
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.settings.locationinformation.GeocodingService
import th.co.velravo.rest.client.settings.locationinformation.MapsModule
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch.MapsActivity

/**
 * The setup wizard as the signed-in main screen's dashboard opens it for a tapped module of its onboarding list: the wizard
 * starts at that module's page; the page's step, finished with Next, is saved as the sub-module's
 * status at the server. The onboarding assistant screen (settings) lists the modules,
 * open ones first, and opens the wizard. Each module page saves its steps as the user finishes them:
 * the first test call's rating, forwarding calls to us (the network's codes sent, or not forwarding), the numbers
 * we reach you at, the incoming-call preview, the linked cloud calendar, the shared address book, push on this
 * device and the call note targets, the appointment calendar of a newly linked account, the secretary's cheat sheet and the company logo,
 * which then opens full screen, and the business terminology (a term needs its explanation). Once the last open
 * step is saved the wizard shows its completed screen.
 */
@RunWith(RobolectricTestRunner::class)
class SetupWizardTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
        forgetOnboardingSingletons()
        OnboardingTestSupport.hosts(context)
    }

    private fun subStatus(module: String, sub: String): String? {
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        val parent = assistant.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == module }
        return Records.text(parent.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == sub }, "status")
    }

    /** A module the seed's assistant lacks, with its sub-modules, all open. */
    private fun addModule(id: Int, name: String, vararg subs: String) {
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        val modules = subs.mapIndexed { i, sub -> """{"id": ${id * 10 + i + 1}, "name": "$sub", "priority": ${i + 1}, "status": "INCOMPLETE", "showOnWelcomeWizard": false}""" }
        assistant.getAsJsonArray("modules").add(JsonParser.parseString("""{"id": $id, "phoneServiceId": 2001, "name": "$name", "type": "SETUP", "priority": 1,
            "status": "INCOMPLETE", "daysUntilExpiration": 0, "showOnWelcomeWizard": false, "modules": [${modules.joinToString()}]}"""))
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
    }

    /** Taps the view once the pager, still scrolling to its page, has brought it into view and shows it there (reach). */
    private fun tapOnceShown(view: () -> View?) {
        await { view()?.let { runCatching { SettingsTestSupport.reach(it) }.isSuccess } == true }
        SettingsTestSupport.tap(view()!!)
    }

    /** The view of a list's row (the list laid out tall to find it) as the row is on the screen. */
    private fun <T : View> shown(list: RecyclerView, view: T): T = SettingsTestSupport.onScreen(list, view)

    private lateinit var wizardController: org.robolectric.android.controller.ActivityController<OnboardingAssistantSetupWizardActivity>

    /** The wizard opened at this module's page as the dashboard opens it, once the page shows. */
    private inline fun <reified T : Fragment> openAt(module: String): Pair<OnboardingAssistantSetupWizardActivity, T> {
        wizardController = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java,
            OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, module)).setup()
        val wizard = wizardController.get()
        var page: T? = null
        await { page = wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; page != null }
        return wizard to page!!
    }

    @Test
    fun theWizardOpensAtTheDashboardsModuleWhosePageSavesItsStep() {
        // the signed-in main screen's dashboard lists the modules; the secretary profile is tapped
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        val list = MainScreenTestSupport.page<DashBoardFragment>(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        await { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { context.getString(R.string.secretary_profile) in OnboardingTestSupport.texts(it) }
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(list, row.findViewById<View>(R.id.ll_item)))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java.name, opened.component!!.className)
        val wizard = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java, opened).setup().get()
        val pager = wizard.findViewById<ViewPager2>(R.id.viewPager2)
        await { wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single().childFragmentManager.fragments
            .any { it is SecretaryProfileFragment && it.view?.findViewById<RecyclerView>(R.id.recycleView)?.adapter != null } }
        assertEquals(0, pager.currentItem)
        // the greeting step reads what its views are for
        SettingsTestSupport.assertNoIdTexts(pager)
        assertEquals("INCOMPLETE", subStatus("OAM_SECRETARY_PROFILE", "OAM_GREETING"))

        SettingsTestSupport.tap(wizard.findViewById(R.id.next_button))
        await { subStatus("OAM_SECRETARY_PROFILE", "OAM_GREETING") == "COMPLETED" }
        assertEquals("INCOMPLETE", subStatus("OAM_SECRETARY_PROFILE", "OAM_DEFAULT_INSTRUCTION"))
    }

    @Test
    fun theAssistantScreenListsOpenModulesBeforeDoneOnesAndOpensTheWizard() {
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == "OAM_SECRETARY_PROFILE" }
            .getAsJsonArray("modules").forEach { it.asJsonObject.addProperty("status", "COMPLETED") }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)

        val screen = Robolectric.buildActivity(OnboardingAssistantActivity::class.java,
            OnboardingAssistantActivity.newIntent(context, account)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        await { (list?.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val titles = (0 until list.childCount).map { OnboardingTestSupport.texts(list.getChildAt(it)) }
        assertTrue(titles.toString(), titles.last().contains(context.getString(R.string.secretary_profile)))
        assertTrue(titles.toString(), titles.dropLast(1).any { it.contains(context.getString(R.string.how_notify_you)) })

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(OnboardingAssistantSetupWizardActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theAssistantScreenMadeAnewStillListsTheModules() {
        val controller = Robolectric.buildActivity(OnboardingAssistantActivity::class.java,
            OnboardingAssistantActivity.newIntent(context, account)).setup()
        val first = controller.get().findViewById<RecyclerView>(R.id.recyclerView)
        await { (first?.adapter?.itemCount ?: 0) > 1 }
        // the screen has opened the wizard, as it does 2 s after the modules show
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // the system's dark theme or language switched while the screen is open: it is made anew
        val screen = controller.recreate().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        await { (list?.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val titles = (0 until list.childCount).map { OnboardingTestSupport.texts(list.getChildAt(it)) }
        assertTrue(titles.toString(), titles.any { it.contains(context.getString(R.string.secretary_profile)) })
    }

    @Test
    fun theFirstTestCallsRatingIsSentToSupportAndSavesTheStep() {
        addModule(309, "OAM_WELCOME_ON_BOARD", "OAM_MAKE_FIRST_CALL")
        val (_, page) = openAt<TryOutFragment>("OAM_WELCOME_ON_BOARD")
        await { page.requireView().findViewById<View>(R.id.try_out_rating_view) != null }
        SettingsTestSupport.assertNoIdTexts(page.requireView())
        val rating = page.requireView().findViewById<View>(R.id.try_out_rating_view)
        SettingsTestSupport.tap(rating.findViewById(R.id.good))
        SettingsTestSupport.tap(rating.findViewById(R.id.send_button))
        await { subStatus("OAM_WELCOME_ON_BOARD", "OAM_MAKE_FIRST_CALL") == "COMPLETED" }
        assertTrue(Records.text(server.server().store().list("messages").single().getAsJsonObject("request"), "body")!!.startsWith("rated: 4"))
    }

    @Test
    fun theNumbersPageSavesItsStepOnceANormalAndAnEmergencyNumberAreThere() {
        val reachability = server.server().store().insert("reachabilities", JsonParser.parseString("""{"phoneServiceId": 2001,
            "name": "Emergency line", "destination": "+4917655566677", "type": "HANDY", "makePublicOnRequest": false}""").asJsonObject)
        server.server().store().insert("forwardings", JsonParser.parseString("""{"phoneServiceId": 2001,
            "reachabilityId": ${Records.text(reachability, "id")}, "order": 3}""").asJsonObject)
        openAt<ForwardingCallToYouFragment>("OAM_FORWARDING_CALLS_TO_YOU")
        await { subStatus("OAM_FORWARDING_CALLS_TO_YOU", "OAM_YOUR_NUMBERS") == "COMPLETED" }
    }

    @Test
    fun theAddressBookPageSharesAllContactsAndSavesItsStep() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        val (_, page) = openAt<AddressBookFragment>("OAM_ADDRESS_BOOK")
        await { page.requireView().findViewById<View>(R.id.btn_accept) != null }
        SettingsTestSupport.tap(page.requireView().findViewById(R.id.btn_accept))
        await { subStatus("OAM_ADDRESS_BOOK", "OAM_SHARE_ADDRESS_BOOK") == "COMPLETED" }
    }

    @Test
    fun theIncomingCallPreviewPageSavesItsStepOnceTheStepsAreDone() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_SMS)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        val (_, page) = openAt<IncomingCallFragment>("OAM_INCOMING_CALL_PREVIEW")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun step(position: Int): View { shadowOf(android.os.Looper.getMainLooper()).idle()
            steps.measure(0, 0); steps.layout(0, 0, 1080, 6000); return steps.findViewHolderForAdapterPosition(position)!!.itemView }
        fun tapIn(position: Int, id: Int) = SettingsTestSupport.tap(shown(steps, step(position).findViewById<View>(id)))
        // the numbers: one is chosen for the preview (a tap on its row), then Continue
        val numbers = shown(steps, step(0).findViewById<android.widget.ListView>(R.id.list_item_step1))
        SettingsTestSupport.tapRow(numbers, numbers.getChildAt(0))
        tapIn(0, R.id.button_continue)
        // the secretary as a contact: not wanted; the phone permission and the overlay, granted: Continue
        tapIn(1, R.id.no_thank)
        tapIn(2, R.id.button_continue)
        tapIn(3, R.id.button_continue)
        // the battery setting: left as it is
        tapIn(4, R.id.no_thank)
        await { subStatus("OAM_INCOMING_CALL_PREVIEW", "OAM_SETUP_INCOMING_CALL_PREVIEW") == "COMPLETED" }
    }

    /** The page of this type that the wizard shows, once it shows it. */
    private fun <T : Fragment> shownPage(wizard: OnboardingAssistantSetupWizardActivity, type: Class<T>): T {
        var page: T? = null
        await { page = wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single()
            .childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }; page != null }
        return page!!
    }

    @Test
    fun theIncomingCallPreviewPageMadeAnewStillSavesItsStep() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_SMS)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        openAt<IncomingCallFragment>("OAM_INCOMING_CALL_PREVIEW")
        // the assistant's second load, from the server, is in
        SettingsTestSupport.idle(1000)
        // the system's dark theme or language switched while the page is open: the wizard is made anew
        val page = shownPage(wizardController.recreate().get(), IncomingCallFragment::class.java)
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun step(position: Int): View { shadowOf(android.os.Looper.getMainLooper()).idle()
            steps.measure(0, 0); steps.layout(0, 0, 1080, 6000); return steps.findViewHolderForAdapterPosition(position)!!.itemView }
        fun tapIn(position: Int, id: Int) = SettingsTestSupport.tap(shown(steps, step(position).findViewById<View>(id)))
        await { step(0).findViewById<android.widget.ListView>(R.id.list_item_step1).count > 0 }
        val numbers = shown(steps, step(0).findViewById<android.widget.ListView>(R.id.list_item_step1))
        SettingsTestSupport.tapRow(numbers, numbers.getChildAt(0))
        tapIn(0, R.id.button_continue)
        tapIn(1, R.id.no_thank)
        tapIn(2, R.id.button_continue)
        tapIn(3, R.id.button_continue)
        tapIn(4, R.id.no_thank)
        await { subStatus("OAM_INCOMING_CALL_PREVIEW", "OAM_SETUP_INCOMING_CALL_PREVIEW") == "COMPLETED" }
    }

    @Test
    fun eachModulesPageIsShownAgainOnTheWizardMadeAnew() {
        addModule(309, "OAM_WELCOME_ON_BOARD", "OAM_MAKE_FIRST_CALL")
        addModule(310, "OAM_ABOUT_YOUR_COMPANY", "OAM_SECRETARY_CHEAT_SHEET", "OAM_BUSINESS_TERMINOLOGY", "OAM_COMPANY_INFORMATION", "OAM_LOCATION_INFORMATION")
        val pages = listOf("OAM_WELCOME_ON_BOARD" to TryOutFragment::class.java, "OAM_ABOUT_YOUR_COMPANY" to AboutYourCompanyFragment::class.java,
            "OAM_SECRETARY_PROFILE" to SecretaryProfileFragment::class.java,
            "OAM_HOW_TO_NOTIFY_YOU" to HowToNotifyYouFragment::class.java, "OAM_CALL_HANDLING_CALENDAR" to CalendarFragment::class.java,
            "OAM_ADDRESS_BOOK" to AddressBookFragment::class.java, "OAM_FORWARDING_CALLS_TO_YOU" to ForwardingCallToYouFragment::class.java,
            "OAM_APPOINTMENT_MAKING_CALENDAR" to AppointmentMakingFragment::class.java)
        for ((module, type) in pages) {
            val controller = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java,
                OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, module)).setup()
            shownPage(controller.get(), type)
            // the assistant's second load, from the server, is in
            SettingsTestSupport.idle(1000)
            // the system's dark theme or language switched while the page is open: the wizard is made anew
            shownPage(controller.recreate().get(), type)
            SettingsTestSupport.idle(1000)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aModuleTheServerNoLongerListsLeavesTheWizardOpenedAgainWithoutIt() {
        openAt<SecretaryProfileFragment>("OAM_SECRETARY_PROFILE")
        // the assistant's second load, from the server, is in and kept on the phone
        SettingsTestSupport.idle(1000)
        wizardController.pause().stop().destroy()
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        val modules = assistant.getAsJsonArray("modules")
        modules.remove(modules.indexOfFirst { Records.text(it.asJsonObject, "name") == "OAM_ADDRESS_BOOK" })
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        // the kept assistant shows first, then the server's without the address book
        val (wizard, _) = openAt<SecretaryProfileFragment>("OAM_SECRETARY_PROFILE")
        val pager = wizard.findViewById<ViewPager2>(R.id.viewPager2).adapter as OnboardingAssistantSetupWizardPagerAdapter
        await { pager.getData().isNotEmpty() && pager.getData().none { it.name == "OAM_ADDRESS_BOOK" } }
    }

    @Test
    fun theForwardingToUsPageSavesItsStepWhenTheCustomerForwardsNoCalls() {
        addModule(320, "OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING")
        val (_, page) = openAt<ForwardingCallToUsFragment>("OAM_FORWARDING_CALLS_TO_US")
        tapOnceShown { page.requireView().findViewById(R.id.btn_not_make_forwarding) }
        await { subStatus("OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING") == "COMPLETED" }
    }

    @Test
    fun theForwardingToUsPagesActivateSendsTheNetworkCodesForTheSecretaryNumberAndSavesItsStep() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_NUMBERS)
        MobileNetwork.requests.clear()
        MobileNetwork.accepted = true
        addModule(320, "OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING")
        val (_, page) = openAt<ForwardingCallToUsFragment>("OAM_FORWARDING_CALLS_TO_US")
        var number = ""
        await { number = page.requireView().findViewById<android.widget.TextView>(R.id.spinner_phone_number)?.text.toString(); number.startsWith("+49") }
        SettingsTestSupport.tap(page.requireView().findViewById(R.id.btn_activate_manual))
        await { subStatus("OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING") == "COMPLETED" }
        assertEquals(listOf("##004#", "**67*$number#", "**61*$number#", "**62*$number#"), MobileNetwork.requests)
    }

    @Test
    fun theForwardingToUsPagesActivateDuringACallSaysThePhoneIsBusyAndTakesTheWaitingOverlayAway() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_NUMBERS)
        MobileNetwork.requests.clear()
        addModule(320, "OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING")
        val (wizard, page) = openAt<ForwardingCallToUsFragment>("OAM_FORWARDING_CALLS_TO_US")
        await { page.requireView().findViewById<android.widget.TextView>(R.id.spinner_phone_number)?.text.toString().startsWith("+49") }
        shadowOf(wizard.getSystemService(android.telephony.TelephonyManager::class.java))
            .setCallState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK)
        SettingsTestSupport.tap(page.requireView().findViewById(R.id.btn_activate_manual))
        await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == context.getString(R.string.callforwarding_phone_in_use) }
        assertEquals(emptyList<String>(), MobileNetwork.requests)
        assertEquals("INCOMPLETE", subStatus("OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the page is not left covered while nothing is being sent
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.layout_loading_bg).visibility)
    }

    @Test
    fun savingTheLastOpenStepShowsTheCompletedScreenWithFullProgressWhoseButtonClosesTheWizard() {
        addModule(320, "OAM_FORWARDING_CALLS_TO_US", "OAM_HOW_TO_SETUP_FORWARDING")
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules").map { it.asJsonObject }.filter { Records.text(it, "name") != "OAM_FORWARDING_CALLS_TO_US" }.forEach { module ->
            module.addProperty("status", "COMPLETED")
            module.getAsJsonArray("modules")?.forEach { it.asJsonObject.addProperty("status", "COMPLETED") }
        }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        val (wizard, page) = openAt<ForwardingCallToUsFragment>("OAM_FORWARDING_CALLS_TO_US")
        tapOnceShown { page.requireView().findViewById(R.id.btn_not_make_forwarding) }
        await { wizard.findViewById<View>(R.id.layout_done).visibility == View.VISIBLE
            && wizard.findViewById<android.widget.TextView>(R.id.text_head_done).text == context.getString(R.string.onboarding_completed_title_text1) }
        assertEquals("100%", wizard.findViewById<android.widget.TextView>(R.id.progress_text_view).text.toString())

        SettingsTestSupport.tap(wizard.findViewById(R.id.btn_done))
        await { wizard.isFinishing }
    }

    @Test
    fun theCheatSheetSavesTheSloganAndThePickedLogoWhichOpensFullScreen() {
        addModule(310, "OAM_ABOUT_YOUR_COMPANY", "OAM_SECRETARY_CHEAT_SHEET", "OAM_BUSINESS_TERMINOLOGY", "OAM_COMPANY_INFORMATION", "OAM_LOCATION_INFORMATION")
        val (wizard, page) = openAt<AboutYourCompanyFragment>("OAM_ABOUT_YOUR_COMPANY")
        await { page.requireView().findViewById<EditText>(R.id.web_input_text)?.text.toString() == "https://berger-consulting.example.com" }
        // the logo from the gallery
        val logo = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = android.net.Uri.parse("content://media/external/images/media/7")
        shadowOf(context.contentResolver).registerInputStream(picked, java.io.ByteArrayInputStream(logo))
        // the cheat sheet's step, its add-logo tile tapped
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun sheetView(id: Int): View { steps.measure(0, 0); steps.layout(0, 0, 1080, 12000)
            return shown(steps, steps.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)) }
        SettingsTestSupport.tap(sheetView(R.id.layout_add_photo))
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        SettingsTestSupport.expand(sheet)
        SettingsTestSupport.tap(sheet.findViewById(R.id.llGallery))
        val gallery = shadowOf(wizard).nextStartedActivityForResult
        shadowOf(wizard).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
        SettingsTestSupport.type(sheetView(R.id.slogan_input_text) as EditText, "Clear advice, fast")
        SettingsTestSupport.tap(sheetView(R.id.save_btn))
        await { subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_SECRETARY_CHEAT_SHEET") == "COMPLETED" }
        assertEquals("INCOMPLETE", subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_BUSINESS_TERMINOLOGY"))
        val info = server.server().store().first("companyinformations", "userId", 1001)
        assertEquals("Clear advice, fast", Records.text(info, "mission"))
        assertEquals(logo.size.toString(), Records.text(info.getAsJsonObject("logo"), "fileSize"))

        // the logo's sheet shows it full screen: the cheat sheet's step opened again, a tap on the logo opens the sheet
        SettingsTestSupport.tap(sheetView(R.id.textRL))
        SettingsTestSupport.tap(sheetView(R.id.gifImageView))
        val logoSheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        SettingsTestSupport.expand(logoSheet)
        SettingsTestSupport.tap(logoSheet.findViewById(R.id.llViewPhoto))
        val opened = shadowOf(wizard).nextStartedActivity
        val screen = Robolectric.buildActivity(CompanyLogoActivity::class.java, opened).setup().get()
        assertTrue(screen.findViewById<android.widget.ImageView>(th.co.velravo.rest.R.id.image).drawable != null)
    }

    @Test
    fun theBusinessTerminologyIsSavedOnceItsTermHasAnExplanation() {
        addModule(310, "OAM_ABOUT_YOUR_COMPANY", "OAM_SECRETARY_CHEAT_SHEET", "OAM_BUSINESS_TERMINOLOGY", "OAM_COMPANY_INFORMATION", "OAM_LOCATION_INFORMATION")
        // the cheat sheet was done before: the terminology step is open
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == "OAM_ABOUT_YOUR_COMPANY" }
            .getAsJsonArray("modules")[0].asJsonObject.addProperty("status", "COMPLETED")
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        val (_, page) = openAt<AboutYourCompanyFragment>("OAM_ABOUT_YOUR_COMPANY")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        var term: View? = null
        await {
            steps.measure(0, 0); steps.layout(0, 0, 1080, 12000)
            term = steps.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(th.co.velravo.rest.R.id.recycler_view)?.getChildAt(0); term != null }
        fun row(): View { steps.measure(0, 0); steps.layout(0, 0, 1080, 12000); return steps.findViewHolderForAdapterPosition(1)!!.itemView }
        fun save() = SettingsTestSupport.tap(shown(steps, row().findViewById<View>(R.id.save_btn)))
        // the term's field: the first of its kind that the step shows, as a user reads it from the top
        fun field(id: Int): EditText { val save = shown(steps, row().findViewById<View>(R.id.save_btn))
            val step = generateSequence(save) { it.parent as? View }.first { it.parent === steps }
            return SettingsTestSupport.all(step).first { it.id == id && it.isShown } as EditText }
        fun terms() = server.server().store().first("companyinformations", "userId", 1001).getAsJsonArray("terminologies")

        SettingsTestSupport.type(field(R.id.title_input_text), "KYC")
        save()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(null, terms())
        assertEquals("INCOMPLETE", subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_BUSINESS_TERMINOLOGY"))

        SettingsTestSupport.type(field(R.id.explanation_input_text), "Know your customer checks")
        // the step's title tapped before Save: the step is drawn anew and keeps what was typed
        SettingsTestSupport.tap(shown(steps, row().findViewById<View>(R.id.textRL)))
        save()
        await { subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_BUSINESS_TERMINOLOGY") == "COMPLETED" }
        assertEquals("KYC", Records.text(terms().single().asJsonObject, "abbreviation"))
        assertEquals("Know your customer checks", Records.text(terms().single().asJsonObject, "explanation"))
    }

    /** The about-your-company page opened with its steps before the given one done; its rows laid out, the given row's view once bound. */
    private fun aboutYourCompanyAt(step: Int): Pair<RecyclerView, () -> View?> {
        addModule(310, "OAM_ABOUT_YOUR_COMPANY", "OAM_SECRETARY_CHEAT_SHEET", "OAM_BUSINESS_TERMINOLOGY", "OAM_COMPANY_INFORMATION", "OAM_LOCATION_INFORMATION")
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == "OAM_ABOUT_YOUR_COMPANY" }
            .getAsJsonArray("modules").take(step).forEach { it.asJsonObject.addProperty("status", "COMPLETED") }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        val (_, page) = openAt<AboutYourCompanyFragment>("OAM_ABOUT_YOUR_COMPANY")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        return steps to { steps.measure(0, 0); steps.layout(0, 0, 1080, 12000); steps.findViewHolderForAdapterPosition(step)?.itemView }
    }

    @Test
    fun theCompanyInformationIsSavedToTheCustomerAndTheLocationStepOpens() {
        val (steps, row) = aboutYourCompanyAt(2)
        // the form shows the customer's contract address
        await { row()?.findViewById<EditText>(R.id.zip_input_text)?.text.toString() == "10969" }
        SettingsTestSupport.type(shown(steps, row()!!.findViewById<EditText>(R.id.zip_input_text)), "10115")
        SettingsTestSupport.type(shown(steps, row()!!.findViewById<EditText>(R.id.director_input_text)), "Anna Berger-Sommer")
        // the company's chip names the customer's company, which the Save keeps
        assertEquals("Berger Consulting", shown(steps, row()!!.findViewById<TextView>(R.id.company_chip)).text.toString())
        SettingsTestSupport.tap(shown(steps, row()!!.findViewById<View>(R.id.save_btn)))
        await { subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_COMPANY_INFORMATION") == "COMPLETED" }
        val customer = server.server().store().get("customers", 5001)
        assertEquals("10115", Records.text(customer.getAsJsonObject("contractAddress"), "zipCode"))
        assertEquals(listOf("Berger Consulting", "Berger Consulting"), listOf(Records.text(customer, "companyName"), Records.text(customer.getAsJsonObject("contractAddress"), "companyName")))
        assertEquals("Anna Berger-Sommer", Records.text(server.server().store().first("companyinformations", "userId", 1001), "attorney"))
        await { steps.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<View>(R.id.contentLL)?.visibility == View.VISIBLE }
        assertEquals("INCOMPLETE", subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_LOCATION_INFORMATION"))
    }

    /** The new location's address list (its form under the company's name), once the form's "same address" switch is on, as the form opens with a completed company step. */
    private fun sameAddressSwitchedOn(row: () -> View?): RecyclerView {
        await { row()?.findViewById<EditText>(R.id.location_name_input_text)?.text.toString() == "Berger Consulting" }
        val address = row()!!.findViewById<RecyclerView>(R.id.recycleView)
        val on = runCatching { await { address.measure(0, 0); address.layout(0, 0, 1080, 6000)
            address.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_same_data)?.isChecked == true } }
        assertTrue("the new location's \"same address\" switch is not on as the form opens", on.isSuccess)
        return address
    }

    @Test
    fun aNewLocationSavedWithTheCompanysSameAddressStoresTheContractAddress() {
        server.server().store().delete("companylocations", 4101)
        // the customer's contract address outside the app's base city
        val customer = server.server().store().get("customers", 5001)
        customer.getAsJsonObject("contractAddress").apply { addProperty("street", "Ballindamm 40"); addProperty("zipCode", "20095"); addProperty("city", "Hamburg") }
        server.server().store().replace("customers", 5001, customer)
        val (steps, row) = aboutYourCompanyAt(3)
        // the form opens with its "same address" switch on, shown on the screen, the address fields hidden
        val onStep = shown(steps, sameAddressSwitchedOn(row))
        SettingsTestSupport.reach(shown(onStep, onStep.getChildAt(0).findViewById<View>(R.id.switch_same_data)))
        assertTrue("the address fields are shown while the switch is on", !onStep.getChildAt(0).findViewById<View>(R.id.zip_input_text).isShown)
        SettingsTestSupport.tap(shown(steps, row()!!.findViewById<View>(R.id.save_button)))
        await { subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_LOCATION_INFORMATION") == "COMPLETED" }
        val location = server.server().store().where("companylocations", "customerId", 5001).single()
        assertEquals(listOf("Berger Consulting", "Ballindamm 40", "20095", "Hamburg", "Germany", "true"),
            listOf("name", "address", "zip", "city", "country", "headquarter").map { Records.text(location, it) })
    }

    @Test
    fun theFirstLocationIsCreatedAsTheHeadquarterAndShownInTheList() {
        server.server().store().delete("companylocations", 4101)
        val (steps, row) = aboutYourCompanyAt(3)
        // no location yet: the form, under the customer's company name, its "same address" switch on
        val address = sameAddressSwitchedOn(row)
        // the address list on the screen within the step's row: the switch tapped off, the form's fields (the company's address, in Germany) typed over
        val onStep = shown(steps, address)
        SettingsTestSupport.tap(shown(onStep, onStep.getChildAt(0).findViewById<View>(R.id.switch_same_data)))
        val zip = shown(onStep, onStep.getChildAt(0).findViewById<EditText>(R.id.zip_input_text))
        assertEquals("10969", zip.text.toString())
        onStep.getChildAt(0).findViewById<th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete>(R.id.street_input_layout).text = "Jungfernstieg 7"
        SettingsTestSupport.type(zip, "20354")
        // the city picked from the country's cities that the form's arrow opens
        SettingsTestSupport.choose(shown(onStep, onStep.getChildAt(0).findViewById<android.widget.AutoCompleteTextView>(R.id.city_dropdown)), "Hamburg")
        SettingsTestSupport.tap(shown(steps, row()!!.findViewById<View>(R.id.save_button)))
        await { subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_LOCATION_INFORMATION") == "COMPLETED" }
        val location = server.server().store().where("companylocations", "customerId", 5001).single()
        assertEquals(listOf("Berger Consulting", "Jungfernstieg 7", "20354", "Hamburg", "true"),
            listOf("name", "address", "zip", "city", "headquarter").map { Records.text(location, it) })
        await { row()?.findViewById<View>(R.id.layout_company_location)?.visibility == View.VISIBLE
            && "Jungfernstieg 7" in OnboardingTestSupport.texts(row()!!.findViewById(R.id.company_location_recycler_view)).joinToString() }
    }

    @Test
    fun directionsTypedForANewLocationAreKeptWhenTheirStepIsFoldedAndAreSaved() {
        server.server().store().delete("companylocations", 4101)
        val (steps, row) = aboutYourCompanyAt(3)
        val address = sameAddressSwitchedOn(row)
        // the new location's directions step, as it is on the screen within the step's row
        fun directions(id: Int): View {
            val onStep = shown(steps, address)
            var step: View? = null
            await { step = onStep.findViewHolderForAdapterPosition(1)?.itemView; step != null }
            return shown(onStep, step!!.findViewById<View>(id))
        }
        // the step opened, the way in typed, the step folded again
        SettingsTestSupport.tap(directions(R.id.layout_head_direction))
        SettingsTestSupport.type(directions(R.id.direction_input_text) as EditText, "Rear building, second floor")
        SettingsTestSupport.tap(directions(R.id.layout_head_direction))
        SettingsTestSupport.tap(shown(steps, row()!!.findViewById<View>(R.id.save_button)))
        await { subStatus("OAM_ABOUT_YOUR_COMPANY", "OAM_LOCATION_INFORMATION") == "COMPLETED" }
        val location = server.server().store().where("companylocations", "customerId", 5001).single()
        assertEquals("Rear building, second floor", Records.text(location, "directions"))
    }

    @Test
    fun aTapOnTheCompanysMapOpensTheMapScreenAlsoWhereTheTypedStreetIsNotFound() {
        // a device with Play services' maps and a geocoder that knows the contract address
        GeocodingService.places += Address(Locale.GERMANY).apply {
            setAddressLine(0, "Lindenstr. 12, 10969 Berlin, Germany")
            locality = "Berlin"; postalCode = "10969"; countryName = "Germany"
            latitude = 52.4981; longitude = 13.3995
        }
        MapsModule.installed = true
        try {
            val (steps, row) = aboutYourCompanyAt(2)
            // the company's map shows the contract address
            fun map(): MapView = shown(steps, row()!!.findViewById<MapView>(R.id.map))
            fun surface() = (map() as ViewGroup).getChildAt(0) as? MapsModule.Surface
            await { row()?.findViewById<MapView>(R.id.map) != null && surface()?.target == LatLng(52.4981, 13.3995) }
            // a street the geocoder does not know typed in, then the map tapped
            val street = row()!!.findViewById<AddressAutocomplete>(R.id.street_input_layout).binding.streetAutoComplete
            SettingsTestSupport.type(shown(steps, street), "Oranienstr. 25")
            SettingsTestSupport.reach(map())
            surface()!!.tap()
            val opened = shadowOf(wizardController.get()).nextStartedActivityForResult
            assertEquals(MapsActivity::class.java.name, opened.intent.component!!.className)
            assertEquals(listOf(52.4981, 13.3995), listOf("map_lat", "map_lng").map { opened.intent.getDoubleExtra(it, 0.0) })
        } finally {
            GeocodingService.places.clear()
            MapsModule.installed = false
        }
    }

    @Test
    fun theCalendarPageSavesTheLinkedCloudCalendarOnNext() {
        val (wizard, _) = openAt<CalendarFragment>("OAM_CALL_HANDLING_CALENDAR")
        // the page has fetched the account's linked calendar accounts
        var linked = false
        await {
            Injection.provideCalendarRepository(context).getCalendarAccounts(account.userAccountId, false, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                override fun onDataListLoaded(result: List<CalendarAccount>) { linked = result.isNotEmpty() }
                override fun onError(error: String?) {}
            })
            linked
        }
        SettingsTestSupport.tap(wizard.findViewById(R.id.next_button))
        await { subStatus("OAM_CALL_HANDLING_CALENDAR", "OAM_SHARE_CLOUD_CALENDAR") == "COMPLETED" }
    }

    @Test
    fun theCalendarPageOffersTheProvidersSignInWhileThePlanHasCalendarAccountsLeft() {
        // the plan: up to three calendar accounts (one is linked), more of them bookable
        server.server().store().insert("visiblefeatures", JsonParser.parseString("""{"userAccountId": 1001, "name": "showCalendarBookable"}""").asJsonObject)
        val calendars = server.server().store().get("userfeatures", 13)
        calendars.addProperty("maxAllowedToAdd", 3)
        server.server().store().replace("userfeatures", 13, calendars)
        // the plan's features, as the loading screen keeps them
        var loaded = 0
        val menu = Injection.provideNavigationMenuRepository(context)
        menu.getVisibleFeatures(account.userAccountId, true, object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
            override fun onDataListLoaded(result: List<VisibleFeature>) { loaded++ }
            override fun onError(error: String) {}
        })
        menu.getVisibleFeaturesWithMaxAllow(account.userAccountId, true, object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
            override fun onDataListLoaded(result: List<UserFeature>) { loaded++ }
            override fun onError(error: String) {}
        })
        await { loaded == 2 }
        val (_, page) = openAt<CalendarFragment>("OAM_CALL_HANDLING_CALENDAR")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun row(): View? { steps.measure(0, 0); steps.layout(0, 0, 1080, 8000); return steps.findViewHolderForAdapterPosition(0)?.itemView }
        // the link step with the providers' buttons, once the page has read the plan's limits
        await { (row()?.findViewById<android.view.ViewGroup>(R.id.calendar_providers_layout)?.childCount ?: 0) > 0 }
        val read = System.currentTimeMillis() + 2000
        await { System.currentTimeMillis() > read }
        // the providers' sign-in, not the upgrade, is offered
        assertEquals(View.VISIBLE, row()!!.findViewById<View>(R.id.layout_content_provider).visibility)
        assertEquals(View.GONE, row()!!.findViewById<View>(R.id.up_selling_layout).visibility)
    }

    @Test
    fun aBackspaceIntoAGreetingsChipRemovesItsWholeCodeFromTheSavedGreeting() {
        val (_, page) = openAt<SecretaryProfileFragment>("OAM_SECRETARY_PROFILE")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun row(): View { steps.measure(0, 0); steps.layout(0, 0, 1080, 6000); return steps.findViewHolderForAdapterPosition(0)!!.itemView }
        val greeting = "Berger Consulting, good day, how can I help?"
        await { steps.findViewHolderForAdapterPosition(0) != null && row().findViewById<EditText>(R.id.editText).text.toString() == greeting }
        // the greeting as loaded from the server and the device, before it is edited
        val loaded = System.currentTimeMillis() + 1500
        await { System.currentTimeMillis() > loaded }
        // the field tapped at the end of its text: its chips show, the first name's chip is added there
        val field = shown(steps, row().findViewById<EditText>(R.id.editText))
        check(SettingsTestSupport.reach(field).requestFocus())
        field.setSelection(field.text.length)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        SettingsTestSupport.click(shown(steps, row().findViewById<View>(R.id.tags_chip_group)), "Anna")
        assertTrue(field.text.toString(), field.text.toString().endsWith("[ACCOUNT_FIRSTNAME]"))
        // one backspace at the end of the chip, then Save
        field.setSelection(field.text.length)
        field.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!.deleteSurroundingText(1, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        SettingsTestSupport.tap(shown(steps, row().findViewById<View>(R.id.save_button)))
        fun saved() = Records.text(server.server().store().get("phoneservices", 2001), "greeting")
        await { saved() != greeting }
        assertEquals(greeting, saved()!!.trim())
    }

    @Test
    fun theNotifyPageShowsTheServersCallNoteTargetAndSavesItsStepOnNext() {
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == "OAM_HOW_TO_NOTIFY_YOU" }
            .getAsJsonArray("modules").forEach { it.asJsonObject.addProperty("status", "INCOMPLETE") }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        val (wizard, page) = openAt<HowToNotifyYouFragment>("OAM_HOW_TO_NOTIFY_YOU")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        steps.measure(0, 0); steps.layout(0, 0, 1080, 6000)
        // the call note step opened: its list names the e-mail address the server notifies
        SettingsTestSupport.tap(shown(steps, steps.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.textRL)))
        await { steps.measure(0, 0); steps.layout(0, 0, 1080, 6000); "anna.berger@example.com" in OnboardingTestSupport.texts(steps) }

        SettingsTestSupport.tap(wizard.findViewById(R.id.next_button))
        await { subStatus("OAM_HOW_TO_NOTIFY_YOU", "OAM_GENERAL_NOTIFICATIONS") == "COMPLETED" }
    }

    @Test
    fun theNotifyPageAddsANewCallNoteTargetWhichIsShownAndCompletesTheStepOnNext() {
        // no call note target yet
        server.server().store().delete("documentnotifications", 8001)
        val assistant = server.server().store().first("onboardingassistants", "userAccountId", account.userAccountId)
        assistant.getAsJsonArray("modules").map { it.asJsonObject }.single { Records.text(it, "name") == "OAM_HOW_TO_NOTIFY_YOU" }
            .getAsJsonArray("modules").forEach { it.asJsonObject.addProperty("status", "INCOMPLETE") }
        server.server().store().replace("onboardingassistants", Records.text(assistant, "id"), assistant)
        val (wizard, page) = openAt<HowToNotifyYouFragment>("OAM_HOW_TO_NOTIFY_YOU")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun row(): View { steps.measure(0, 0); steps.layout(0, 0, 1080, 6000); return steps.findViewHolderForAdapterPosition(1)!!.itemView }
        SettingsTestSupport.tap(shown(steps, row().findViewById<View>(R.id.textRL)))
        // the page has the service's targets from the server
        var known = false
        await { Injection.provideDocumentNotificationsRepository(context).getReachabilityList(account.userAccountId, account.phoneServiceId, false,
            object : th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.LoadDataListCallback<th.co.velravo.rest.model.callforwarding.Reachability> {
                override fun onDataListLoaded(result: List<th.co.velravo.rest.model.callforwarding.Reachability>) { known = result.isNotEmpty() }
                override fun onError(error: String?) {}
            }); known }
        SettingsTestSupport.tap(shown(steps, row().findViewById<View>(R.id.add_button)))
        // the targets screen, and from there the form for a new e-mail address
        var intent: android.content.Intent? = null
        await { intent = shadowOf(wizard).nextStartedActivityForResult?.intent; intent != null }
        assertEquals(NotificationTargetActivity::class.java.name, intent!!.component!!.className)
        val targets = Robolectric.buildActivity(NotificationTargetActivity::class.java, intent).setup().get()
        SettingsTestSupport.tap(targets.findViewById(R.id.fab_add_button))
        val formIntent = shadowOf(targets).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(AddEditReachabilityActivity::class.java, formIntent).setup().get()
        SettingsTestSupport.type(form.findViewById(R.id.reachability_name_text_input), "Office e-mail")
        SettingsTestSupport.type(form.findViewById(R.id.email_text_input), "office@berger-consulting.example.com")
        SettingsTestSupport.tap(form.findViewById(R.id.save_button))
        await { form.isFinishing }
        val added = server.server().store().list("reachabilities").single { Records.text(it, "name") == "Office e-mail" }
        assertEquals(listOf(Records.text(added, "id")), server.server().store().list("documentnotifications").map { Records.text(it, "reachabilityId") })
        shadowOf(targets).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        shadowOf(wizard).receiveResult(intent, shadowOf(targets).resultCode, shadowOf(targets).resultIntent)
        await { "office@berger-consulting.example.com" in OnboardingTestSupport.texts(row()) }

        SettingsTestSupport.tap(wizard.findViewById(R.id.next_button))
        await { subStatus("OAM_HOW_TO_NOTIFY_YOU", "OAM_GENERAL_NOTIFICATIONS") == "COMPLETED" }
    }

    @Test
    fun theNotifyPagesReceiveButtonRegistersThisDeviceForPushAndNextSavesThePushStep() {
        th.co.velravo.rest.client.notification.PushTestSupport.deviceToken(context, "fcm-token-1")
        val (wizard, page) = openAt<HowToNotifyYouFragment>("OAM_HOW_TO_NOTIFY_YOU")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        var receive: View? = null
        await { steps.measure(0, 0); steps.layout(0, 0, 1080, 6000)
            receive = steps.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.btn_receive); receive != null }
        fun devices() = server.server().store().list(standin.server.handlers.NotificationHandler.DEVICES)
        assertTrue(devices().isEmpty())
        SettingsTestSupport.tap(shown(steps, receive!!))
        await { devices().any { Records.text(it, "deviceToken") == "fcm-token-1" && Records.text(it, "key") != null } }

        SettingsTestSupport.tap(wizard.findViewById(R.id.next_button))
        await { subStatus("OAM_HOW_TO_NOTIFY_YOU", "OAM_PUSH_NOTIFICATIONS") == "COMPLETED" }
    }

    @Test
    fun theAppointmentPageOffersATrialWithoutTheCalendarFeatureTheUpgradeInsteadOfTheSignIn() {
        account = ForwardingTestSupport.signIn(context, "tom.keller", "Keller!Trial7")
        forgetOnboardingSingletons()
        // the plan's features, as the loading screen keeps them
        var features: List<VisibleFeature>? = null
        Injection.provideNavigationMenuRepository(context).getVisibleFeatures(account.userAccountId, true, object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
            override fun onDataListLoaded(result: List<VisibleFeature>) { features = result }
            override fun onError(error: String) {}
        })
        await { features != null }
        val (_, page) = openAt<AppointmentMakingFragment>("OAM_APPOINTMENT_MAKING_CALENDAR")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // the plan offers the calendar only as a booking: the link step shows the upgrade, not the providers' sign-in
        var link: View? = null
        await { steps.measure(0, 0); steps.layout(0, 0, 1080, 8000); link = steps.findViewHolderForAdapterPosition(0)?.itemView
            link?.findViewById<View>(R.id.layout_content_provider)?.visibility == View.GONE }
        assertEquals(View.VISIBLE, link!!.findViewById<View>(R.id.up_selling_layout).visibility)
        assertEquals(context.getString(R.string.calendar_account_up_selling_header),
            link!!.findViewById<TextView>(R.id.up_selling_header).text.toString())
    }

    @Test
    fun theAppointmentPageLinksACalendarAccountAndSavesTheAppointmentCalendarOfTheChosenCalendar() {
        val (wizard, page) = openAt<AppointmentMakingFragment>("OAM_APPOINTMENT_MAKING_CALENDAR")
        val steps = page.requireView().findViewById<RecyclerView>(R.id.recycleView)
        fun row(list: RecyclerView, position: Int): View? {
            for (l in setOf(steps, list)) { l.measure(0, 0); l.layout(0, 0, 1080, 8000) }
            return list.findViewHolderForAdapterPosition(position)?.itemView
        }
        // step 1: the Microsoft sign-in opens the provider's page in the browser
        var signIn: View? = null
        await { signIn = row(steps, 0)?.findViewById<android.view.ViewGroup>(R.id.calendar_providers_layout)?.let { buttons -> (0 until buttons.childCount)
            .map { buttons.getChildAt(it) }.firstOrNull { (it as android.widget.TextView).text == context.getString(R.string.sign_in_o365_button_text) } }; signIn != null }
        // the providers' buttons on the screen within the step's row
        SettingsTestSupport.click(shown(steps, row(steps, 0)!!.findViewById<View>(R.id.calendar_providers_layout)), context.getString(R.string.sign_in_o365_button_text))
        var browser: android.content.Intent? = null
        await { browser = shadowOf(wizard).nextStartedActivity; browser?.action == android.content.Intent.ACTION_VIEW }
        // the provider sends the browser back to the server after the sign-in; the wizard comes back to the front
        val page0 = browser!!.data!!
        java.net.URL("${page0.getQueryParameter("redirect_uri")}?state=${page0.getQueryParameter("state")}&code=o365-code-anna").readText()
        wizardController.pause().stop().restart().start().resume()
        await { subStatus("OAM_APPOINTMENT_MAKING_CALENDAR", "OAM_SHARE_CLOUD_CALENDAR") == "COMPLETED" }

        // step 2 opened: a calendar chosen, its appointment calendar saved
        val sub = row(steps, 1)!!.findViewById<RecyclerView>(R.id.recyclerView)
        var chooser: android.widget.AutoCompleteTextView? = null
        await { chooser = row(sub, 0)?.findViewById(R.id.calendar_accounts_dropdown); (chooser?.adapter?.count ?: 0) > 1 }
        // the drop-down's row of the calendar "Client meetings" tapped
        val calendars = shown(steps, sub)
        SettingsTestSupport.choose(shown(calendars, row(calendars, 0)!!.findViewById(R.id.calendar_accounts_dropdown)), "Client meetings")
        await { row(sub, 1)?.findViewById<EditText>(R.id.config_name_input_text)?.text.toString() == "Client meetings" }
        SettingsTestSupport.tap(shown(calendars, row(calendars, 1)!!.findViewById<View>(R.id.save_btn)))
        await { subStatus("OAM_APPOINTMENT_MAKING_CALENDAR", "OAM_SETUP_APPOINTMENT_MAKING_CALENDAR") == "COMPLETED" }
        val saved = server.server().store().list("appointmentcalendars").single()
        assertEquals("Client meetings", Records.text(saved, "name"))
        // with the page's default hours, Monday to Friday nine to five
        assertEquals((1..5).map { "$it 09:00-17:00" }, saved.getAsJsonArray("availableSlots").map { it.asJsonObject }
            .map { "${it["day"].asInt} ${it["start"].asString}-${it["end"].asString}" })
    }
}
