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
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingAssistantActivity
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport
import th.co.velravo.rest.client.onboarding.OnboardingTestSupport.await
import th.co.velravo.rest.client.onboarding.source.forgetOnboardingSingletons
import th.co.velravo.rest.client.onboarding.views.secretaryprofile.SecretaryProfileFragment
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The setup wizard as the dashboard opens it for a tapped module of its onboarding list: the wizard
 * starts at that module's page; the page's step, finished with Next, is saved as the sub-module's
 * status at the server. The onboarding assistant screen (settings) lists the modules,
 * open ones first, and opens the wizard.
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

    @Test
    fun theWizardOpensAtTheDashboardsModuleWhosePageSavesItsStep() {
        // as the dashboard's onboarding list opens it for a tapped module
        val opened = OnboardingAssistantSetupWizardActivity.newIntent(context, account, null, "OAM_SECRETARY_PROFILE")
        val wizard = Robolectric.buildActivity(OnboardingAssistantSetupWizardActivity::class.java, opened).setup().get()
        val pager = wizard.findViewById<ViewPager2>(R.id.viewPager2)
        await { wizard.supportFragmentManager.fragments.filterIsInstance<OnboardingAssistantSetupWizardFragment>().single().childFragmentManager.fragments
            .any { it is SecretaryProfileFragment && it.view?.findViewById<RecyclerView>(R.id.recycleView)?.adapter != null } }
        assertEquals(0, pager.currentItem)
        assertEquals("INCOMPLETE", subStatus("OAM_SECRETARY_PROFILE", "OAM_GREETING"))

        wizard.findViewById<View>(R.id.next_button).performClick()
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
}
