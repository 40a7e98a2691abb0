/*
 * Hosts the business terminology fragment under a toolbar, either creating it or reusing the one
 * the fragment manager restored, and gives it a presenter built from the account passed in the
 * intent. Back navigation through both the up arrow and the back key depends on the fragment's
 * canAbortEditing; when it returns false, the fragment's confirmation dialog is shown instead of
 * leaving. newIntent supplies the account extra, and without that extra the activity finishes
 * during onCreate.
 */
package th.co.velravo.rest.client.settings.businessterminology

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

class BusinessTerminologyActivity : BaseActivity() {

    lateinit var businessTerminologyFragment: BusinessTerminologyFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_business_terminology)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.title_business_terminology)
        }

        // Fixes the orientation to the one the device has at creation: landscape becomes sensor
        // landscape, so either landscape direction works, and any other orientation becomes
        // portrait.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // An IllegalStateException from setting the orientation is caught and printed, so the
        // screen still opens.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        val hasAccount = intent.hasExtra("intent_extra_account")

        if (hasAccount) {
            // The extra can still hold null, and only a non-null account leads to a presenter.
            val mAccount: UserAccount? = intent.extras!!.getParcelable("intent_extra_account")

            // After recreation the fragment manager already holds the fragment, so a new one is
            // made only when none is found in contentFrame; this keeps a second copy from being
            // added.
            var businessTerminologyFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as BusinessTerminologyFragment?

            if (businessTerminologyFragment == null) {
                // Create the fragment
                businessTerminologyFragment = BusinessTerminologyFragment.newInstance()
                replaceFragmentInActivity(businessTerminologyFragment, R.id.contentFrame)
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", mAccount)
                businessTerminologyFragment.arguments = bundle
                businessTerminologyFragment.presenter = if (mAccount != null) {
                    BusinessTerminologyPresenter(this@BusinessTerminologyActivity, mAccount, businessTerminologyFragment)
                } else {
                    null
                }
                this@BusinessTerminologyActivity.businessTerminologyFragment = businessTerminologyFragment

            } else {
                // Keep a reference to the restored fragment for back handling
                if (mAccount != null) {
                    // The restored fragment gets a presenter tied to this activity instance; with
                    // a null account, whatever presenter it already has is left alone.
                    businessTerminologyFragment.presenter = BusinessTerminologyPresenter(this@BusinessTerminologyActivity, mAccount, businessTerminologyFragment)
                }
                this@BusinessTerminologyActivity.businessTerminologyFragment = businessTerminologyFragment
            }
        } else {
            finish()
        }
    }

    /**
     * Returns true only after handing off to onBackPressed, and returns false when the dialog is
     * shown instead.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (businessTerminologyFragment.canAbortEditing()) {
            onBackPressed()
        } else {
            businessTerminologyFragment.confirmationExitDialog()
            return false
        }

        return true
    }

    /**
     * Asks for confirmation on the back key while the fragment cannot abort editing.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only the back key is intercepted, and only while editing cannot be aborted. The
                // dialog opens on ACTION_DOWN alone, so one press shows it once, but both the down
                // and up events skip super, which means the default back handling never runs.
                if (!businessTerminologyFragment.canAbortEditing()) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        businessTerminologyFragment.confirmationExitDialog()
                    }
                    return false
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, BusinessTerminologyActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // CLEAR_TOP removes any activities above an existing instance of this screen in the
            // task rather than stacking another copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
