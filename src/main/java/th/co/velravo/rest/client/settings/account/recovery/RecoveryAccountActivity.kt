/*
 * Hosts RecoveryAccountFragment in the content frame and wires a RecoveryAccountPresenter to it.
 * Both the toolbar up button and the back key go through the fragment's onBackPressed, which can
 * stop the user from leaving the screen.
 */
package th.co.velravo.rest.client.settings.account.recovery

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity

class RecoveryAccountActivity : BaseActivity() {

    lateinit var recoveryAccountFragment: RecoveryAccountFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_recovery_account)

        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setTitle(getString(R.string.account_recovery_password_title))

        val orientation = resources.configuration.orientation
        // Locks the orientation to the one the activity was created in: a landscape start allows
        // either landscape side through the sensor, and any other start is fixed to portrait.
        val requestedOrientation = if(orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setRequestedOrientation(requestedOrientation)

        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the fragment, so the fragment is created
        // only when none is present; either way it gets a presenter.
        var loginFragment = fragmentManager.findFragmentById(R.id.contentFrame) as RecoveryAccountFragment?
        if (loginFragment == null) {
            // Create the loginFragment
            loginFragment = RecoveryAccountFragment.newInstance()
            replaceFragmentInActivity(loginFragment, R.id.contentFrame)
        }

        // Create the presenter
        RecoveryAccountPresenter(this, loginFragment)
        // Kept so that the up and back handlers can consult the fragment; it is set on both the
        // new and the restored path.
        recoveryAccountFragment = loginFragment
    }

    fun setTitle(title: String) {
        // do nothing
    }

    override fun onSupportNavigateUp(): Boolean {
        // A false result from the fragment means the up press is not handled and onBackPressed is
        // not called.
        if(!recoveryAccountFragment.onBackPressed()) {
            return false
        }
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning false here skips super.dispatchKeyEvent, so the default back handling does
            // not run for this event; all other keys go straight to super.
            if(!recoveryAccountFragment.onBackPressed()) {
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, RecoveryAccountActivity::class.java)
            // With CLEAR_TOP, if an instance of this activity already exists in the task, the
            // activities above it are finished, so that instance is reused instead of a new one
            // being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }
}
