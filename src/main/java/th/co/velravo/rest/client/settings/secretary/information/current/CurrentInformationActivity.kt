/*
 * Hosts the screen for editing an account's current information. It needs a UserAccount in the
 * intent extras, puts a CurrentInformationFragment in the content frame and wires a
 * CurrentInformationPresenter to it with an account manager from Injection. Without the extra the
 * activity finishes at once. While the fragment reports that editing cannot be aborted, Up
 * navigation and the Back key show its exit confirmation dialog instead of leaving. newIntent
 * builds the intent this screen expects.
 */
package th.co.velravo.rest.client.settings.secretary.information.current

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

class CurrentInformationActivity : BaseActivity() {

    /**
     * Assigned in onCreate only when the account extra is present; onSupportNavigateUp and
     * dispatchKeyEvent both read it.
     */
    lateinit var currentInformationFragment: CurrentInformationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_current_information)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.current_information))

        }

        //Setup orientation
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Locks the screen to the orientation it opened in. A landscape start stays landscape,
            // in either landscape direction, and anything else is pinned to portrait.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val hasAccountExtra = intent.hasExtra("intent_extra_account")
        if (hasAccountExtra) {
            // A true hasExtra means extras is not null here. The account itself can still be null
            // if null was stored under the key, and then the userAccount!! below throws.
            val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            // After recreation the restored fragment is reused rather than added twice, and it
            // gets a new presenter.
            val existingFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CurrentInformationFragment?
            if (existingFragment == null) {
                val fragment = CurrentInformationFragment.newInstance()
                currentInformationFragment = fragment
                replaceFragmentInActivity(fragment, R.id.contentFrame)

                // Bind account data to the fragment
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                // The account is passed on under the same key as the intent extra.
                fragment.arguments = bundle
            } else {
                // A restored fragment keeps the arguments it was first given, so they are not set
                // again.
                currentInformationFragment = existingFragment
            }

            //Create the presenter
            CurrentInformationPresenter(currentInformationFragment, userAccount!!, Injection.provideAccountManager(this))
        } else if (!hasAccountExtra) {
            finish()
        }


    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false after showing the dialog leaves the activity open while the dialog is
        // up.
        return if (!currentInformationFragment.canAbortEditing()) {
            currentInformationFragment.confirmationExitDialog()
            false
        } else {
            // Once editing may be aborted, Up acts like Back and reports the navigation as
            // handled.
            onBackPressed()
            true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both the down and up events of a Back press are kept from super while editing is locked,
        // so the activity's own back handling never sees them. The dialog opens on ACTION_DOWN
        // only, so one press opens it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !currentInformationFragment.canAbortEditing()) {
            if (event.action == KeyEvent.ACTION_DOWN) currentInformationFragment.confirmationExitDialog()
            return false
        }
        return super.dispatchKeyEvent(event)
    }


    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, CurrentInformationActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // cleared instead of a further instance being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
