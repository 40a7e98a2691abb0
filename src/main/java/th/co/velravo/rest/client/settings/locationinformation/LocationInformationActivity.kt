/*
 * Hosts a location information screen for one user account. onCreate reads the account from the
 * launch intent and closes the screen when the extra is absent; otherwise it attaches a fragment
 * and builds a new presenter for it. Up navigation and the hardware back key both ask the fragment
 * whether editing can be abandoned, and show its exit confirmation instead of leaving when it
 * cannot. newIntent builds the launch intent, carrying the account extra that onCreate expects.
 */
package th.co.velravo.rest.client.settings.locationinformation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class LocationInformationActivity : BaseActivity() {

    /**
     * Assigned in onCreate, to the new or the restored fragment. The up and back handlers below
     * read it.
     */
    lateinit var locationInformationFragment: LocationInformationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_information)

        // Set up the toolbar.
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.location_info)
        }

        // Keeps the current orientation: landscape maps to sensor landscape, which allows either
        // landscape side, and anything else locks to portrait.
        val orientation = if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Changing Screen orientation
        try {
            // If setting the orientation throws IllegalStateException, the exception is only
            // printed and creation goes on.
            requestedOrientation = orientation
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }

        val isAccountExist = intent.hasExtra(INTENT_EXTRA_ACCOUNT)

        val account = when {
            // hasExtra was checked just above, so extras is non-null here, though the parcelable
            // itself is typed nullable.
            isAccountExist -> this.intent.extras!!.getParcelable<UserAccount>(INTENT_EXTRA_ACCOUNT)
            else -> {
                // If account is not exist then close page
                finish()
                // Returning skips the fragment and presenter setup for a screen that is already
                // finishing.
                return
            }
        }

        // After recreation the fragment manager restores the fragment, so it is created only on
        // first creation; either one gets a presenter and is stored below.
        var locationInformationFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as LocationInformationFragment?
        when (locationInformationFragment) {
            null -> {
                locationInformationFragment = LocationInformationFragment.newInstance()
                replaceFragmentInActivity(locationInformationFragment, R.id.contentFrame)

                val intent = Bundle()
                intent.putParcelable(INTENT_EXTRA_ACCOUNT, account)

                // Only a newly created fragment is given the account arguments; a restored
                // fragment keeps the arguments saved with it.
                locationInformationFragment.arguments = intent
            }
        }
        // The presenter is assigned here rather than restored, so a new one is built on every
        // onCreate, including after recreation.
        locationInformationFragment!!.presenter = LocationInformationPresenter(this, locationInformationFragment)
        this.locationInformationFragment = locationInformationFragment
    }

    override fun onSupportNavigateUp(): Boolean {
        // When editing cannot be abandoned, the confirmation dialog is shown and false is
        // returned, so up navigation does not happen.
        if (!locationInformationFragment.canAbortEditing()) {
            locationInformationFragment.confirmationExitDialog()
            return false
        }else{
            onBackPressed()
            return true
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While editing cannot be abandoned, back is swallowed for both down and up events, but
        // the dialog opens only on ACTION_DOWN, so one press shows it once.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && !locationInformationFragment.canAbortEditing()) {
            if (event.action == KeyEvent.ACTION_DOWN) locationInformationFragment.confirmationExitDialog()
            return false
        }
        return super.dispatchKeyEvent(event)
    }


    companion object {

        /**
         * Intent extra for ACCOUNT Object
         */
        private const val INTENT_EXTRA_ACCOUNT = "intent_extra_account"

        /**
         * call company location information screen
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, LocationInformationActivity::class.java)
            intent.putExtra(INTENT_EXTRA_ACCOUNT, userAccount)
            // With CLEAR_TOP, if this activity already runs in the task, the activities above it
            // are closed instead of a second copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

    }

}
