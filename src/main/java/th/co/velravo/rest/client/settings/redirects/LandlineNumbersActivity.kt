/*
 * Opens the landline number list for an account given by newIntent. The account goes into the
 * arguments of a LandlineNumbersFragment in contentFrame, a LandlineNumbersPresenter is built over
 * that fragment and the phone service repository from Injection, and the fragment is kept in a
 * field. Without the account extra the activity finishes.
 */
package th.co.velravo.rest.client.settings.redirects

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class LandlineNumbersActivity : BaseActivity() {

    /**
     * Assigned only when the account extra is present; on the finish() path it stays
     * uninitialised, and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var landlineNumbersFragment: LandlineNumbersFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(de.miverix.android.R.layout.activity_landline_numbers)

        setupActionBar(de.miverix.android.R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(de.miverix.android.R.string.landline_number))
        }

        // Locks rotation to the orientation at creation, allowing either landscape side in
        // landscape and fixing everything else to portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        if (intent.hasExtra("intent_extra_account")) {
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")

            // Reuses the fragment already in contentFrame after recreation, so the list is not
            // added twice; either one gets a presenter.
            var speedListFragment =
                supportFragmentManager.findFragmentById(de.miverix.android.R.id.contentFrame)
                        as LandlineNumbersFragment?

            if (speedListFragment == null) {
                // Create the fragment
                speedListFragment = LandlineNumbersFragment.newInstance()

                this@LandlineNumbersActivity.replaceFragmentInActivity(
                    speedListFragment,
                    de.miverix.android.R.id.contentFrame
                )

                // Arguments are set only on a new fragment; a reused one keeps the bundle it was
                // created with, which the fragment manager restores.
                val fragmentBundle = Bundle()
                fragmentBundle.putParcelable("intent_extra_account", account)
                speedListFragment.arguments = fragmentBundle
            }

            //Create presenter
            LandlineNumbersPresenter(
                Injection.providePhoneServiceRepository(this),
                speedListFragment
            )

            landlineNumbersFragment = speedListFragment

        } else {
            finish()
        }
    }


    /**
     * The toolbar's up arrow runs the back action; returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {

        /**
         * Sets the account under the key onCreate checks; FLAG_ACTIVITY_CLEAR_TOP clears the
         * activities above an instance already in the task.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, LandlineNumbersActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
