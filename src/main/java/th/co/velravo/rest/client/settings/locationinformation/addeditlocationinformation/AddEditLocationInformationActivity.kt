/*
 * Hosts the add or edit location screen: newIntent packs the account, mode, ids and flags as
 * extras, and onCreate reads them back, sets the title, fixes the orientation, finds or creates
 * the fragment and gives it a new presenter and the extra values. The toolbar up button and the
 * hardware back key both ask the fragment whether editing can be dropped, and show its exit dialog
 * instead of leaving when it cannot.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation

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

class AddEditLocationInformationActivity : BaseActivity() {

    private var addEditLocationInformationFragment: AddEditLocationInformationFragment? = null

    companion object {
        const val COMPANY_LOCATION_ID = "company_location_id"

        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            mode: String,
            companyLocationId: Int?,
            isHadBefore: Boolean,
            isHadOne: Boolean,
            mainCompanyLocationId: Int?,
            isFromOBA: Boolean) = Intent(context, AddEditLocationInformationActivity::class.java)
            .putExtra("intent_extra_account", userAccount)
            .putExtra("mode", mode)
            .putExtra(COMPANY_LOCATION_ID, companyLocationId)
            .putExtra("isHadBefore", isHadBefore)
            .putExtra("isHadOne", isHadOne)
            .putExtra("mainCompanyLocationId", mainCompanyLocationId)
            .putExtra("from_oba", isFromOBA)
            .apply {
                // Assigning flags replaces any flags set earlier; clear-top removes the activities
                // above an existing instance of this screen in the task.
                this@apply.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_location_information)
        // Callers are expected to build the intent through newIntent so extras exist; the non-null
        // assertion throws otherwise.
        val bundle = intent.extras!!
        val mode = bundle.getString("mode")
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
           // Only the exact mode "add_location" gives the add title; any other value, including a
           // missing one, gives the edit title.
           val getMode = when(mode) {
                "add_location" -> getString(R.string.add_new_location)
                else -> getString(R.string.edit_location) }
            setTitle(getMode)
        }
        // Locks the screen to the orientation it opened in: landscape becomes sensor landscape, so
        // it can still flip between the two landscape sides, and every other value becomes
        // portrait.
        val orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // If the platform refuses the request, the error is only printed and the screen keeps its
        // current orientation.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        val account: UserAccount?
        if (intent.hasExtra("intent_extra_account")) {
            account = bundle.getParcelable("intent_extra_account")
            // The ids are read as nullable values, so a null or missing id stays null.
            val companyLocationId: Int? = bundle.get(COMPANY_LOCATION_ID) as Int?
            val isHadBefore = bundle.getBoolean("isHadBefore")
            val isHadOne = bundle.getBoolean("isHadOne")
            val mainCompanyId: Int? = bundle.get("mainCompanyLocationId") as Int?
            val isOBA = bundle.getBoolean("from_oba")
            // After recreation the fragment manager restores the fragment, so a new one is built
            // only when none is present; the presenter and fields are set on either one.
            var addEditLocationInformationFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddEditLocationInformationFragment?
            if (addEditLocationInformationFragment == null) {
                addEditLocationInformationFragment = AddEditLocationInformationFragment.newInstance()
                replaceFragmentInActivity(addEditLocationInformationFragment, R.id.contentFrame)

                // Arguments are only set on a new fragment; a restored fragment keeps the
                // arguments it was saved with.
                val args = Bundle()
                args.putParcelable("intent_extra_account", account)
                addEditLocationInformationFragment.arguments = args
            }

            // Create the presenter
            addEditLocationInformationFragment.presenter =
                AddEditLocationInformationPresenter(this, addEditLocationInformationFragment)

            addEditLocationInformationFragment.mode = mode ?: "add_location"
            addEditLocationInformationFragment.companyLocationId = companyLocationId
            addEditLocationInformationFragment.isHasBefore = isHadBefore
            addEditLocationInformationFragment.isHasOne = isHadOne
            addEditLocationInformationFragment.mainCompanyLocationId = mainCompanyId
            addEditLocationInformationFragment.fromOBA = isOBA
            // Kept so the up and back handlers below can ask this fragment about unsaved edits.
            this.addEditLocationInformationFragment = addEditLocationInformationFragment

        } else if (!intent.hasExtra("intent_extra_account")) {
            // Without an account there is nothing to show, so the screen closes.
            finish()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // The check is "== false", so a missing fragment gives null, which is not false, and
        // navigation goes ahead; only a fragment that reports it cannot abort blocks it.
        if (addEditLocationInformationFragment?.canAbortEditing() == false) {
            addEditLocationInformationFragment?.confirmationExitDialog()
            // disable back button firing onBackPressed
            return false
        }
        onBackPressed()
        return true

    }

    /**
     * When editing cannot be dropped, the back event is returned unhandled without reaching super,
     * so the normal back handling and onBackPressed never run.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (addEditLocationInformationFragment?.canAbortEditing() == false) {
                // One key press sends both a down and an up event; showing the dialog only on down
                // keeps a single press from opening it twice.
                if (event.action == KeyEvent.ACTION_DOWN) addEditLocationInformationFragment?.confirmationExitDialog()
                // disable back button firing onBackPressed
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
