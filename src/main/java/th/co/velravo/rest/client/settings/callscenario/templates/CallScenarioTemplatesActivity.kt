/*
 * Shows the call scenario templates screen for one account. newIntent packs the account and an
 * optional scenario list into extras, and onCreate copies them into the arguments of the fragment
 * in contentFrame, or closes the screen when the account extra is absent. Each touch-down first
 * passes through dispatchTouchEvent, which drops focus and the keyboard for taps outside a focused
 * text field and dismisses the fragment before normal dispatch.
 */
package th.co.velravo.rest.client.settings.callscenario.templates

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import de.miverix.android.R
import de.miverix.android.databinding.ActivityCallScenarioTemplatesBinding
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class CallScenarioTemplatesActivity : BaseActivity() {
    private lateinit var binding: ActivityCallScenarioTemplatesBinding
    /**
     * Assigned in onCreate only when the account extra exists; dispatchTouchEvent reads it on
     * every touch-down.
     */
    lateinit var callScenarioTemplatesFragment: CallScenarioTemplatesFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallScenarioTemplatesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp)

        // Keeps the orientation the device had at launch: landscape allows either landscape side
        // via the sensor, anything else pins portrait; if the request throws, the trace is printed
        // and rotation stays free.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        title = getString(R.string.call_scenarios_templates)
        val hasAccount = intent.hasExtra("intent_extra_account")
        if (hasAccount) {
            val account: UserAccount? = intent?.extras?.getParcelable("intent_extra_account")
            val callscenarios = intent?.extras?.getParcelableArrayList<CallScenario>("intent_extra_call_scenarios")
            // After recreation the fragment manager already holds the fragment, so it is reused
            // with its saved arguments; only a fresh instance gets the intent extras.
            callScenarioTemplatesFragment = (supportFragmentManager.findFragmentById(R.id.contentFrame) as CallScenarioTemplatesFragment?)
                    ?: CallScenarioTemplatesFragment.newInstance().also {
                        replaceFragmentInActivity(it, R.id.contentFrame)
                        val args = Bundle()
                        args.putParcelable("intent_extra_account", account)
                        args.putParcelableArrayList("intent_extra_call_scenarios", callscenarios)
                        it.arguments = args
                    }
        } else {
            if (!hasAccount) {
                finish()
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount, callScenarios: ArrayList<CallScenario>?=null): Intent {
            val intent = Intent(context, CallScenarioTemplatesActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putParcelableArrayListExtra("intent_extra_call_scenarios", callScenarios)
            // With single top, launching this while it is already on top goes to the existing
            // instance instead of stacking a copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            Log.d("Focus",v.toString())
            if (v is TextInputEditText || v is AutoCompleteTextView) {

                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                // Raw coordinates are checked against the field's global visible rect, e.g. a
                // field spanning y 100 to 250 and a tap at y 400 clears focus and hides the
                // keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)

                }
            }
            // Runs for every touch-down, inside a text field or not; the event still goes on to
            // super, so it is never consumed here.
            callScenarioTemplatesFragment?.dismiss()

        }
        return super.dispatchTouchEvent(ev)
    }
}
