package th.co.velravo.rest.client.calendar.instruction.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.callinstruction.model.AgendaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The excuse phrases the call-handling screens offer: the server's suggestions for the signed-in
 * account (older client, ticket of the sign-in), kept on the device for a day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstructionRepositoryTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        var done = false
        AccountManager.getInstance(context, AppDatabase.getInstance(context), AppExecutors())
            .authenticateAccount("anna.berger", "Sommer#2024", false, object : AccountsDataSource.GetDataCallback<UserAccount> {
                override fun onDataLoaded(result: UserAccount) { done = true }
                override fun onError(error: String?) = throw AssertionError(error)
            })
        AccountTestSupport.awaitMain { done }
    }

    private fun phrases(): List<AgendaMessage> {
        var list: List<AgendaMessage>? = null
        var failed = false
        // the error comes on the loader's thread
        InstructionRepository(context).getExcusePhraseList({ list = it }, { failed = true })
        AccountTestSupport.awaitMain { list != null || failed }
        assertFalse("the phrases did not load", failed)
        return list!!
    }

    @Test
    fun theServersPhrasesAreOfferedWithTheirInstructionAndKeptForADay() {
        assertEquals(setOf("is out of the office today" to 1, "is in a meeting" to 2, "is on a business trip" to 2),
            phrases().map { it.message to it.instruction }.toSet())

        // the server's list changes; within a day the stored phrases are offered without asking it
        server.server().store().insert("callhandlingmessages",
            com.google.gson.JsonParser.parseString("""{"userAccountId": 1001, "type": 1, "message": "is at lunch"}""").asJsonObject)
        assertEquals(3, phrases().size)
    }
}
