/*
 * Hosts the telephone-password screen: it reads the account and landline number from the launching
 * intent, puts a PhonePasswordFragment into contentFrame and connects a PhonePasswordPresenter to
 * it. Without the account extra it finishes at once. The toolbar Up action and the Back key both
 * ask the fragment whether there are unsaved edits, and if so they show its exit dialog instead of
 * leaving.
 */
package th.co.velravo.rest.client.settings.phonepassword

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

class PhonePasswordActivity : BaseActivity() {

    lateinit var phonePasswordFragment: PhonePasswordFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_phone_password)


        // Locks the screen to the orientation it started in: landscape maps to sensor landscape
        // (either landscape side), and any other orientation maps to portrait.
        requestedOrientation = if (resources.configuration.orientation
            == Configuration.ORIENTATION_LANDSCAPE
        )
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val account: UserAccount?
        val phoneNumber: LandlineNumber?

        if (intent.hasExtra("intent_extra_account")) {
            // Get the requested account and landline number
            account =
                intent.extras?.getParcelable("intent_extra_account")

            // newIntent puts only the account, so when the activity is started through it this
            // extra is absent and phoneNumber is null.
            phoneNumber =
                intent.extras?.getParcelable("intent_extra_landline_number")

            setupActionBar(R.id.toolbar) {
                this.setDisplayShowHomeEnabled(true)
                this.setDisplayHomeAsUpEnabled(true)
                title = getString(R.string.telephone_password)
            }

            // Create the fragment
            // Only when contentFrame is empty; a fragment already in it is kept, and gets a
            // presenter too.
            phonePasswordFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as PhonePasswordFragment?
                    ?: PhonePasswordFragment.newInstance().also {
                        replaceFragmentInActivity(it, R.id.contentFrame)

                        it.arguments = Bundle().apply {
                            putParcelable("intent_extra_account", account)
                            putParcelable("intent_extra_landline_number", phoneNumber)
                        }
                    }

            // The presenter attaches itself to the fragment in its init block, so no reference is
            // kept here; this also runs for a fragment that was kept.
            PhonePasswordPresenter(
                Injection.provideAccountManager(this),
                phonePasswordFragment
            )
        } else {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // False means the field differs from the stored password; the dialog then decides whether
        // to finish, and returning false reports that Up was not handled.
        val abortEdit = phonePasswordFragment.canAbortEditing()
        if (!abortEdit) {
            phonePasswordFragment.confirmationExitDialog()
            return false
        }
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val abortEdit = phonePasswordFragment.canAbortEditing()
            if (!abortEdit) {
                // Back arrives as ACTION_DOWN then ACTION_UP; both are swallowed while edits are
                // unsaved, but only the down event opens the dialog, so one press shows it once.
                if (event.action == KeyEvent.ACTION_DOWN) phonePasswordFragment.confirmationExitDialog()
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {


        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, PhonePasswordActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are closed rather than stacking another copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
