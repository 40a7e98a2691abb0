/*
 * Hosts ForwardingAutomaticFragment, which explains how to set up call forwarding for the
 * UserAccount passed in the intent; without that extra the activity finishes at once. onCreate
 * locks the orientation to the current one, configures the toolbar, reuses or creates the fragment
 * with the account and wizard flag as arguments, and attaches a new presenter backed by the
 * secretary phone repository. When launched as a setup wizard, the up arrow is not shown and both
 * up navigation and the back key are suppressed, so the user cannot leave the screen by them.
 */
package th.co.velravo.rest.client.forwarding.automatic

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
import th.co.velravo.rest.model.useraccount.UserAccount

class ForwardingAutomaticActivity : BaseActivity() {

    private var usedAsSetupWizard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_how_to_setup_call_forwarding)
        // Landscape locks to sensor-landscape (either landscape side); any other orientation locks
        // to fixed portrait.
        val orientation = if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // An IllegalStateException from setting the orientation is only logged, and creation
        // continues unlocked.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        val hasReceivedData = intent.hasExtra("intent_extra_account")
        if (hasReceivedData) {
            val account: UserAccount? = intent.extras?.getParcelable("intent_extra_account")
            // A missing wizard flag defaults to false, i.e. normal navigation.
            usedAsSetupWizard = intent.extras?.getBoolean(USED_FORWARDING_AS_SETUP_WIZARD) ?: false

            setupActionBar(R.id.toolbar) {
                setDisplayShowHomeEnabled(true)
                title = getString(R.string.how_to_setup_forwarding)
                // In wizard mode the lambda returns early, so the up arrow is never enabled.
                if (usedAsSetupWizard) return@setupActionBar
                setDisplayHomeAsUpEnabled(true)
            }

            // After recreation the fragment manager restores the fragment, so arguments are only
            // set for a newly built one; either gets a new presenter.
            var forwardingFragment = supportFragmentManager
                    .findFragmentById(R.id.contentFrame) as ForwardingAutomaticFragment?

            if (forwardingFragment == null) {
                forwardingFragment = ForwardingAutomaticFragment.newInstance()

                replaceFragmentInActivity(forwardingFragment, R.id.contentFrame)

                val fragArgs = Bundle().apply {
                    putParcelable("intent_extra_account", account)
                    putBoolean(USED_FORWARDING_AS_SETUP_WIZARD, usedAsSetupWizard)
                }

                forwardingFragment.arguments = fragArgs
            }

            // The presenter is set even when the fragment was restored, since it is held in a
            // field rather than in the arguments.
            forwardingFragment.presenter = ForwardingAutomaticPresenter(forwardingFragment, Injection.provideSecretaryPhoneRepository(this))
        } else if (!hasReceivedData) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false here leaves up navigation unhandled, so in wizard mode the screen stays
        // open.
        if (usedAsSetupWizard) return false
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning false without calling super keeps the back key from reaching the activity's
        // default handling, so it cannot close the wizard.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && usedAsSetupWizard) {
            return false
        }

        return super.dispatchKeyEvent(event)
    }

    companion object {
        const val USED_FORWARDING_AS_SETUP_WIZARD = "used_forwarding_as_setup_wizard"

        /**
         * Builds the launch intent using the same extra keys onCreate reads;
         * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this activity in
         * the task.
         */
        fun newIntent(context: Context, userAccount: UserAccount, usedAsSetupWizard: Boolean): Intent {
            return Intent(context, ForwardingAutomaticActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                putExtra(USED_FORWARDING_AS_SETUP_WIZARD, usedAsSetupWizard)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

}
