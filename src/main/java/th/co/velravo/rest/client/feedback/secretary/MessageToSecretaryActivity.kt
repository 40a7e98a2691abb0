/*
 * Hosts the message-to-secretary screen, which requires a UserAccount passed in the intent under
 * "intent_extra_account" and finishes at once without it. Callers build that intent with
 * newIntent, which also carries an optional concern type. onCreate places a
 * MessageToSecretaryFragment in contentFrame, or reuses one already there, and builds a
 * MessageToSecretaryPresenter for it with the feedback repository from Injection. The activity
 * keeps no reference to the presenter it builds.
 */
package th.co.velravo.rest.client.feedback.secretary

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem

import de.miverix.android.R

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class MessageToSecretaryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_message_to_secretary)
        // Locks orientation to what the device has at creation: landscape gives sensor landscape,
        // which still allows the reverse landscape, and any other value gives portrait.
        requestedOrientation = if (resources.configuration.orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setupActionBar(R.id.toolbar) {
            setTitle(getString(R.string.navigation_message_to_secretary))
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Only the key's presence is checked, so an extra whose value is null passes here, leaving
        // account null and no presenter built.
        val hasAccountExtra = intent.hasExtra("intent_extra_account")
        if (hasAccountExtra) {

            val account: UserAccount? =
                intent.extras?.getParcelable("intent_extra_account")
            val selectedConcernType: String? =
                intent.extras?.getString(SELECTED_CONCERN_TYPE)

            // A fragment already in contentFrame, such as after recreation, is kept as is, and only
            // a new presenter is built for it here.
            val messageToSecretaryFragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as MessageToSecretaryFragment?
            if (messageToSecretaryFragment == null) {

                val newMessageToSecretaryFragment =
                    MessageToSecretaryFragment.newInstance()

                replaceFragmentInActivity(
                    newMessageToSecretaryFragment,
                    R.id.contentFrame
                )

                // Set message fragment's arguments
                newMessageToSecretaryFragment.apply {

                    // The fragment gets the account and, when present, the concern type under the
                    // same keys the intent uses.
                    arguments = Bundle().apply {
                        putParcelable("intent_extra_account", account)
                        selectedConcernType?.let {
                            putString(SELECTED_CONCERN_TYPE, it)
                        }
                    }
                }

                // Create fragment's presenter
                account?.let {

                    // Built only for a non-null account, on each fresh creation of the activity.
                    MessageToSecretaryPresenter(
                        this,
                        newMessageToSecretaryFragment,
                        account,
                        Injection.provideFeedbackRepository(this)
                    )
                }

            } else {

                // Create a presenter for the restored fragment
                account?.let {

                    // A restored fragment gets a new presenter each time the activity is created
                    // again.
                    MessageToSecretaryPresenter(
                        this,
                        messageToSecretaryFragment,
                        account,
                        Injection.provideFeedbackRepository(this)
                    )
                }
            }
        } else if (!hasAccountExtra) {
            // Without the account extra the screen cannot work, so it closes immediately.
            finish()
        }
    }

    /**
     * Makes the toolbar's Up arrow behave the same as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        @Suppress("DEPRECATION")
        onBackPressed()
        return true
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onContextItemSelected(item)
    }

    companion object {

        /**
         * Key shared by the intent extra and the fragment argument that carries the concern type.
         */
        const val SELECTED_CONCERN_TYPE = "selected_concern_type"

        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            concernType: String? = null
        ) : Intent {
            return Intent(context, MessageToSecretaryActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                // Puts the key even when concernType is null; onCreate then reads null and leaves
                // the fragment argument out.
                putExtra(SELECTED_CONCERN_TYPE, concernType)
                // If this activity already runs in the task, the activities above it are cleared.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
