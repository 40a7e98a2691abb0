package th.co.velravo.rest.client.account.list

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import de.miverix.android.R
import de.miverix.android.common.ui.VersionHelper_
import de.miverix.android.landing.LandingPageActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.main.LaunchAppTest
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/** The manage-accounts screen (from the accounts dialog): removing the only account signs out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountListTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        PushTestSupport.start(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        AccountTestSupport.startFirebase(context)
    }

    @Test
    fun removingTheOnlyAccountSignsOutAndTheAppStartsAgainAtTheLandingPage() {
        val account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        VersionHelper_.getInstance_(context).setVersion() // as the main screen does on its first start
        val screen = Robolectric.buildActivity(AccountListActivity::class.java,
            Intent(context, AccountListActivity::class.java).putExtra("intent_extra_account", account)).setup().get()
        var remove: View? = null
        AccountTestSupport.awaitMain { remove = screen.findViewById(R.id.remove_account_button); remove != null }
        SettingsTestSupport.upOnBar(screen, context.getString(R.string.account_manage))

        remove!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var restart: Intent? = null
        AccountTestSupport.awaitMain { restart = shadowOf(context).nextStartedActivity; restart != null }
        assertEquals(LandingPageActivity_::class.java, LaunchAppTest.follow(restart!!).javaClass)
        var accounts: List<UserAccount>? = null
        Injection.provideAccountManager(context).getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) { accounts = result }
            override fun onError(error: String?) { accounts = emptyList() }
        })
        AccountTestSupport.awaitMain { accounts != null }
        assertTrue(accounts!!.isEmpty())
    }

    @Test
    fun aRecreatedScreenStillListsTheAccountAndRemovesIt() {
        val account = PushTestSupport.signIn(context, "anna.berger", "Sommer#2024")
        VersionHelper_.getInstance_(context).setVersion()
        val screen = Robolectric.buildActivity(AccountListActivity::class.java,
            Intent(context, AccountListActivity::class.java).putExtra("intent_extra_account", account)).setup().recreate().get()
        var remove: View? = null
        AccountTestSupport.awaitMain { remove = screen.findViewById(R.id.remove_account_button); remove != null }

        remove!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(LandingPageActivity_::class.java, LaunchAppTest.follow(AccountTestSupport.nextStarted(context)).javaClass)
    }
}
