/*
 * Opens the voicemail screen for a UserAccount passed in the intent_extra_account extra, and
 * closes at once when that extra is absent. onCreate reuses or creates the fragment, wires a
 * VoicemailNumbersPresenter to it from the Injection repositories, and keeps the fragment in
 * landlineNumbersFragment. The up button and the back key both ask that fragment canAbortEditing
 * first. If it says no, a confirmation dialog is shown and leaving is blocked.
 */
package th.co.velravo.rest.client.settings.voicemails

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

/**
 * Hosts the [VoicemailNumbersFragment] for the account passed in the intent.
 */
class VoicemailNumbersActivity : BaseActivity() {

    /**
     * Set only when the account extra exists; the up and back handlers read it, so they rely on
     * onCreate having taken that branch.
     */
    lateinit var landlineNumbersFragment: VoicemailNumbersFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_voicemail_numbers)

        // Set up the action bar.
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.voicemails)
        }

        // Locks the orientation the activity started in: a landscape start allows either landscape
        // side through the sensor, and any other start fixes portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (intent.hasExtra("intent_extra_account")) {

            val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")

            // After recreation, the fragment manager returns the existing fragment. Only a newly
            // created one receives arguments; either one gets a presenter.
            val fragment =
                (supportFragmentManager.findFragmentById(R.id.contentFrame) as VoicemailNumbersFragment?)
                    ?: VoicemailNumbersFragment.newInstance().also {
                        replaceFragmentInActivity(it, R.id.contentFrame)
                        it.arguments = Bundle().apply {
                            putParcelable("intent_extra_account", userAccount)
                        }
                    }

            // The activity does not keep the created presenter; the fragment is passed to it as
            // its view.
            VoicemailNumbersPresenter(
                Injection.providePhoneServiceRepository(this),
                Injection.provideSecretaryPhoneRepository(this),
                Injection.provideFeedbackRepository(this),
                fragment
            )
            landlineNumbersFragment = fragment

        } else {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {

        return if (landlineNumbersFragment.canAbortEditing()) {

            onBackPressed()
            true
        } else {

            landlineNumbersFragment.confirmationExitDialog()

            // Prevent further processing.
            false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {

            if (landlineNumbersFragment.canAbortEditing()) {

                super.dispatchKeyEvent(event)
            } else {

                // Only the key-down half of a back press opens the dialog, so one press does not
                // show it twice; both halves are consumed.
                if (event.action == KeyEvent.ACTION_DOWN) landlineNumbersFragment.confirmationExitDialog()

                // Ask for confirmation instead of leaving.
                false
            }
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent =
            Intent(context, VoicemailNumbersActivity::class.java).apply {
                // If this activity is already in the task, CLEAR_TOP removes the activities above
                // it instead of stacking a second copy on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                putExtra("intent_extra_account", userAccount)
            }
    }
}
