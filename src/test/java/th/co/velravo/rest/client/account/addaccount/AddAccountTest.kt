package th.co.velravo.rest.client.account.addaccount

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowToast
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.application.ApplicationLoadingActivity
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/** Adding another account (the accounts dialog's "add" item) beside the signed-in one. */
@RunWith(RobolectricTestRunner::class)
class AddAccountTest {

    @get:Rule
    val server = AccountTestSupport.StartedServer()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
    }

    private fun add(username: String, password: String): AddAccountActivity {
        val screen = Robolectric.buildActivity(AddAccountActivity::class.java, Intent(context, AddAccountActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.username_text_input).setText(username)
        screen.findViewById<EditText>(R.id.password_text_input).setText(password)
        screen.findViewById<View>(R.id.login_button).performClick()
        return screen
    }

    @Test
    fun anotherAccountIsStoredBesideTheFirstAndTheAppLoadsIt() {
        add("tom.keller", "Keller!Trial7")

        val next = AccountTestSupport.nextStarted(context)
        assertEquals(ApplicationLoadingActivity::class.java.name, next.component!!.className)
        assertEquals("tom.keller", next.getParcelableExtra<UserAccount>("intent_extra_account")!!.username)
        var accounts: List<UserAccount>? = null
        Injection.provideAccountManager(context).getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) { accounts = result }
            override fun onError(error: String?) = throw AssertionError(error)
        })
        AccountTestSupport.awaitMain { accounts != null }
        assertEquals(setOf("anna.berger", "tom.keller"), accounts!!.map { it.username }.toSet())
    }

    @Test
    fun anAccountAlreadyOnTheDeviceIsNotAddedAgain() {
        val screen = add("anna.berger", "Sommer#2024")

        AccountTestSupport.awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.user_already_exist), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(context).nextStartedActivity)
        // the bar's up arrow returns to the screen it came from
        SettingsTestSupport.tap(SettingsTestSupport.upOnBar(screen, context.getString(R.string.account_add)))
        assertTrue(screen.isFinishing)
    }
}
