package de.miverix.android.login.rest

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.callinstruction.model.AgendaMessage
import de.miverix.android.login.db.UserAccountDAO_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.calendar.instruction.data.InstructionRepository
import th.co.velravo.rest.client.notification.PushTestSupport

/**
 * The older clients' ticket cookie (form login at sign-in): one the server no longer knows gets a
 * 401, the form login is made again and the call repeated with the new ticket.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyTicketTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aTicketTheServerNoLongerKnowsIsRenewedAndTheCallMadeAgain() {
        PushTestSupport.start(context)
        PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        val accounts = UserAccountDAO_.getInstance_(context)
        val legacy = accounts.mainUserAccount
        legacy.ticket = "ca_ticket=expired;JSESSIONID=0"
        accounts.save(legacy)

        // the excuse phrases come from the older client (its loader runs them on a background thread)
        var phrases: List<AgendaMessage>? = null
        var failed = false
        InstructionRepository(context).getExcusePhraseList({ phrases = it }, { failed = true })
        AccountTestSupport.awaitMain { phrases != null || failed }

        assertFalse("the phrases did not load", failed)
        assertEquals(3, phrases!!.size)
        assertTrue(accounts.mainUserAccount.ticket.startsWith("ca_ticket="))
        assertFalse(accounts.mainUserAccount.ticket == "ca_ticket=expired;JSESSIONID=0")
    }
}
