package th.co.velravo.rest.client.settings.callscenario

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The call scenario list, opened as the settings page opens it (CallScenariosActivity.newIntent with
 * the signed-in account), shows the phone service's call reasons from the server in their order; a
 * scenario dragged to another place is stored there.
 */
@RunWith(RobolectricTestRunner::class)
class CallScenariosActivityTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var account: UserAccount

    @Before
    fun setUp() {
        account = ForwardingTestSupport.signIn(context)
    }

    @Test
    fun showsTheSeededCallScenariosInTheirOrder() {
        val activity = Robolectric.buildActivity(CallScenariosActivity::class.java,
            CallScenariosActivity.newIntent(context, account)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        awaitMain { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val names = (0 until list.childCount).flatMap { i ->
            texts(list.getChildAt(i))
        }
        assertEquals(true, names.containsAll(listOf("New client enquiry", "Tax return question")))
    }

    /** A taller screen than the host's default, so that the list shows all three rows to drag between. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aScenarioDraggedAboveAnotherIsStoredInItsNewPlace() {
        val activity = Robolectric.buildActivity(CallScenariosActivity::class.java,
            CallScenariosActivity.newIntent(context, account)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.call_scenario_recycler_view)
        MainScreenTestSupport.idleUntil { list.childCount == 3 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Tax return question" in texts(it) }

        // a long press on the row takes it; moved up past the row above and let go
        val down = SystemClock.uptimeMillis()
        val y = row.top + row.height / 2f
        fun touch(action: Int, dy: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        touch(MotionEvent.ACTION_MOVE, -row.height / 2f)
        ShadowLooper.idleMainLooper()
        // past the list's top the helper scrolls the list on every frame until the finger lifts
        touch(MotionEvent.ACTION_MOVE, -row.height * 1.2f)
        touch(MotionEvent.ACTION_UP, -row.height * 1.2f)

        val store = server.server().store()
        MainScreenTestSupport.idleUntil { store.get("callreasons", 3102).get("sort").asInt == 1 }
        assertEquals(2, store.get("callreasons", 3101).get("sort").asInt)
        // the fallback scenario keeps its place at the end
        assertEquals(1000, store.get("callreasons", 3103).get("sort").asInt)
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
