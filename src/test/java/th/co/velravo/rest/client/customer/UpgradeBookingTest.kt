package th.co.velravo.rest.client.customer

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.customer.data.remote.CustomerRemoteDataSource
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.onboarding.source.remote.OnboardingAssistantRemoteDataSource
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.onboarding.OnboardingBICResponse
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * What the upgrade page's payment and checkout steps rest on, for the trial customer: the SEPA step
 * checks the IBAN (a mistyped one fails, a valid one comes with its bank's BIC) and stores the
 * mandate; the checkout books the chosen plan only once payment data is on record, and the booking
 * is an order: the trial stays a trial. Through the remote sources the repositories call for these
 * steps (the repositories' device-side sources would outlive this test's database).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeBookingTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        account = PushTestSupport.signIn(context, "tom.keller", "Keller!Trial7")
    }

    private fun <T> await(start: ((Result<T>) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        start { result = it }
        AccountTestSupport.awaitMain { result != null }
        return result!!
    }

    private fun <T> customerCallback(done: (Result<T>) -> Unit) = object : CustomerDataSource.GetDataCallback<T> {
        override fun onDataLoaded(result: T) = done(Result.success(result))
        override fun onError(error: String?) = done(Result.failure(AssertionError(error)))
    }

    private fun checkIban(iban: String): OnboardingBICResponse = await<OnboardingBICResponse> { done ->
        OnboardingAssistantRemoteDataSource.getInstance(context).checkIBAN(account.userAccountId, iban,
            object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingBICResponse> {
                override fun onDataLoaded(value: OnboardingBICResponse) = done(Result.success(value))
                override fun onError(string: String) = done(Result.failure(AssertionError(string)))
            })
    }.getOrThrow()

    private fun book(): Result<ResponseBody> = await { done ->
        CustomerRemoteDataSource.getInstance(context).bookingUpgrade(account.userAccountId, account.customerId, "2026-12-16",
            CheckoutRequestBody(listOf("TarifErw2"), 7002), customerCallback(done))
    }

    @Test
    fun theCheckoutBooksOnlyWithAMandateAndTheTrialStays() {
        assertTrue(book().isFailure)
        assertTrue(server.server().store().list("bookings").isEmpty())

        assertEquals("failed", checkIban("DE88 3704 0044 0532 0130 00").result)
        val checked = checkIban("DE89 3704 0044 0532 0130 00")
        assertEquals("passed", checked.result)
        assertEquals("BEISDEK1XXX", checked.bicCandidates!![0].bic)

        val mandate = BankAccount(account.customerId).apply {
            owner = "Tom Keller"
            iban = checked.iban
            bic = checked.bicCandidates!![0].bic
        }
        assertTrue(await<ResponseBody> { done ->
            CustomerRemoteDataSource.getInstance(context).updateDebitData(account.userAccountId, account.customerId, mandate, customerCallback(done))
        }.isSuccess)

        assertTrue(book().isSuccess)
        val booking = server.server().store().list("bookings").single()
        assertEquals("STANDARD", Records.text(booking, "plan"))
        assertEquals("ORDERED", Records.text(booking, "status"))
        assertEquals("TRIAL", Records.text(server.server().store().get("timeframes", 4002), "level"))
    }
}
