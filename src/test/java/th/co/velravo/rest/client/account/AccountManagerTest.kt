package th.co.velravo.rest.client.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import de.miverix.android.login.db.UserAccountDAO_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.core.TokenStore
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.useraccount.Passwords
import th.co.velravo.rest.model.useraccount.UserAccount

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var accountManager: AccountManager

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        accountManager = AccountManager.getInstance(context, AppDatabase.getInstance(context), AppExecutors())
    }

    private fun signIn(username: String, password: String): Pair<UserAccount?, String?> {
        var account: UserAccount? = null
        var message: String? = null
        var finished = false
        accountManager.authenticateAccount(username, password, false, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                account = result; finished = true
            }

            override fun onError(error: String?) {
                message = error; finished = true
            }
        })
        AccountTestSupport.awaitMain { finished }
        return account to message
    }

    private fun <T> load(call: (AccountsDataSource.GetDataCallback<T>) -> Unit): T {
        var value: T? = null
        call(object : AccountsDataSource.GetDataCallback<T> {
            override fun onDataLoaded(result: T) { value = result }
            override fun onError(error: String?) = throw AssertionError(error)
        })
        AccountTestSupport.awaitMain { value != null }
        return value!!
    }

    @Test
    fun signInStoresTheActiveAccountWithItsTokenPhoneServiceAndNumbers() {
        val (signedIn, error) = signIn("anna.berger", "Sommer#2024")
        assertEquals(null, error)
        assertEquals(1001, signedIn!!.userAccountId)

        load<UserAccount> { accountManager.getNecessaryAccountInfo(signedIn, it) }

        val active = load<UserAccount> { accountManager.getActiveAccount(it) }
        assertEquals("anna.berger", active.username)
        assertEquals(2001, active.phoneService!!.phoneServiceId)
        assertEquals("VIPS", active.phoneService!!.defaultCallHandling!!.forwardingInstruction)
        assertTrue(active.secretaryNumbers!!.isNotEmpty())
        assertTrue(TokenStore.getInstance(context).getAccessToken("1001")!!.isNotEmpty())
        // the older clients' account: the main one, with the ticket cookie of the form login
        val legacy = UserAccountDAO_.getInstance_(context).mainUserAccount
        assertEquals("anna.berger", legacy.username)
        assertTrue(legacy.ticket.startsWith("ca_ticket="))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheLoginMessage() {
        val (account, error) = signIn("anna.berger", "Winter#2024")
        assertEquals(null, account)
        assertEquals(context.getString(R.string.login_error_code_400), error)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRepeated() {
        val account = signIn("anna.berger", "Sommer#2024").first!!
        val tokens = TokenStore.getInstance(context)
        val stored = tokens.getToken("1001")!!
        tokens.saveToken("1001", "anna.berger", "Sommer#2024", "expired", stored.getValue(TokenStore.KEY_REFRESH_TOKEN), null)

        val phoneService = load<PhoneService> { accountManager.getPhoneService(account, true, it) }

        assertEquals(2001, phoneService.phoneServiceId)
        assertNotEquals("expired", tokens.getAccessToken("1001"))
    }

    @Test
    fun refreshingTheTokensRenewsThemForEveryStoredAccount() {
        signIn("anna.berger", "Sommer#2024")
        signIn("tom.keller", "Keller!Trial7")
        val tokens = TokenStore.getInstance(context)
        val before = listOf("1001", "1002").map { tokens.getAccessToken(it) }

        var refreshed: List<UserAccount>? = null
        accountManager.refreshAccountsToken { refreshed = it }
        AccountTestSupport.awaitMain { refreshed != null }

        assertEquals(setOf("anna.berger", "tom.keller"), refreshed!!.map { it.username }.toSet())
        listOf("1001", "1002").forEachIndexed { i, id -> assertNotEquals(before[i], tokens.getAccessToken(id)) }
    }

    @Test
    fun anAccountIsATrialWhenOneOfItsTimeframesIsATrial() {
        val anna = signIn("anna.berger", "Sommer#2024").first!!
        load<UserAccount> { accountManager.getNecessaryAccountInfo(anna, it) }
        val tom = signIn("tom.keller", "Keller!Trial7").first!!
        load<UserAccount> { accountManager.getNecessaryAccountInfo(tom, it) }

        val trial = mutableMapOf<String, Boolean>()
        accountManager.isTrialCustomer(load { accountManager.getAccount("anna.berger", it) }) { trial["anna"] = it }
        accountManager.isTrialCustomer(load { accountManager.getAccount("tom.keller", it) }) { trial["tom"] = it }
        AccountTestSupport.awaitMain { trial.size == 2 }

        assertEquals(mapOf("anna" to false, "tom" to true), trial.toMap())
    }

    @Test
    fun aChangedPasswordSignsInAndTheOldOneNoLonger() {
        val account = signIn("anna.berger", "Sommer#2024").first!!

        load<Any> { accountManager.changePassword(account, Passwords("Sommer#2024", "Herbst#2025"), it) }

        assertEquals(1001, signIn("anna.berger", "Herbst#2025").first!!.userAccountId)
        assertEquals(context.getString(R.string.login_error_code_400), signIn("anna.berger", "Sommer#2024").second)
    }
}
