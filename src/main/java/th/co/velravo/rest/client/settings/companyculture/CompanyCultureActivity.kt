/*
 * Opens the company culture settings for the account carried in the intent extra, placing a
 * CompanyCultureFragment in the content frame and giving it a CompanyCulturePresenter. When the
 * extra is missing, the activity finishes at once. Up navigation and the back key both ask the
 * fragment whether editing can be dropped, and show its confirmation dialog when it cannot.
 * newIntent builds the intent that stores the account under the same key onCreate reads.
 */
package th.co.velravo.rest.client.settings.companyculture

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

class CompanyCultureActivity : BaseActivity() {
    lateinit  var companyCultureFragment: CompanyCultureFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_company_culture)
        this.setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.title_company_culture))
        }

        // Locks the screen to its current orientation: landscape becomes sensor-landscape so it
        // can flip between the two landscape sides, and any other orientation is fixed to
        // portrait.
        val orientation =
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        // A rejected orientation request is only logged, so the screen still opens in whatever
        // orientation it has.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        val hasUserAccount = intent.hasExtra("intent_extra_account")
        if (hasUserAccount) {
            // The extra can exist and still hold null; in that case the fragment is shown without
            // a presenter and loads nothing.
            val userAccount: UserAccount? = intent.extras!!.getParcelable("intent_extra_account")

            // Get the existing fragment by its ID
            val companyCultureFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CompanyCultureFragment?
            if (companyCultureFragment == null) {
                val fragment = CompanyCultureFragment.newInstance()
                replaceFragmentInActivity(fragment, R.id.contentFrame)

                val bundle = Bundle()
                bundle.putParcelable(
                    "intent_extra_account",
                    userAccount
                )
                fragment.arguments = bundle
                // Create the presenter and pass in the fragment to create bi-directional relation
                fragment.presenter = if (userAccount != null) {
                    CompanyCulturePresenter(this, userAccount, fragment)
                } else {
                    null
                }
                // Keeping the fragment in this field lets onSupportNavigateUp and dispatchKeyEvent
                // ask it about unsaved edits.
                this.companyCultureFragment = fragment
            } else {
                // A fragment found in the frame is reused and given a presenter if it has none.
                if (companyCultureFragment.presenter == null && userAccount != null) {
                    companyCultureFragment.presenter =
                        CompanyCulturePresenter(this, userAccount, companyCultureFragment)
                }
                this.companyCultureFragment = companyCultureFragment
            }
        } else {
            if(!hasUserAccount) {
                finish()
            }
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Returning false keeps the screen open while the dialog lets the user decide.
        if (!companyCultureFragment.canAbortEditing()) {
            companyCultureFragment.confirmationExitDialog()
            return false
        }

        onBackPressed()
        return true
    }


    /**
     * Intercepts the back key.
     *
     * To make sure that the user does not accidentally delete data when he pressed the back button
     * he gets a confirmation dialog, but only if he has edited the data which is determined thru the
     * canAbortEditing() method.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        // While edits are unsaved, both the down and the up event of the back key are consumed,
        // but only ACTION_DOWN opens the dialog, so one press shows one dialog.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!companyCultureFragment.canAbortEditing()) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    companyCultureFragment.confirmationExitDialog()
                }
                return false
            }
        }

        return super.dispatchKeyEvent(event)
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, CompanyCultureActivity::class.java)

            // The key must match the one onCreate checks, or the activity finishes immediately.
            intent.putExtra(
                "intent_extra_account",
                userAccount
            )
            // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the
            // activities above it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
