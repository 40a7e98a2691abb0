/*
 * Hosts the notification-target screen. It reads a user account, a notification type and three
 * WhatsApp and webhook flags from the launching intent, copies them into the fragment's arguments,
 * and builds a NotificationTargetPresenter from the account, the document-notifications repository
 * and the fragment. Callers should build the intent with newIntent so the extra keys match those
 * read in onCreate. Without the account extra the activity finishes at once.
 */
package th.co.velravo.rest.client.settings.notification.reachability.target

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.ferfalk.simplesearchview.SimpleSearchView
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

class NotificationTargetActivity : BaseActivity() {

    /**
     * Null until onCreate looks it up after setContentView has inflated the layout.
     */
    var searchView: SimpleSearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_target)

        // Set up the toolbar.
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.notification_select_target)
        }

        searchView = findViewById(R.id.searchView)

        // Lock the screen to the current orientation
        val screenOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                // Landscape maps to sensor landscape, so either landscape direction is allowed;
                // every other orientation value maps to fixed portrait.
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The exception is only logged, so the activity goes on with its default orientation.
        try {
            requestedOrientation = screenOrientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        val hasAccount = intent.hasExtra("intent_extra_account")
        if (hasAccount) {

            val account = intent.extras?.getParcelable<UserAccount>("intent_extra_account")
            // The type is read as a plain extra and cast; a missing key gives null rather than an
            // exception.
            val notificationType = intent.extras?.get("intent_extra_document_notification_type") as DocumentNotificationType?
            val whatsapp = intent.extras?.getBoolean("intent_extra_whatsapp_used")
            val whatsappShow = intent.extras?.getBoolean("intent_extra_whatsapp_show")
            val webHookShow = intent.extras?.getBoolean("intent_extra_webhook_show")


            // Set up the notification target fragment
            var notificationTargetFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as NotificationTargetFragment?
            if (notificationTargetFragment == null) {
                // Only reached when contentFrame holds no fragment; a fragment restored after
                // recreation keeps the arguments it was first given.
                notificationTargetFragment = NotificationTargetFragment.newInstance()
                replaceFragmentInActivity(notificationTargetFragment, R.id.contentFrame)

                // The fragment's arguments use the same keys as the intent extras.
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                bundle.putSerializable("intent_extra_document_notification_type", notificationType)
                // The ?: false defaults only matter when extras is null, since getBoolean already
                // returns false for a missing key.
                bundle.putBoolean("intent_extra_whatsapp_used", whatsapp ?: false)
                bundle.putBoolean("intent_extra_whatsapp_show", whatsappShow ?: false)
                bundle.putBoolean("intent_extra_webhook_show", webHookShow ?: false)
                notificationTargetFragment.arguments = bundle
            }

            // Create the presenter
            NotificationTargetPresenter(account!!,
                    Injection.provideDocumentNotificationsRepository(this), notificationTargetFragment)
        } else {
            // With no account there is nothing to load, so the screen closes before any fragment
            // or presenter is set up.
            if (!hasAccount) {
                finish()
            }
        }
    }

    /**
     * Up navigation acts like Back and returns to the caller; returning true marks the navigation
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {

        /**
         * RESULT_SELECTED and REQUEST_ADD_NOTIFICATION share the value 1, but one is a result code
         * and the other a request code, so they do not collide.
         */
        const val RESULT_SELECTED = 0x01
        const val RESULT_ADDED = 0x02
        const val REQUEST_ADD_NOTIFICATION = 0x01

        /**
         * Writes every argument under the keys onCreate reads back, so a key changed in only one
         * place makes that value arrive as null or false.
         */
        fun newIntent(context: Context,
                      userAccount: UserAccount,
                      documentNotificationType: DocumentNotificationType,
                      whatsAppUsed: Boolean,
                      whatsAppShow: Boolean,
                      webHookShow: Boolean
        ): Intent {
            val intent = Intent(context, NotificationTargetActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("intent_extra_document_notification_type", documentNotificationType)
            intent.putExtra("intent_extra_whatsapp_used", whatsAppUsed)
            intent.putExtra("intent_extra_whatsapp_show", whatsAppShow)
            intent.putExtra("intent_extra_webhook_show", webHookShow)
            // If this activity is already on top of the task, the running instance is reused and
            // onCreate, where the extras are read, does not run again.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

}
