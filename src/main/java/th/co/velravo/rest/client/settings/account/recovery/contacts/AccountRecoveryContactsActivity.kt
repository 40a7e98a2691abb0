/*
 * Runs the recovery-contacts screen, which needs a UserAccount extra and finishes at once without
 * it. With the extra it sets up the toolbar, places or reuses the fragment in contentFrame and
 * wires a presenter to it. Up navigation and the Back key both check the fragment's
 * canAbortEditing, so unsaved contact edits open a confirmation dialog instead of leaving.
 */
package th.co.velravo.rest.client.settings.account.recovery.contacts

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
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountRecoveryContactsActivity: BaseActivity() {

    lateinit var fragment: AccountRecoveryContactsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_password)
        // Locks the screen to the orientation in effect at creation: landscape (either side, by
        // sensor) if it started in landscape, otherwise portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val hasExtra = intent.hasExtra("intent_extra_account")
        if (hasExtra) {
            val account = intent.extras?.getParcelable<UserAccount>("intent_extra_account")
            val number = intent.extras?.getParcelable<LandlineNumber>("intent_extra_landline_number")

            setupActionBar(R.id.toolbar) {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                title = getString(R.string.account_recovery_contacts)
            }

            // A fragment already in contentFrame is reused; the fragment and its account argument
            // are created only when none is there. Either way it gets a presenter.
            fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AccountRecoveryContactsFragment? ?: AccountRecoveryContactsFragment.newInstance().also {
                replaceFragmentInActivity(it, R.id.contentFrame)
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                it.arguments = bundle
            }
            // Constructing the presenter is enough to connect it, since its init block assigns
            // itself to the fragment's presenter; the activity keeps no other reference.
            AccountRecoveryContactsPresenter(
                    fragment,
                    Injection.provideAccountManager(applicationContext),
                    Injection.provideCallForwardingRepository(applicationContext))
        } else if (!hasExtra) {
            finish()
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // With pending edits this shows the exit dialog and returns false, so navigation does not
        // happen; the dialog's OK button finishes the activity.
        if (!fragment.canAbortEditing()) {
            fragment.confirmationExitDialog()
            return false
        }
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!fragment.canAbortEditing()) {
                // Back arrives as a down and an up event; the dialog opens only on down so one
                // press shows it once, and both events return without reaching super, so the
                // activity stays.
                if (event.action == KeyEvent.ACTION_DOWN) fragment.confirmationExitDialog()
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, AccountRecoveryContactsActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // CLEAR_TOP removes any activities above an existing instance of this activity in the
            // task when it is launched.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
