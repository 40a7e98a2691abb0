/*
 * Hosts the email list screen for the single user account passed in the launching intent. On
 * create it sets up the toolbar and locks the orientation it started in. With an account extra it
 * finds or creates the EmailServiceFragment in contentFrame and pairs it with a new
 * EmailServicePresenter. Without one it finishes at once. newIntent builds the intent this screen
 * expects.
 */
package th.co.velravo.rest.client.settings.emails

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

class EmailServiceActivity : BaseActivity() {

    lateinit var emailServiceFragment: EmailServiceFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_service)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.emails)
        }

        // Orientation is fixed for the rest of this activity's life: starting in landscape allows
        // either landscape side via the sensor, and anything else is locked to portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        val hasAccount = intent.hasExtra("intent_extra_account")
        // The `!!` relies on hasExtra having returned true, which implies the extras bundle
        // exists.
        val account: UserAccount? = if (hasAccount) intent.extras!!.getParcelable("intent_extra_account") else null

        if (hasAccount) {

            // A fragment already in contentFrame is reused as is; only a newly created one gets
            // arguments here, but either one gets a presenter.
            var result = supportFragmentManager.findFragmentById(R.id.contentFrame) as EmailServiceFragment?
            if (result == null) {
                result = EmailServiceFragment.newInstance()
                replaceFragmentInActivity(result, R.id.contentFrame)

                val args = Bundle()
                args.putParcelable("intent_extra_account", account)
                result.arguments = args
            }

            // The presenter is not kept here; its init block assigns itself to the fragment, which
            // holds the only reference. A fresh presenter is made on every onCreate, including
            // when an existing fragment is reused.
            EmailServicePresenter(
                Injection.provideEmailsRepository(this),
                result
            )
            emailServiceFragment = result
        } else if (!hasAccount) {
            finish()
        }
    }

    /**
     * The Up arrow behaves exactly like Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, EmailServiceActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // With CLEAR_TOP, an instance already in the task is brought forward and the
            // activities above it are cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
