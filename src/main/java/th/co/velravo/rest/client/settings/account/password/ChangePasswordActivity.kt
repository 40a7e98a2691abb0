package th.co.velravo.rest.client.settings.account.password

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
 * The View layer to change user password
 */
class ChangePasswordActivity : BaseActivity() {
    /**
     * The fragment in contentFrame, created here or restored by the fragment manager.
     */
    lateinit var changePasswordFragment: ChangePasswordFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.change_password)
        }

        // Lock the orientation to the one the activity was started in
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Sensor landscape still lets the screen flip between the two landscape sides.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // This is the key newIntent writes. Without it the activity closes straight away.
        val hasLoginAccountKey = intent.hasExtra("intent_extra_account")

        if (hasLoginAccountKey) {
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            // After recreation the fragment manager already holds the restored fragment. Then no
            // second fragment is built, but it gets a new presenter.
            var fragment: ChangePasswordFragment? = supportFragmentManager.findFragmentById(R.id.contentFrame) as ChangePasswordFragment?

            if (fragment == null) {
                fragment = ChangePasswordFragment.newInstance()

                replaceFragmentInActivity(fragment, R.id.contentFrame)

                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                fragment.arguments = bundle
            }

            val accountManager = Injection.provideAccountManager(this)
            // The presenter instance is not kept by the activity.
            ChangePasswordPresenter(this, account!!, accountManager, fragment)
            changePasswordFragment = fragment
        } else {
            if (!hasLoginAccountKey) {
                finish()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning false for BACK stops the hardware back key. Leaving is still possible through
        // the toolbar up button, which calls onBackPressed.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.dispatchKeyEvent(event)
    }

    companion object {

        /**
         * Create a new intent for this activity.
         *
         * @param context A context
         * @param userAccount Current account object.
         * @return An intent to start this activity with a given account.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // If this activity is already in the task, the activities above it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
