/*
 * Hosts the in-app notification setting screen. It requires a user account in the launching intent
 * and finishes at once without one. It then installs an AppNotificationFragment in
 * R.id.contentFrame and wires an AppNotificationPresenter to it, using an account manager and
 * notifications repository from Injection. A fragment already held by the fragment manager, for
 * example after the activity is recreated, is reused, so only the presenter is created anew on
 * each onCreate.
 */
package th.co.velravo.rest.client.settings.application.notification

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class AppNotificationActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, AppNotificationActivity::class.java).apply {
                this.putExtra("intent_extra_account", userAccount)
                // Clears any activities above an existing AppNotificationActivity in the task
                // rather than opening a second one.
                this.flags = FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_appnotification)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)

            title = getString(R.string.app_notification)
        }

        val orientation = resources.configuration.orientation
        // Keeps the orientation the screen opened in: landscape stays landscape on either side,
        // and anything else becomes portrait.
        requestedOrientation =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // get account from activity intent
        val userAccount: UserAccount?
        if (intent.hasExtra("intent_extra_account")) {
            // The account only goes into the fragment's arguments; the presenter below does not
            // receive it.
            userAccount = intent.extras!!.getParcelable("intent_extra_account")
        } else {
            finish()
            return
        }

        // setup fragment
        val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AppNotificationFragment? ?: run {
            AppNotificationFragment.newInstance().also {
                replaceFragmentInActivity(
                    it,
                    R.id.contentFrame
                )

                it.arguments = Bundle().apply {
                    this.putParcelable("intent_extra_account", userAccount)
                }
            }
        }

        // setup presenter
        AppNotificationPresenter(
            this@AppNotificationActivity,
            fragment,
            Injection.provideAccountManager(this),
            Injection.provideNotificationsRepository(this)
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
