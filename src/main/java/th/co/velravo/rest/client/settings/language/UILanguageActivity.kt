/*
 * Opens the UI language screen for one account. newIntent packs the account into the intent, and
 * onCreate reads it back under the same key. onCreate then places or reuses the fragment in the
 * content frame and ties a presenter to it. Without the account extra, the activity closes before
 * it builds any fragment.
 */
package th.co.velravo.rest.client.settings.language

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

class UILanguageActivity : BaseActivity() {

    companion object {
        /**
         * The extra key must match the one onCreate reads. CLEAR_TOP brings an existing instance
         * of this screen forward and drops the activities above it.
         */
        fun newIntent(
            context: Context,
            userAccount: UserAccount
        ): Intent {
            return Intent(context, UILanguageActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_ui_language)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.ui_language)
        }
        // Orientation is locked to the one at creation. Landscape becomes sensor landscape, so
        // either landscape side works, and anything else becomes portrait.
        this.requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val account: UserAccount?

        if (intent.hasExtra("intent_extra_account")) {
            account = intent.extras!!.getParcelable("intent_extra_account")
        } else {
            // The return stops the fragment and presenter from being set up with no account.
            finish()
            return
        }

        // A fragment the manager already holds is reused, and only a new one gets arguments;
        // either one gets a presenter.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as UILanguageFragment?
        if (fragment == null) {
            fragment = UILanguageFragment.newInstance()
            replaceFragmentInActivity(fragment, R.id.contentFrame)

            val arguments = Bundle()
            arguments.putParcelable("intent_extra_account", account)
            fragment.setArguments(arguments)
        }
        // The presenter's init sets itself as the fragment's presenter, so this object need not be
        // kept. A new one is built on each onCreate.
        UILanguagePresenter(
            fragment,
            Injection.provideNavigationMenuRepository(this)
        )
    }

    /**
     * Makes the toolbar's up arrow act like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
