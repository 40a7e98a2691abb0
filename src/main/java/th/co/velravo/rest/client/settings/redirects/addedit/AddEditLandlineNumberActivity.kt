/*
 * Hosts the add-or-edit screen for a landline number. `newIntent` packs a user account and an
 * optional number into extras. `onCreate` reads those extras, sets the title, reuses or creates
 * the fragment and connects a presenter to it. The activity also intercepts both the up button and
 * the back key so that an unsaved edit first asks for confirmation.
 */
package th.co.velravo.rest.client.settings.redirects.addedit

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
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditLandlineNumberActivity : BaseActivity() {

    companion object {
        /**
         * If [LandlineNumber] is provided in the extras, the [AddEditLandlineNumberFragment]
         * shall be started to modify that [LandlineNumber].
         * if [LandlineNumber] is not provided in the extras start a [AddEditLandlineNumberFragment]
         * for adding a new [LandlineNumber].
         */
        fun newIntent(context: Context, userAccount: UserAccount, landlineNumber: LandlineNumber? = null) =
            Intent(context, AddEditLandlineNumberActivity::class.java).apply {
                // These extra keys must match the ones read in `onCreate` and copied into the
                // fragment arguments.
                putExtra("intent_extra_account", userAccount)
                // A null number means the screen opens in add mode, because `onCreate` picks the
                // title based on whether this extra is present.
                putExtra("intent_extra_landline_number", landlineNumber)
                // If an instance of this activity is already in the task, the activities above it
                // are cleared.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    /**
     * This is set only when the account extra is present. The up and back handlers use it.
     */
    lateinit var addEditLandlineNumberFragment: AddEditLandlineNumberFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_landline_number)

        // Locks the orientation to the one in effect at creation. Landscape allows either
        // landscape direction, and every other orientation becomes portrait.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Only the account extra is required here, because the landline number is optional.
        val hasExtras = intent.hasExtra("intent_extra_account")
        if (hasExtras) {
            val userAccount: UserAccount? = intent.extras?.getParcelable("intent_extra_account")
            val landlineNumber: LandlineNumber? = intent.extras?.getParcelable("intent_extra_landline_number")

            setupActionBar(R.id.toolbar) {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                title = landlineNumber?.let {
                    getString(R.string.edit_landline_number)
                } ?: getString(R.string.add_landline_number)
            }
            // After recreation the existing fragment is reused. In that case no arguments are set,
            // but it gets a new presenter as a new fragment does.
            addEditLandlineNumberFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame)
                    as AddEditLandlineNumberFragment? ?: AddEditLandlineNumberFragment.newInstance().also {
                    replaceFragmentInActivity(it, R.id.contentFrame)
                    // The arguments use the same keys as the intent extras. Only a newly created
                    // fragment receives them, as the comment above notes.
                    it.arguments = Bundle().also { bundle ->
                        bundle.putParcelable("intent_extra_account", userAccount)
                        bundle.putParcelable("intent_extra_landline_number", landlineNumber)
                    }
                }

            // The presenter is not stored here. It is given the repository and the fragment as its
            // view.
            AddEditLandlineNumberPresenter(
                Injection.providePhoneServiceRepository(this),
                addEditLandlineNumberFragment
            )
        } else {
            // This branch is reached only when the account extra is missing, so the activity
            // always closes here.
            if (!hasExtras) finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // If editing can be abandoned, up behaves like back and returns true. Otherwise the
        // confirmation dialog is shown and false is returned.
        return if (addEditLandlineNumberFragment.canAbortEditing()) {
            onBackPressed()
            true
        } else {
            addEditLandlineNumberFragment.confirmationExitDialog()
            false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && !addEditLandlineNumberFragment.canAbortEditing()) {
            // The dialog is shown only on ACTION_DOWN, so each back press opens it once and not
            // again on ACTION_UP. Returning without calling super keeps the back press away from
            // the default handling.
            if (event.action == KeyEvent.ACTION_DOWN) addEditLandlineNumberFragment.confirmationExitDialog()
            return false
        }
        // All other keys, and back when editing can be abandoned, go through the default handling.
        return super.dispatchKeyEvent(event)
    }
}
