/*
 * Hosts the password setup screen in a fullscreen window with no title bar, and fixes the
 * orientation to the one the device has at creation. It needs a UserAccount extra, and without one
 * it finishes at once. When the extra is present, it reuses the SetupPasswordFragment already in
 * the content frame or adds a new one. It then builds a SetupPasswordPresenter from the account,
 * the account manager and that fragment, and passes the account and the optional skip-intro flag
 * to the fragment as arguments.
 */
package th.co.velravo.rest.client.account.security.password

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class SetupPasswordActivity: BaseActivity() {

    lateinit var presenter: SetupPasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is added, so this stays
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        setupActionBar(R.id.toolbar) {
            hide()
        }
        // Landscape at creation lets the sensor pick either landscape direction; every other
        // orientation is locked to portrait.
        requestedOrientation = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (intent.hasExtra("intent_extra_account")) {
            // The key must match the one newIntent writes; an extra of another type makes this
            // cast throw.
            val account = intent.extras!!["intent_extra_account"] as UserAccount
            // After recreation the fragment manager restores the fragment, so a new one is built
            // only on first creation; either one gets a presenter.
            var setupPasswordFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as SetupPasswordFragment?
            if (setupPasswordFragment == null) {
                // Create the fragment
                setupPasswordFragment = SetupPasswordFragment.newInstance()
                replaceFragmentInActivity(setupPasswordFragment, R.id.contentFrame)
            }

            presenter = SetupPasswordPresenter(
                this,
                account,
                Injection.provideAccountManager(this),
                setupPasswordFragment)

            val params = Bundle()
            // The flag is copied only when the caller supplied it, so the fragment reads false by
            // default and starts on the intro page.
            if(intent.hasExtra(SKIP_INTRO_FRAGMENT)) {
                params.putBoolean(SKIP_INTRO_FRAGMENT, intent.extras!!.getBoolean(SKIP_INTRO_FRAGMENT))
            }
            params.putParcelable("intent_extra_account", account)
            setupPasswordFragment.arguments = params

        } else {
            // No fragment or presenter is set up on this path, so presenter stays uninitialized.
            finish()
        }
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val SKIP_INTRO_FRAGMENT = "skip_intro_fragment"

        /**
         * Only the account is put in the intent; callers that want to skip the intro page add
         * SKIP_INTRO_FRAGMENT themselves.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, SetupPasswordActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            return intent
        }
    }
}
