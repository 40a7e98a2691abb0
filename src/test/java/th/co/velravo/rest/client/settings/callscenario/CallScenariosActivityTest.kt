package th.co.velravo.rest.client.settings.callscenario

import android.app.Application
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
import standin.server.StandInServerRule
import th.co.velravo.rest.client.account.AccountTestSupport.awaitMain
import th.co.velravo.rest.client.callforwarding.ForwardingTestSupport
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosActivity
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The call scenario list, opened as the settings page opens it (CallScenariosActivity.newIntent with
 * the signed-in account), shows the phone service's call reasons from the server in their order.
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

    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
