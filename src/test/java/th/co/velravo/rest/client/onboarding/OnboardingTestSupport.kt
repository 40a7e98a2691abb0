package th.co.velravo.rest.client.onboarding

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import de.miverix.android.main.MainActivity_
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import th.co.velravo.rest.client.dashboard.DashBoardFragment
import th.co.velravo.rest.model.useraccount.UserAccount
import java.time.Duration

/** Test support of the onboarding screens: their hosts, the main screen's dashboard, waiting with the clock moving, texts on screen. */
object OnboardingTestSupport {

    /** What the app's start-up providers set up before a screen runs: Firebase and WorkManager (its test host). */
    fun hosts(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    /** The main screen for the signed-in account, as the loading screen opens it, and its dashboard tab. */
    fun dashboard(context: Context, account: UserAccount): Pair<FragmentActivity, DashBoardFragment> {
        val main = Robolectric.buildActivity(MainActivity_::class.java,
            Intent(context, MainActivity_::class.java).putExtra("intent_extra_account", account)).setup().get()
        val dashboard = main.supportFragmentManager.fragments.filterIsInstance<DashBoardFragment>().single()
        while (shadowOf(main).nextStartedActivity != null) continue
        return main to dashboard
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
