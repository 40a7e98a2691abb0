/*
 * Shows the analytics consent screen for an account passed by newIntent: it puts
 * GoogleAnalyticsFragment into contentFrame with that account as its arguments and builds a
 * GoogleAnalyticsPresenter that attaches itself to the fragment. Without the account extra the
 * activity finishes at once, and the toolbar's up arrow acts as back.
 */
package th.co.velravo.rest.client.settings.privacy

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class GoogleAnalyticsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(de.miverix.android.R.layout.new_activity_google_analytics)

        setupActionBar(de.miverix.android.R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(de.miverix.android.R.string.google_anylytics))
        }

        // Fixes rotation at creation: landscape becomes sensor landscape, so either landscape side
        // still works, and any other orientation becomes portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        if (intent.hasExtra("intent_extra_account")) {
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")


            // Reuses a fragment already in contentFrame, as after recreation; only when none is
            // found are a fragment, its arguments and its presenter created.
            var googleAnalyticsFragment =
                supportFragmentManager.findFragmentById(de.miverix.android.R.id.contentFrame) as GoogleAnalyticsFragment?
            if (googleAnalyticsFragment == null) {
                // Create the fragment
                googleAnalyticsFragment = GoogleAnalyticsFragment.newInstance()

                this@GoogleAnalyticsActivity.replaceFragmentInActivity(
                    googleAnalyticsFragment, de.miverix.android.R.id.contentFrame
                )

                val fragmentBundle = Bundle()
                fragmentBundle.putParcelable("intent_extra_account", account)
                googleAnalyticsFragment.arguments = fragmentBundle

                //Create presenter
                GoogleAnalyticsPresenter(googleAnalyticsFragment)
            }

        } else {
            finish()
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {

        /**
         * The extra key must match the one onCreate reads; FLAG_ACTIVITY_CLEAR_TOP brings back an
         * instance already in the task by clearing the activities above it.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, GoogleAnalyticsActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
