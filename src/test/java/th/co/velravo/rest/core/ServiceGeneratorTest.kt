package th.co.velravo.rest.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.model.logging.LoggingBody
import th.co.velravo.rest.service.users.UserService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceGeneratorTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = AccountTestSupport.start(context)

    @Test
    fun aRefusedCallGoesToTheAppLogWithItsCorrelationIdAndNoCredentials() {
        TokenStore.getInstance(context).saveToken("1001", "anna.berger", "Sommer#2024", "not-a-token", "not-a-refresh-token", null)
        var logged: LoggingBody? = null
        LoggingBodyLiveData.getInstance().currentLog.observeForever { logged = it }

        val call = ServiceGenerator.createService(context, UserService::class.java, "1001").getPhoneServiceInfo("1001")
        assertTrue(runCatching { call.blockingFirst() }.isFailure)

        AccountTestSupport.awaitMain { logged != null }
        assertEquals(401, logged!!.httpStatus)
        assertEquals(36, logged!!.correlationId!!.length)
        assertEquals(1001, logged!!.userAccountId)
        assertFalse(logged!!.header!!.contains("Authorization"))
    }
}
