/*
 * Hosts the fax-number screen for one UserAccount passed in the launch intent, and closes at once
 * when that extra is absent. onCreate sets up the toolbar, locks the orientation to the one the
 * device is in, and reuses or creates FaxNumbersFragment in the content frame. It then builds a
 * FaxNumbersPresenter from the phone-service and feedback repositories with that fragment.
 * newIntent builds the matching launch intent.
 */
package th.co.velravo.rest.client.settings.faxes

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
import th.co.velravo.rest.model.useraccount.UserAccount

class FaxNumbersActivity : BaseActivity() {

    lateinit var faxNumbersFragment: FaxNumbersFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fax_numbers)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.fax_numbers)
        }

        // Locks the orientation the screen was created in: started in landscape, it may still turn
        // between the two landscape directions by sensor; otherwise it stays portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        if (intent.hasExtra("intent_extra_account")) {
            // The !! holds because hasExtra returned true; the parcel itself may still be null,
            // hence the nullable cast.
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account") as UserAccount?

            // init fragment
            var fragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as FaxNumbersFragment?

            if (fragment == null) {
                // A fragment is built only when the fragment manager has none to restore; either
                // one gets a presenter below.
                fragment = FaxNumbersFragment.newInstance()
                replaceFragmentInActivity(fragment, R.id.contentFrame)

                // Only a newly built fragment gets the account in its arguments; a restored
                // fragment keeps the arguments it was saved with.
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                fragment.arguments = bundle
            }

            //init presenter
            val repo = Injection.providePhoneServiceRepository(this)
            val feedbackRepo = Injection.provideFeedbackRepository(this)

            FaxNumbersPresenter(repo, feedbackRepo, fragment)
            faxNumbersFragment = fragment
        } else {
            // Without an account there is nothing to show, so the screen closes and
            // faxNumbersFragment is never assigned.
            finish()
        }
    }

    /**
     * Makes the toolbar's up arrow act like the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, FaxNumbersActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are closed instead of a second copy being stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
