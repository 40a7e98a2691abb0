package de.miverix.android.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import de.miverix.android.R
import de.miverix.android.feedback.appfeedback.AppFeedbackFragment
import de.miverix.android.navigation.SideNavigation
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.idleUntil
import th.co.velravo.rest.client.MainScreenTestSupport.openFromDrawer
import th.co.velravo.rest.client.MainScreenTestSupport.page
import th.co.velravo.rest.client.MainScreenTestSupport.texts
import th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticFragment
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.whatsnew.WhatsNewActivity
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime

/**
 * The main screen of a signed-in customer (anna.berger): the dashboard, the drawer's pages and
 * dialogs, the Flutter chat page and what's new, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun open(whatsNewSeenIn: String = "6.7.10"): Activity =
        MainScreenTestSupport.openMainScreen(context, "anna.berger", "Sommer#2024", whatsNewSeenIn)

    private fun currentPage(main: Activity) = main.findViewById<ViewPager2>(R.id.container).currentItem

    @Test
    fun theDashboardShowsTheCardsOfTheAccountsFeaturesItsTariffAndTheAdvertisement() {
        val main = open()
        val dashboard = page<DashBoardFragment>(main).requireView()
        idleUntil { dashboard.findViewById<TextView>(R.id.textView6).text.isNotEmpty() &&
            "Never miss a call on holiday" in texts(dashboard) }

        assertEquals(SideNavigation.DASHBOARD.intValue(), currentPage(main))
        assertEquals("STARTER", dashboard.findViewById<TextView>(R.id.textView6).text.toString())
        val shown = texts(dashboard)
        assertTrue(shown.toString(), context.getString(R.string.navigation_call_history) in shown)
        assertTrue(shown.toString(), context.getString(R.string.navigation_settings) in shown)
    }

    @Test
    fun theDrawersStatisticEntryShowsTheCallsOfTheLastWeek() {
        val yesterday = LocalDateTime.now().minusDays(1).withNano(0)
        for (id in listOf("9301", "9302")) {
            server.server().store().insert("documents", JsonObject().apply {
                addProperty("id", id); addProperty("type", "GESPRAECH"); addProperty("phoneServiceId", 2001)
                addProperty("created", yesterday.toString()); addProperty("duration", 90)
            })
        }
        val main = open()
        openFromDrawer(main, NavigationMenu.CALL_STATISTIC_ID)
        assertEquals(SideNavigation.CALL_STATISTIC.intValue(), currentPage(main))

        val statistic = page<CallStatisticFragment>(main).requireView()
        statistic.findViewById<View>(R.id.weekButton).performClick()
        idleUntil { statistic.findViewById<TextView>(R.id.total_call_text).text.toString() == "2" }
    }

    @Test
    fun theFeedbackPageSendsTheProblemWithItsScreenshotAndRefusesAnEmptyMessage() {
        val main = open()
        openFromDrawer(main, NavigationMenu.FEEDBACK_ID)
        assertEquals(SideNavigation.FEEDBACK.intValue(), currentPage(main))
        val feedback = page<AppFeedbackFragment>(main).requireView()

        feedback.findViewById<View>(R.id.submit_textview).performClick()
        assertEquals(context.getString(R.string.app_feedback_empty_message), ShadowToast.getTextOfLatestToast())

        val shot = File(context.cacheDir, "shot.png")
        FileOutputStream(shot).use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        feedback.findViewById<View>(R.id.add_screenshot).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))

        feedback.findViewById<View>(R.id.checkbox_problem).performClick()
        feedback.findViewById<EditText>(R.id.message).setText("The calendar shows no events")
        feedback.findViewById<View>(R.id.submit_textview).performClick()
        idleUntil { server.server().store().list("messages").isNotEmpty() }

        val message = server.server().store().list("messages").single()
        assertEquals("The calendar shows no events", message.getAsJsonObject("request").get("message").asString)
        val problem = server.server().store().list("concerns").flatMap { it.getAsJsonArray("subConcerns") ?: com.google.gson.JsonArray() }
            .map { it.asJsonObject }.first { it.get("type")?.asString == "PROBLEM" }
        assertEquals(problem.get("id").asInt, message.getAsJsonObject("request").get("concernId").asInt)
        assertEquals(1, message.getAsJsonArray("attachments").size())
    }

    @Test
    fun recommendingTheAppSharesTheReferralCodeTheServerIssues() {
        val main = open()
        openFromDrawer(main, NavigationMenu.RECOMMEND_APP_ID)
        val fragments = (main as FragmentActivity).supportFragmentManager
        idleUntil { fragments.findFragmentByTag("AppReferralDialogFragment") != null }
        val dialog = fragments.findFragmentByTag("AppReferralDialogFragment") as DialogFragment
        idleUntil { dialog.dialog?.isShowing == true }

        dialog.dialog!!.findViewById<View>(R.id.share_link_button).performClick()
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(main).nextStartedActivity; chooser != null }

        val code = server.server().store().list("referrals").single().get("code").asString
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun whatsNewShowsOnceAfterAnUpdateFromAnOlderMinorVersion() {
        val main = open(whatsNewSeenIn = "6.6.3")
        val next = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(WhatsNewActivity::class.java.name, next?.component?.className)

        MainScreenTestSupport.controller!!.pause().resume()
        assertEquals(null, shadowOf(context as android.app.Application).nextStartedActivity)
    }

    @Test
    fun theChatPageAnswersTheFlutterSideWithTheAccountsTokenAndChatFeature() {
        val main = open()
        openFromDrawer(main, 3)
        assertEquals(SideNavigation.LIVE_CHAT.intValue(), currentPage(main))

        val channel = MethodChannel(FlutterEngineCache.getInstance().get(FlutterHelper.FLUTTER_ENGINE_ID)!!.dartExecutor,
            "io.egroup.flutter/method")
        val answers = mutableMapOf<String, Any?>()
        for (method in listOf("getAccountToken", "isChatFeatureEnabled")) {
            channel.invokeMethod(method, null, object : MethodChannel.Result {
                override fun success(result: Any?) { answers[method] = result }
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers[method] = errorCode }
                override fun notImplemented() { answers[method] = "notImplemented" }
            })
        }
        idleUntil { answers.size == 2 }

        val token = answers["getAccountToken"] as Map<*, *>
        assertEquals("true", token["build_config"])
        assertTrue(token.toString(), token.values.any { it == th.co.velravo.rest.core.TokenStore.getInstance(context).getAccessToken("1001") })
        assertEquals(true, answers["isChatFeatureEnabled"])
    }
}
