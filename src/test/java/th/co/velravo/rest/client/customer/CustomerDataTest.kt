package th.co.velravo.rest.client.customer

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
import standin.server.Records
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.onboarding.source.forgetOnboardingSingletons
import th.co.velravo.rest.model.customer.BillingAddress
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The customer data the settings screens and the upgrade page read and write through
 * CustomersRepository: the customer record and its update (another customer's record is refused),
 * and the tariff plans, which stay on the device for reading without the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerDataTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount
    private lateinit var repository: CustomersRepository

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        forgetOnboardingSingletons()
        account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        repository = Injection.provideCustomersRepository(context)
    }

    private fun <T> await(start: (CustomerDataSource.GetDataCallback<T>) -> Unit): Result<T> {
        var result: Result<T>? = null
        start(object : CustomerDataSource.GetDataCallback<T> {
            override fun onDataLoaded(result0: T) { result = Result.success(result0) }
            override fun onError(error: String?) { result = Result.failure(AssertionError(error)) }
        })
        AccountTestSupport.awaitMain { result != null }
        return result!!
    }

    @Test
    fun theCustomerIsReadAndUpdatedButAnotherCustomerIsRefused() {
        val customer = await<Customer> { repository.getCustomer(account.userAccountId, account.customerId, true, it) }.getOrThrow()
        assertEquals("Berger Consulting", customer.companyName)
        assertEquals("invoices@example.com", customer.billingAddress?.email)

        val change = Customer(account.customerId).apply {
            billingAddress = customer.billingAddress!!.apply { email = "billing@berger.example" }
        }
        assertTrue(await<Customer> { repository.updateCustomer(account.userAccountId, account.customerId, change, it) }.isSuccess)
        val stored = server.server().store().get("customers", account.customerId)
        assertEquals("billing@berger.example", Records.text(stored.getAsJsonObject("billingAddress"), "email"))
        assertEquals("Lindenstr. 12", Records.text(stored.getAsJsonObject("billingAddress"), "street"))

        assertTrue(await<Customer> { repository.getCustomer(account.userAccountId, 5002, true, it) }.isFailure)
        assertTrue(await<Customer> { repository.updateCustomer(account.userAccountId, 5002, Customer(5002).apply { companyName = "X" }, it) }.isFailure)
        assertEquals("Keller Handwerk", Records.text(server.server().store().get("customers", 5002), "companyName"))
    }

    @Test
    fun theTariffPlansStayOnTheDevice() {
        val remote = await<List<TariffPlan>> { repository.getTariffPlan(account, true, it) }.getOrThrow()
        assertEquals(listOf("STARTER", "STANDARD", "PROFESSIONAL", "AUTO"), remote.map { it.name })

        server.server().stop()
        assertTrue(await<List<TariffPlan>> { repository.getTariffPlan(account, true, it) }.isFailure)
        val local = await<List<TariffPlan>> { repository.getTariffPlan(account, false, it) }.getOrThrow()
        assertEquals(remote.map { it.name }, local.map { it.name })
    }
}
