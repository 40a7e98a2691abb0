/*
 * Hosts the business detail screen. It reads a UserAccount from the launching intent, attaches or
 * reuses a BusinessDetailFragment in the content frame, and gives that fragment a new
 * BusinessDetailPresenter. Without the account extra it finishes at once. Up navigation and the
 * back key both ask the fragment whether editing can be abandoned, and when it cannot they show
 * the fragment's exit confirmation dialog instead of leaving. newIntent builds the matching launch
 * intent.
 */
package th.co.velravo.rest.client.settings.businessdetail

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

class BusinessDetailActivity : BaseActivity() {

    /**
     * This is assigned in onCreate only when the account extra exists; the navigation and key
     * handlers read it, so they depend on that branch having run.
     */
    lateinit var businessDetailFragment: BusinessDetailFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_business_detail)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.business_detail_title))
        }

        // Locks the screen to the orientation it had at creation: landscape may rotate between
        // both landscape sides with the sensor, and anything else becomes fixed portrait.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // An IllegalStateException from setting the orientation is printed, and creation carries
        // on.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (intent.hasExtra("intent_extra_account")) {
            val intent = this.intent
            // extras is non-null here because hasExtra has just found the key; the account itself
            // may still be null.
            val account: UserAccount? = intent.extras!!.getParcelable("intent_extra_account")

            // A new fragment is created only when the content frame holds none yet; either way
            // the fragment gets a presenter.
            val taskFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as BusinessDetailFragment?
            if (taskFragment == null) {
                val fragment = BusinessDetailFragment.newInstance()
                replaceFragmentInActivity(
                    fragment,
                    R.id.contentFrame
                )

                /* Pass params to fragment */
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                fragment.arguments = bundle

                fragment.presenter =
                    BusinessDetailPresenter(
                        this, fragment
                    )
                businessDetailFragment = fragment;
            } else {
                // A fragment restored by the fragment manager keeps its arguments but needs a new
                // presenter bound to this activity.
                taskFragment.presenter =
                    BusinessDetailPresenter(
                        this, taskFragment
                    )
                businessDetailFragment = taskFragment
            }

        } else if (!intent.hasExtra("intent_extra_account")) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (!businessDetailFragment.canAbortEditing()) {
            businessDetailFragment.confirmationExitDialog()
            return false
        }

        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!businessDetailFragment.canAbortEditing()) {
                // The dialog opens only on ACTION_DOWN, so one key press does not open it twice,
                // and returning false on both down and up keeps super from handling back.
                if (event.action == KeyEvent.ACTION_DOWN) businessDetailFragment.confirmationExitDialog()
                return false
            }
        }

        return super.dispatchKeyEvent(event)
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, BusinessDetailActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the
            // activities above it are removed.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
