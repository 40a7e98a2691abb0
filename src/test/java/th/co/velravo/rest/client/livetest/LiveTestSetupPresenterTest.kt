package th.co.velravo.rest.client.livetest

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.livetest.data.LiveTestSetupRepository
import th.co.velravo.rest.client.livetest.data.remote.LiveTestRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.livetest.TrialCustomerResponse
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The free-trial sign-up as its screen drives it: the request brings an SMS code, a wrong code is
 * refused, the right one creates the trial customer, who is signed in and stays a trial customer;
 * the same name a second time is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTestSetupPresenterTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<Any>()

    private val view = object : LiveTestSetupContract.View {
        override var presenter: LiveTestSetupContract.Presenter? = null
        override fun onVerifyFreeTrialAccountSuccess(freeTrialResponse: FreeTrialResponse) {}
        override fun onAccountIsExpired(customerInfo: TrialCustomerResponse) { events += "expired" }
        override fun onAccountIsAlreadyExisted(customerInfo: TrialCustomerResponse) { events += "existed" }
        override fun onAccountCredentialDoesNotMatch() { events += "conflict" }
        override fun onFreeTrialAccountRequested(freeTrialResponse: FreeTrialResponse) { events += freeTrialResponse }
        override fun onLoginFailed() { events += "failed" }
        override fun showErrorMessage(message: String) {}
        override fun onUsernameIsAlreadyTaken() { events += "taken" }
        override fun onLoginSuccess(account: UserAccount) { events += account }
    }

    private lateinit var accountManager: AccountManager

    @Before
    fun setUp() {
        AccountTestSupport.start(context)
        LiveTestSetupRepository.destroyInstance()
        MainScreenTestSupport.resetSingletons(LiveTestRemoteDataSource::class.java)
        accountManager = AccountManager.getInstance(context, AppDatabase.getInstance(context), AppExecutors())
        LiveTestSetupPresenter(LiveTestSetupRepository.getInstance(context), accountManager, view)
    }

    private inline fun <reified T> next(): T {
        AccountTestSupport.awaitMain { events.isNotEmpty() }
        return events.removeAt(0) as T
    }

    private fun signUp() = FreeTrialRequest("", "Vogt Bau, guten Tag", "", "Vogt Bau", "female", "Lena", "Vogt",
        "lena.vogt@example.com", "+4917611122233", "Probe#2026x", "123456")

    @Test
    fun theSmsCodeCreatesASignedInTrialCustomer() {
        val request = signUp()
        view.presenter!!.createFreeTrialAccount(request)
        request.verificationHash = next<FreeTrialResponse>().data!!.verificationHash
        val code = server.server().store().list("smsmessages").single().get("text").asString.takeLast(4)

        request.verificationKey = if (code == "0000") "1111" else "0000"
        view.presenter!!.verifyFreeTrialAccount(request)
        assertEquals("failed", next<String>())

        request.verificationKey = code
        view.presenter!!.verifyFreeTrialAccount(request)
        val account = next<UserAccount>()
        assertEquals("Lena", account.username)

        // The first task of the loading the sign-up ends in (ApplicationTaskLoader) brings the
        // account's phone service and its timeframes.
        var trial: Boolean? = null
        accountManager.getNecessaryAccountInfo(account, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                accountManager.getAccountTimeframes(result, true, object : AccountsDataSource.LoadDataListCallback<Timeframe> {
                    override fun onDataListLoaded(result: List<Timeframe>) = accountManager.isTrialCustomer(account) { trial = it }
                    override fun onError(error: String?) = throw AssertionError(error)
                })
            }
            override fun onError(error: String?) = throw AssertionError(error)
        })
        AccountTestSupport.awaitMain { trial != null }
        assertTrue(trial!!)

        view.presenter!!.createFreeTrialAccount(signUp())
        assertEquals("conflict", next<String>())
    }
}
