package th.co.velravo.rest.client.account.dialog

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import de.miverix.android.landing.LandingPageActivity_
import de.miverix.android.main.FlutterHelper
import de.miverix.android.main.MainActivity_
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import standin.server.handlers.NotificationHandler
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.account.AccountTestSupport
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.main.LaunchAppTest
import th.co.velravo.rest.client.notification.PushTestSupport
import th.co.velravo.rest.model.useraccount.UserAccount

/** The accounts dialog, opened from the account button in the main screen's drawer: switching accounts and signing out of all. */
@RunWith(RobolectricTestRunner::class)
class AccountsDialogTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** Taps the drawer's account button (Anna Berger's); the dialog opens once the drawer has closed. Returns the dialog's list with its rows. */
    private fun openAccountsDialog(main: Activity, rows: Int): RecyclerView {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        val button = main.findViewById<View>(R.id.nav_view).findViewById<TextView>(R.id.accountButton)
        // the button shows the signed-in account's initials once the account has loaded
        idleUntil { drawer.isDrawerOpen(GravityCompat.START) && button.text == "AB" }
        button.performClick()
        val dialog = { (main as FragmentActivity).supportFragmentManager.findFragmentByTag(AccountsDialogFragment.TAG) as AccountsDialogFragment? }
        idleUntil { drawer.computeScroll(); (dialog()?.view?.findViewById<RecyclerView>(R.id.recycleView)?.adapter?.itemCount ?: 0) == rows }
        return dialog()!!.requireView().findViewById(R.id.recycleView)
    }

    /** The row at this position, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun accounts(): List<UserAccount> {
        var accounts: List<UserAccount>? = null
        Injection.provideAccountManager(context).getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) { accounts = result }
            override fun onError(error: String?) { accounts = emptyList() }
        })
        AccountTestSupport.awaitMain { accounts != null }
        return accounts!!
    }

    @Test
    fun theOtherAccountOnTheDeviceIsListedAndTappingItRestartsTheMainScreenWithIt() {
        AccountTestSupport.start(context)
        PushTestSupport.signIn(context, "tom.keller", "Keller!Trial7")
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")

        val list = openAccountsDialog(main, 5)
        // the active account first, then the other, then add / manage / sign out
        assertTrue(MainScreenTestSupport.texts(row(list, 0)).contains("anna.berger"))
        assertTrue(MainScreenTestSupport.texts(row(list, 1)).contains("tom.keller"))
        row(list, 1).performClick()

        var restart: Intent? = null
        idleUntil { restart = shadowOf(context).nextStartedActivity ?: restart; restart?.component?.className == MainActivity_::class.java.name }
        assertEquals("tom.keller", restart!!.getParcelableExtra<UserAccount>("intent_extra_account")!!.username)
        assertEquals("tom.keller", accounts().single { it.active }.username)
    }

    @Test
    fun signingOutOfAllAccountsRemovesThemAndStartsTheAppAgainAtTheLandingPage() {
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        // the chat's Dart side answers the logout
        MethodChannel(FlutterEngineCache.getInstance().get(FlutterHelper.FLUTTER_ENGINE_ID)!!.dartExecutor, FlutterHelper.METHOD_CHANNEL)
            .setMethodCallHandler { call, result ->
            if (call.method == "onUserLogout") result.success(true) else result.notImplemented()
        }

        val list = openAccountsDialog(main, 4)
        row(list, 3).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var restart: Intent? = null
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        idleUntil { restart = shadowOf(context).nextStartedActivity ?: restart; restart?.component?.className == launcher }
        assertEquals(LandingPageActivity_::class.java, LaunchAppTest.follow(restart!!).javaClass)
        assertTrue(accounts().isEmpty())
    }

    @Test
    fun signingOutOfAllAccountsUnregistersTheDeviceOfEachAccount() {
        AccountTestSupport.start(context)
        PushTestSupport.deviceToken(context, "fcm-token-1")
        val tom = AccountTestSupport.loadAccountInfo(context, PushTestSupport.signIn(context, "tom.keller", "Keller!Trial7"))
        PushTestSupport.awaitRegistered(context, server.server(), tom.userAccountId)
        val main = MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024")
        PushTestSupport.awaitRegistered(context, server.server(), 1001)
        MethodChannel(FlutterEngineCache.getInstance().get(FlutterHelper.FLUTTER_ENGINE_ID)!!.dartExecutor, FlutterHelper.METHOD_CHANNEL)
            .setMethodCallHandler { call, result -> if (call.method == "onUserLogout") result.success(true) else result.notImplemented() }

        row(openAccountsDialog(main, 5), 4).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil { server.server().store().list(NotificationHandler.DEVICES).isEmpty() }
        assertTrue(accounts().isEmpty())
    }
}
