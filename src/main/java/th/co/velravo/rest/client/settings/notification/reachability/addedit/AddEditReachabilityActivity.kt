/*
 * Runs the screen for adding or editing a notification reachability of one document type, hosting
 * an AddEditReachabilityFragment in R.id.contentFrame. newIntent packs the account, type, optional
 * notification id and reachability, and three WhatsApp and webhook flags into extras under fixed
 * keys, and onCreate reads them back under the same keys. It then sets the title for the type,
 * copies the values into the fragment's arguments, and builds an AddEditReachabilityPresenter with
 * the fragment as its view. Up navigation and the back key first ask the fragment whether editing
 * may be abandoned, and otherwise show its exit confirmation.
 */
package th.co.velravo.rest.client.settings.notification.reachability.addedit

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
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditReachabilityActivity : BaseActivity() {
    companion object {
        const val REQUEST_ADD_EDIT_NOTIFICATION = 2

        /**
         * Keys here must match those read in onCreate. A null notificationId or reachability still
         * writes its key, so onCreate reads back null for an add.
         */
        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            documentNotificationType: DocumentNotificationType,
            notificationId: Int?,
            reachability: Reachability?,
            whatsAppUsed: Boolean,
            showWhatsApp: Boolean,
            showWebHook: Boolean

        ): Intent {
            return Intent(context, AddEditReachabilityActivity::class.java).apply {
                putExtra(
                    "intent_extra_account",
                    userAccount
                )
                putExtra(
                    "intent_extra_document_notification_type",
                    documentNotificationType
                )
                putExtra(
                    "intent_extra_document_notification_id",
                    notificationId
                )
                putExtra(
                    "intent_extra_reachability",
                    reachability
                )
                putExtra(
                    "intent_extra_whatsapp_used",
                    whatsAppUsed
                )
                putExtra(
                    "intent_extra_whatsapp_show",
                    showWhatsApp
                )
                putExtra(
                    "intent_extra_webhook_show",
                    showWebHook
                )
                // SINGLE_TOP makes Android reuse an instance already on top of the task instead of
                // stacking a second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /**
     * Assigned only in onCreate when the account extra is present; onSupportNavigateUp and
     * dispatchKeyEvent read it.
     */
    lateinit var addEditReachabilityFragment: AddEditReachabilityFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_reachability)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Locks the screen to its current orientation: landscape becomes sensor landscape, so
        // either landscape side is allowed, and anything else becomes portrait.
        val orientation: Int = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // If setting the orientation throws IllegalStateException, the exception is only printed,
        // so the screen still opens with the orientation unchanged.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // The account extra gates the whole setup; without it the activity finishes at once.
        if (intent.hasExtra("intent_extra_account")) {
            val userAccount: UserAccount? = intent.extras?.getParcelable("intent_extra_account")

            // A missing key yields null through get, so the casts to nullable types give null
            // rather than throwing.
            val documentNotificationType: DocumentNotificationType? =
                intent.extras?.get("intent_extra_document_notification_type") as DocumentNotificationType?
            val notificationId: Int? = intent.extras?.get("intent_extra_document_notification_id") as Int?
            val reachability: Reachability? =
                intent.extras?.getParcelable("intent_extra_reachability") as Reachability?

            val whatsAppUsed: Boolean? = intent.extras?.getBoolean("intent_extra_whatsapp_used")
            // getBoolean gives false for an absent key, so these are null only when the extras
            // bundle itself is null.
            val whatsAppShow: Boolean? = intent.extras?.getBoolean("intent_extra_whatsapp_show")
            val webHookShow: Boolean? = intent.extras?.getBoolean("intent_extra_webhook_show")

            // Sets a type-specific title; any other type, including null, keeps the default title.
            when (documentNotificationType) {
                DocumentNotificationType.CALLNOTES -> {
                    title = getString(R.string.notification_add_call_note_title)
                }
                DocumentNotificationType.FAXES -> {
                    title = getString(R.string.notification_add_fax_title)
                }
                DocumentNotificationType.VOICEMAILS -> {
                    title = getString(R.string.notification_add_voicemail_title)
                }
                DocumentNotificationType.EMAILS -> {
                    finish()
                }
                else -> {}
            }

            // After recreation the fragment manager restores the fragment, so a new one and its
            // arguments are only built when none is present; either one gets a presenter.
            var addEditReachabilityFragment: AddEditReachabilityFragment? = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddEditReachabilityFragment?
            if (addEditReachabilityFragment == null) {
                // A null type falls back to CALLNOTES here and again for notificationType below,
                // so both places use the same type.
                addEditReachabilityFragment = AddEditReachabilityFragment.newInstance(
                    documentNotificationType ?: DocumentNotificationType.CALLNOTES
                )

                replaceFragmentInActivity(addEditReachabilityFragment, R.id.contentFrame)
                // The bundle mirrors the extras. The id and reachability keys are written only
                // when non-null, so in add mode the fragment finds them absent, and null flags
                // become false.
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", userAccount)
                if (notificationId != null) {
                    bundle.putInt("intent_extra_document_notification_id", notificationId)
                }
                if (reachability != null) {
                    bundle.putParcelable(
                        "intent_extra_reachability",
                        reachability
                    )
                }

                bundle.putBoolean(
                    "intent_extra_whatsapp_used",
                    whatsAppUsed ?: false
                )
                bundle.putBoolean(
                    "intent_extra_whatsapp_show",
                    whatsAppShow ?: false
                )
                bundle.putBoolean(
                    "intent_extra_webhook_show",
                    webHookShow ?: false
                )

                addEditReachabilityFragment.arguments = bundle
            }
            this.addEditReachabilityFragment = addEditReachabilityFragment
            // A restored fragment was rebuilt without its type, so it gets it here as well.
            addEditReachabilityFragment.notificationType = documentNotificationType ?: DocumentNotificationType.CALLNOTES

            // Create the presenter
            AddEditReachabilityPresenter(
                userAccount!!,
                Injection.provideDocumentNotificationsRepository(this),
                addEditReachabilityFragment
            )
        } else {
            finish()
        }
    }

    /**
     * When editing can be abandoned, up behaves like back. Otherwise it shows the confirmation and
     * returns false, so no up navigation happens.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (addEditReachabilityFragment.canAbortEditing()) {
            onBackPressed()
            return true
        } else {
            addEditReachabilityFragment.confirmationExitDialog()
            return false
        }
    }

    /**
     * A back key with unsaved edits never reaches super, so the system back action is skipped. The
     * dialog opens only on ACTION_DOWN, so one press, with its down and up events, shows it once.
     * All other keys go to super unchanged.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && !addEditReachabilityFragment.canAbortEditing()) {
            if (event.action == KeyEvent.ACTION_DOWN) addEditReachabilityFragment.confirmationExitDialog()
            return false
        } else {
            return super.dispatchKeyEvent(event)
        }
    }
}
