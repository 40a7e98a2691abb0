/*
 * Hosts the tax information screen. It reads a UserAccount from the "intent_extra_account" extra,
 * puts a TaxInformationFragment into the content frame with that account as its argument, and
 * attaches a TaxInformationPresenter to the fragment. Without the extra the activity finishes at
 * once. Both up navigation and the back key first ask the fragment canAbortEditing; if it says no,
 * the fragment's exit confirmation dialog is shown and leaving is held back.
 */
package th.co.velravo.rest.client.settings.taxinformation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Allows deprecated calls such as the single-argument getParcelable and onBackPressed without
 * warnings.
 */
@Suppress("DEPRECATION")
class TaxInformationActivity : BaseActivity() {

    /**
     * Assigned in onCreate only when the account extra exists; onSupportNavigateUp and
     * dispatchKeyEvent both read it.
     */
    lateinit var taxInformationFragment: TaxInformationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tax_information)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.tax_information_title))
        }

        // Keep the orientation the screen was opened in
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape locks to sensor landscape, which still allows either landscape side; any
            // other reported orientation locks to portrait.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // If the platform refuses the orientation request, the trace is printed and the screen
        // carries on without the lock.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        val showAccount = intent.hasExtra("intent_extra_account")

        if (showAccount) {
            // The extra may hold null, in which case a null account is put into the fragment
            // argument below.
            val account: UserAccount? = intent.extras!!.getParcelable("intent_extra_account")



            // A fragment the manager restored after recreation is reused as is. Only a newly
            // created fragment gets the account argument here; either one gets a presenter.
            taxInformationFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as TaxInformationFragment? ?: TaxInformationFragment.newInstance().also {
                replaceFragmentInActivity(it, R.id.contentFrame)
                val argument: Bundle = Bundle()
                argument.putParcelable("intent_extra_account", account)
                it.arguments = argument
            }
            // The presenter gets this activity as its Context.
            taxInformationFragment.presenter = TaxInformationPresenter(this, taxInformationFragment)

        } else if (!showAccount) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (!taxInformationFragment.canAbortEditing()) {
            taxInformationFragment.confirmationExitDialog()
            // Returning false stops up navigation so the user can answer the dialog first.
            return false
        }
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!taxInformationFragment.canAbortEditing()) {
                // The dialog opens on ACTION_DOWN only, so one press shows it once; for both down
                // and up, super is skipped, so the activity's own back handling never sees the
                // press.
                if (event.action == KeyEvent.ACTION_DOWN) taxInformationFragment.confirmationExitDialog()
                return false
            }
        }
        return super.dispatchKeyEvent(event)

    }
    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, TaxInformationActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // If an instance of this activity is already in the task, the activities above it are
            // cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

}
