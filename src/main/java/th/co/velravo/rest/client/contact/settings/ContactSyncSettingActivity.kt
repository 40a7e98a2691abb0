/*
 * Hosts the contact sync settings screen for one account passed in the launch intent. It shows the
 * up arrow and title and locks orientation to the one in effect at creation. It places a
 * ContactSyncSettingFragment in contentFrame and creates a ContactSyncSettingPresenter that links
 * that fragment to the injected account manager, contact sync manager and contacts repository.
 * Without the account extra the activity finishes at once. newIntent builds the matching intent.
 */
package th.co.velravo.rest.client.contact.settings

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import de.miverix.android.R

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class ContactSyncSettingActivity : BaseActivity() {
    lateinit var contactSyncSettingFragment: ContactSyncSettingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity)
        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setTitle(R.string.share_contacts_title)
        }

        // Orientation is fixed to the current one. Landscape allows either landscape side through
        // the sensor, and any other orientation pins portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The account key is a literal string while the flag uses the constant. newIntent and the
        // fragment arguments use these same keys.
        val hasAccountExtra = intent.hasExtra("intent_extra_account")
        if (hasAccountExtra) {
            val userAccount = intent.extras?.getParcelable<UserAccount>("intent_extra_account")
            // A missing flag, or missing extras, reads as false.
            val forceSynced = intent.extras?.getBoolean(INTENT_EXTRA_FORCE_SYNCED, false) ?: false
            // After recreation the existing fragment is reused and gets a new presenter; the fragment
            // is only built when none is attached yet.
            var contactSyncSettingFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as ContactSyncSettingFragment?
            if (contactSyncSettingFragment == null) {
                contactSyncSettingFragment = ContactSyncSettingFragment.newInstance()
                replaceFragmentInActivity(contactSyncSettingFragment, R.id.contentFrame)
                val bundle = Bundle().apply {
                    putParcelable("intent_extra_account", userAccount)
                    putBoolean(INTENT_EXTRA_FORCE_SYNCED, forceSynced)
                }
                // The account and flag are copied into the fragment's arguments only on first
                // creation. A reused fragment keeps the arguments it already holds.
                contactSyncSettingFragment.arguments = bundle
            }

            val accountManager = Injection.provideAccountManager(applicationContext)
            val contactSyncManager = Injection.provideContactSyncManager(applicationContext)
            val contactsRepository = Injection.provideContactRepository(applicationContext)
            // The presenter is not assigned here. It receives this activity, the three injected
            // services and the fragment.
            ContactSyncSettingPresenter(this, accountManager, contactSyncManager, contactsRepository, contactSyncSettingFragment)
            // The lateinit property is set only on this path. After finish() it stays
            // uninitialised, and reading it would throw.
            this.contactSyncSettingFragment = contactSyncSettingFragment
        } else if (!hasAccountExtra) {
            // Missing intent extra for UserAccount
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like back.
        onBackPressed()
        return true
    }

    companion object {
        const val INTENT_EXTRA_FORCE_SYNCED = "intent_extra_force_synced"
        fun newIntent(context: Context, userAccount: UserAccount, forceSynced: Boolean): Intent {
            return Intent(context, ContactSyncSettingActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                putExtra(INTENT_EXTRA_FORCE_SYNCED, forceSynced)
                // NEW_TASK allows starting from a non-activity context. CLEAR_TOP closes
                // activities above an existing instance of this screen in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
