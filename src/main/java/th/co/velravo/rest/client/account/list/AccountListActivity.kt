/*
 * Hosts the account list fragment and only stays open when started with an account extra. It
 * reuses the fragment already in contentFrame or adds a new one, and attaches a fresh presenter on
 * every creation. Up navigation and Back ask the fragment whether a restart is needed. If so, the
 * app is relaunched in a new task instead of navigating back.
 */
package th.co.velravo.rest.client.account.list

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountListActivity: BaseActivity() {

    private lateinit var accountListFragment: AccountListFragment
    private var userAccount: UserAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(de.miverix.android.R.layout.base_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(de.miverix.android.R.string.account_manage)
        // Locks orientation to how the device was held at launch: landscape becomes sensor
        // landscape (either landscape direction), anything else portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val hasExtraAccount = intent.hasExtra("intent_extra_account");
        if (hasExtraAccount) {
            // The !! relies on the hasExtra check just above.
            userAccount = intent.extras!!.get("intent_extra_account") as UserAccount
            // Reuses a fragment already in contentFrame. A presenter is created for the new or
            // restored fragment.
            var accountListFragment = supportFragmentManager.findFragmentById(de.miverix.android.R.id.contentFrame) as AccountListFragment?
            if (accountListFragment == null) {
                accountListFragment = AccountListFragment.newInstance()
                this.replaceFragmentInActivity(accountListFragment, de.miverix.android.R.id.contentFrame)
            }
            // A new presenter is created even for a restored fragment, so the fragment never keeps
            // one from a previous instance.
            accountListFragment.presenter =
                AccountListPresenter(this, Injection.provideAccountManager(this.applicationContext), Injection.provideNotificationsRepository(this.applicationContext), accountListFragment)
            this.accountListFragment = accountListFragment
        } else {
            if (!hasExtraAccount) {
                // Without the account extra the activity closes immediately.
                finish()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (accountListFragment.requireRestartApplication()) {
            restartApplication()
            // Returning false keeps the normal up navigation from running once the relaunch has
            // started.
            return false
        } else {
            onBackPressed()
            return true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // While a restart is pending, both the down and up Back events return false
                // without reaching super. The relaunch runs only on ACTION_UP, so one press
                // triggers it once.
                if (accountListFragment.requireRestartApplication()) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        restartApplication()
                    }
                    return false
                }
            }
        }

        // Other keys, and Back with no restart pending, keep their default handling.
        return super.dispatchKeyEvent(event)
    }

    private fun restartApplication() {

        val packageName = applicationContext.packageName
        val intent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK clears the existing task and starts the launch
            // activity as its root. If the package has no launch intent, nothing happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        }
    }
}
