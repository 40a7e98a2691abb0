package th.co.velravo.rest.client.onboarding.source

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import de.miverix.android.R
import java.io.File
import okhttp3.ResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.local.CustomerLocalDataSource
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.onboarding.source.local.OnboardingAssistantLocalDataSource
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Logo
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The data the about-your-company page saves: the cheat sheet (company information with a new logo,
 * whose file is uploaded under the id the information comes back with), as the page's presenter sends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutYourCompanyDataTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        forgetOnboardingSingletons()
        account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
    }

    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        start { result = it }
        AccountTestSupport.awaitMain { result != null }
        return result!!
    }

    private fun <T> onboarding(done: (T) -> Unit) = object : OnboardingAssistantDataSource.GetDataCallBack<T> {
        override fun onDataLoaded(value: T) = done(value)
        override fun onError(string: String) = throw AssertionError(string)
    }

    @Test
    fun theCheatSheetIsSavedWithANewLogo() {
        val repository = Injection.provideOnboardingAssistantRepository(context)
        val sheet = CompanyInformation(null).apply {
            mission = "Gentle care"
            logo = Logo(name = "${account.userAccountId}_company_logo")
        }
        val saved: CompanyInformation = await { repository.updateCompanyInfo(account, sheet, onboarding(it)) }
        val logoId = saved.logo!!.id!!
        val picture = File(context.cacheDir, "logo.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val uploaded: Logo = await { repository.updateLogo(account, logoId, picture, onboarding(it)) }
        assertEquals("png", uploaded.extension)

        val info: CompanyInformation = await { repository.getCompanyInfo(account, onboarding(it)) }
        assertEquals("Gentle care", info.mission)
        assertEquals("https://berger-consulting.example.com", info.website)
        assertEquals(logoId, info.logo?.id)
        val body: ResponseBody = await { repository.getLogo(account, logoId, onboarding(it)) }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), body.bytes())
    }

    /** How a load ends: with the value it hands on, or with the failure's message. */
    private fun <T> outcome(done: (String) -> Unit) = object : OnboardingAssistantDataSource.GetDataCallBack<T> {
        override fun onDataLoaded(value: T) = done("loaded $value")
        override fun onError(string: String) = done("failed: $string")
    }

    @Test
    fun companyInformationTheAppCannotReadEndsAsAFailedLoad() {
        // the server's record holds the terminologies as one text, where the app reads a list of terms
        val record = server.server().store().first("companyinformations", "customerId", account.customerId)
        server.server().store().patch("companyinformations", Records.text(record, "id"), JsonObject().apply { addProperty("terminologies", "Client") })
        val repository = Injection.provideOnboardingAssistantRepository(context)
        val ended: String = await { repository.getCompanyInfo(account, outcome(it)) }
        assertEquals("failed: " + context.getString(R.string.error_text), ended)
    }
}

/** Forgets this part's repositories and the local sources an earlier test opened on its (now closed) database. */
internal fun forgetOnboardingSingletons() {
    OnboardingAssistantRepository.destroyInstance()
    CustomersRepository.destroyInstance()
    for (type in listOf(OnboardingAssistantLocalDataSource::class.java, CustomerLocalDataSource::class.java)) {
        type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
