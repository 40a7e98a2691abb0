/*
 * Hosts the screen listing numbers where the user can be reached, titled as emergency numbers when
 * the flag is set. newIntent packs the account and the flag into the intent. onCreate reads them
 * back, sets the title and finds or creates the fragment in contentFrame. It then builds a
 * presenter from the account, the call forwarding and incoming call repositories, and the fragment
 * as view. Without the account extra, the activity finishes at once.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle

import de.miverix.android.R

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class PhoneNumberWeCanReachActivity : BaseActivity() {
    private lateinit var presenter: PhoneNumberWeCanReachPresenter

    companion object {
        /**
         * Key used both in the intent and in the fragment's arguments bundle; the account uses the
         * literal "intent_extra_account" in both places.
         */
        const val USED_FOR_EMERGENCY_NUMBER = "used_for_emergency_number_key"

        fun newIntent(context: Context, userAccount: UserAccount, usedForEmergencyNumber: Boolean = false): Intent {
            val intent = Intent(context, PhoneNumberWeCanReachActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra(USED_FOR_EMERGENCY_NUMBER, usedForEmergencyNumber)
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this
            // activity in the task instead of stacking another copy on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_activity_phone_number_we_can_reach)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // keep the orientation the screen currently has: sensor landscape in landscape, portrait otherwise
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val intent = intent

        if (intent.hasExtra("intent_extra_account")) {

            // get the userAccount from the intent
            val userAccount: UserAccount? = intent.extras?.getParcelable("intent_extra_account")
            // A missing flag reads as false, the same default newIntent uses.
            val usedForEmergencyNumber = intent.extras?.getBoolean(USED_FOR_EMERGENCY_NUMBER) ?: false

            title = if (usedForEmergencyNumber) {
                getString(R.string.emergency_numbers)
            } else {
                getString(R.string.phone_number_we_can_reach)
            }

            // When changing configurations, it's important to reuse the same instance of the UI fragment.
            var detailFragment: PhoneNumberWeCanReachFragment? =
                    supportFragmentManager.findFragmentById(R.id.contentFrame) as PhoneNumberWeCanReachFragment?
            if (detailFragment == null) {
                // Only a newly created fragment gets arguments; a fragment found in contentFrame
                // keeps those it already has. Either one gets a presenter below.
                detailFragment = PhoneNumberWeCanReachFragment.newInstance()
                replaceFragmentInActivity(detailFragment, R.id.contentFrame)
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                bundle.putBoolean(USED_FOR_EMERGENCY_NUMBER, usedForEmergencyNumber)
                detailFragment.arguments = bundle
            }

            val callForwardingRepository = Injection.provideCallForwardingRepository(this)
            val incomingCallRepository = Injection.provideIncomingCallRepository(this)

            // A new presenter is built on every onCreate, including after a configuration change,
            // so a reused fragment is given a fresh presenter. The account extra must hold a
            // non-null UserAccount here.
            presenter = PhoneNumberWeCanReachPresenter(
                    userAccount!!,
                    callForwardingRepository,
                    incomingCallRepository,
                    detailFragment)

        } else if (!intent.hasExtra("intent_extra_account")) {
            finish()
        }
    }

    /**
     * The action bar's up arrow acts like the back button, and returning true marks the event
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
