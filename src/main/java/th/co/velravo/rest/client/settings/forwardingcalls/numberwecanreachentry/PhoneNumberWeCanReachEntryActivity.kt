/*
 * Hosts the screen for entering a number the user can be reached at. newIntent packs the account,
 * an optional existing number, an emergency flag and an optional suggested reachability into
 * extras. onCreate copies those values into a fragment's arguments and then builds a presenter
 * with that fragment as its view. The Up button and the back key both ask the fragment whether
 * editing can be abandoned, and show its confirmation dialog instead of leaving when it cannot.
 * Without the account extra, the activity finishes at once.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class PhoneNumberWeCanReachEntryActivity : BaseActivity() {

    companion object {

        /**
         * Keys for extras and bundles; the account and emergency flag use literal keys instead,
         * which must match exactly between newIntent, onCreate and the fragment arguments.
         */
        const val EXTRA_CALL_FORWARDING_LIST = "call_forwarding_list"
        const val EXTRA_CALL_FORWARDING_NUMBER = "extra_call_forwarding_number"
        const val EXTRA_SUGGESTED_REACHABILITY = "extra_suggested_reachability"
        const val EXTRA_REACHABILITY_LIST = "reachability_list"
        const val BUNDLE_SUGGESTION_DATA = "suggestion_data"
        const val BUNDLE_DELETE_ENTRY = "deleted_number"

        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            callForwardingNumber: CallForwardingNumber? = null,
            usedForEmergencyNumber: Boolean = false,
            suggestedReachability: Reachability? = null
        ): Intent {
            return Intent(context, PhoneNumberWeCanReachEntryActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                putExtra(EXTRA_CALL_FORWARDING_NUMBER, callForwardingNumber)
                putExtra("used_for_emergency_number_key", usedForEmergencyNumber)
                putExtra(EXTRA_SUGGESTED_REACHABILITY, suggestedReachability)
                // If an instance of this activity is already in the task, the activities above it
                // are cleared and that instance is reused instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    private lateinit var phoneNumberWeCanReachEntryFragment: PhoneNumberWeCanReachEntryFragment
    private lateinit var presenter: PhoneNumberWeCanReachEntryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_activity_phone_number_we_can_reach_entry)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.call_forwarding_number_add)
        }

        // Locks the orientation to the family the screen is in at creation: landscape still allows
        // either landscape direction through the sensor, and anything else is fixed to portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        var account: UserAccount? = null
        var usedForEmergencyNumber = false
        var callForwardingNumber: CallForwardingNumber? = null
        var suggestedReachability: Reachability? = null

        when (intent.hasExtra("intent_extra_account")) {
            true -> {
                account = intent.extras?.getParcelable("intent_extra_account")
                // getBoolean already returns false for a missing key; the elvis operator only
                // covers extras being null.
                usedForEmergencyNumber = intent.extras?.getBoolean("used_for_emergency_number_key") ?: false
                callForwardingNumber = intent.extras?.getParcelable(EXTRA_CALL_FORWARDING_NUMBER)
                suggestedReachability = intent.extras?.getParcelable(EXTRA_SUGGESTED_REACHABILITY)

                // The fragment is only set up when none is attached yet; either one gets a presenter
                phoneNumberWeCanReachEntryFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                        as PhoneNumberWeCanReachEntryFragment?
                    ?: PhoneNumberWeCanReachEntryFragment.newInstance().also {
                        replaceFragmentInActivity(it, R.id.contentFrame)
                        // Stores the same four values under the same keys as the intent; a
                        // fragment restored by the fragment manager keeps the arguments it was
                        // first given.
                        it.arguments = Bundle().apply {
                            putParcelable("intent_extra_account", account)
                            putParcelable(EXTRA_CALL_FORWARDING_NUMBER, callForwardingNumber)
                            putParcelable(EXTRA_SUGGESTED_REACHABILITY, suggestedReachability)
                            putBoolean("used_for_emergency_number_key", usedForEmergencyNumber)
                        }
                    }

                // Runs on every onCreate, including recreation, so a restored fragment gets a
                // fresh presenter; account!! assumes the account extra is non-null whenever its
                // key is present.
                presenter = PhoneNumberWeCanReachEntryPresenter(
                    userAccount = account!!,
                    callForwardingRepository = Injection.provideCallForwardingRepository(this),
                    view = phoneNumberWeCanReachEntryFragment
                )
            }
            // Finishes without creating the fragment or the presenter.
            false -> finish()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false after showing the dialog leaves the decision to leave the screen with
        // that dialog.
        return if (!phoneNumberWeCanReachEntryFragment.canAbortEditing()) {
            phoneNumberWeCanReachEntryFragment.confirmationExitDialog()
            false
        } else {
            onBackPressed()
            true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!phoneNumberWeCanReachEntryFragment.canAbortEditing()) {
                // Both the key-down and the key-up events are swallowed, but the dialog opens only
                // on key-down, so it appears once per press.
                if (event.action == KeyEvent.ACTION_DOWN) phoneNumberWeCanReachEntryFragment.confirmationExitDialog()
                return false
            }
        }
        // Only reached for other keys, or when editing can be abandoned, which lets normal back
        // handling close the screen.
        return super.dispatchKeyEvent(event)
    }
}
