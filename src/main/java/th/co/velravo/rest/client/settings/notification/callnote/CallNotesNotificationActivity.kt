/*
 * Shows the notification settings screen for one account and one document notification type, both
 * read from the launch intent that newIntent builds under the same two keys. onCreate locks the
 * screen orientation, sets the title from the type and makes sure a CallNotesNotificationFragment
 * fills the content frame. It then builds a CallNotesNotificationPresenter from that fragment and
 * from repositories supplied by Injection. Without the account extra, the activity finishes at
 * once.
 */
package th.co.velravo.rest.client.settings.notification.callnote

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

class CallNotesNotificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_callnotes)

        // Setup the toolbar
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Lock the orientation to the current one
        try {
            // Landscape maps to sensor landscape, so the screen can still turn between the two
            // landscape directions. Portrait and any other value map to fixed portrait.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: IllegalStateException) {
            // A failed request is only logged, and the screen keeps its default rotation
            // behaviour.
            e.printStackTrace()
        }

        // Only the account key is checked. If the type extra is absent, notificationType is null
        // and the when below leaves the default title in place.
        if (intent.hasExtra("intent_extra_account")) {
            val account = intent.extras?.getParcelable<UserAccount>("intent_extra_account")
            // The nullable cast lets a missing value through as null. A value of another type
            // would throw ClassCastException.
            val notificationType = intent.extras?.get("intent_extra_document_notification_type") as DocumentNotificationType?

            when (notificationType) {
                // For example, CALLNOTES sets the title to the notification_call_notes string. The
                // three handled types share this screen and differ only in title here.
                DocumentNotificationType.CALLNOTES -> title = getString(R.string.notification_call_notes)
                DocumentNotificationType.FAXES -> title = getString(R.string.notification_faxes)
                DocumentNotificationType.VOICEMAILS -> title = getString(R.string.notification_voicemails)
                else -> {
                }
            }

            // Setup fragment
            var callNotesNotificationFragment = supportFragmentManager
                    .findFragmentById(R.id.contentFrame) as CallNotesNotificationFragment?

            if (callNotesNotificationFragment == null) {
                // Create the fragment
                callNotesNotificationFragment = CallNotesNotificationFragment.newInstance()

                // This branch runs only when no fragment sits in contentFrame. A restored fragment
                // keeps its old arguments, but it gets a new presenter below.
                replaceFragmentInActivity(callNotesNotificationFragment, R.id.contentFrame)

                // The bundle copies the intent's two values under the same keys, so the fragment
                // sees the same account and type as the activity.
                val bundle = Bundle().apply {
                    putParcelable("intent_extra_account", account)
                    putSerializable("intent_extra_document_notification_type", notificationType)
                }
                callNotesNotificationFragment.arguments = bundle
            }

            // Create the presenter

            CallNotesNotificationPresenter(
                    account!!,
                    callNotesNotificationFragment,
                    Injection.provideAccountManager(
                            this
                    ),
                    Injection.provideNotificationsRepository(
                            this
                    ),
                    Injection.provideDocumentNotificationsRepository(
                            this
                    ),
                    Injection.provideNavigationMenuRepository(
                            this
                    )
            )
        } else {
            // Reached when the launch intent has no account extra.
            finish()
        }
    }

    /**
     * The Up arrow is handled like the back button. Returning true marks the event as consumed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {

        /**
         * SINGLE_TOP means that if this activity is already on top of its task, no new instance is
         * created. onCreate then does not run again, so it does not read the extras of that
         * repeated launch.
         */
        fun newIntent(context: Context, userAccount: UserAccount,documentNotificationType: DocumentNotificationType): Intent {
            val intent = Intent(context, CallNotesNotificationActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("intent_extra_document_notification_type", documentNotificationType)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

}
