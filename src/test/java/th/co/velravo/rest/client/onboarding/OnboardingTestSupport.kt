package th.co.velravo.rest.client.onboarding

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import th.co.velravo.rest.client.account.AccountTestSupport
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test support of the onboarding screens: their hosts, waiting with the clock moving, texts on screen. */
object OnboardingTestSupport {

    /** What the app's start-up providers set up before a screen runs (Firebase, WorkManager's test host), on a device without a Custom Tabs browser. */
    fun hosts(context: Context) {
        AccountTestSupport.startFirebase(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // a device without a Custom Tabs browser: the screens' warm-up binding is refused
        shadowOf(context.applicationContext as android.app.Application)
            .declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    /** Runs the main looper with the clock moving on (pages wait on timers and animations) until done() holds. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    fun texts(v: View): List<String> = when {
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
