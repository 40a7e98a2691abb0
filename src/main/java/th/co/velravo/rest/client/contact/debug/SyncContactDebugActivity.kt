/*
 * Hosts the contact debug screen for one user account that arrives in the launching intent.
 * onCreate reads the account, reuses the fragment already in contentFrame or adds a new one, and
 * then builds the presenter. The presenter's constructor links itself to that fragment, so the
 * screen works only once this step has run. newIntent writes the account under the same extra key
 * that onCreate reads.
 */
package th.co.velravo.rest.client.contact.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.miverix.android.R
import de.miverix.android.settings.utils.LocaleHelper
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class SyncContactDebugActivity : AppCompatActivity() {

    lateinit var presenter: SyncContactDebugPresenter

    /**
     * The context passed up is the one LocaleHelper.onAttach returns, not base itself.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contactsync_debug)

        title = "Contacts"

        // Get the account to show the contacts for
        val account: UserAccount
        // Without the account there is nothing to show, so the activity finishes and returns
        // before any fragment or presenter is made, and presenter is never set.
        if (intent.hasExtra("intent_extra_account")) {
            account = intent.extras!!["intent_extra_account"] as UserAccount
        } else {
            finish()
            return
        }

        // The fragment is created only when contentFrame holds no fragment yet. A presenter is
        // created for whichever fragment is found or added there.
        val contactFragment =
            supportFragmentManager.findFragmentById(R.id.contentFrame) as SyncContactDebugFragment? ?:
                SyncContactDebugFragment.newInstance().also {
                    replaceFragmentInActivity(it, R.id.contentFrame)
                }
        // Create the presenter
        presenter = SyncContactDebugPresenter(this, account, contactFragment)
    }

    /**
     * Up navigation is handled as a back press, and returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * The key must match the one onCreate checks, or the activity finishes at once.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, SyncContactDebugActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
            }
        }
    }
}
