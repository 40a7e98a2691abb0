/*
 * Hosts the greeting screen for one UserAccount, passed in the "intent_extra_account" extra;
 * without that extra it finishes at once. It locks the orientation it started in, sets up the
 * toolbar and puts a GreetingFragment in contentFrame or reuses the one there. It then builds a
 * GreetingPresenter from the account, account manager, remote greetings source, customers
 * repository and fragment. Up navigation and the hardware Back key ask the fragment's
 * canAbortEditing. While editing cannot be abandoned, they show the fragment's confirmation dialog
 * instead of leaving.
 */
package th.co.velravo.rest.client.settings.greeting

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import de.miverix.android.R
import de.miverix.android.answerings.repo.GreetingsRemoteDataSource

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The activity of greeting message.
 */
class GreetingActivity : BaseActivity() {

    /**
     * Assigned only in onCreate's account branch, after the presenter is built.
     */
    lateinit var greetingFragment: GreetingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.greetings)
        }

        // Locks to the orientation at creation; landscape uses the sensor variant, so either
        // landscape side is allowed.
        val screenOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Setting the orientation can throw IllegalStateException; it is caught and logged so the
        // rest of setup still runs.
        try {
            requestedOrientation = screenOrientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        var account: UserAccount? = null
        val hasAccount = intent.hasExtra("intent_extra_account")
        if (hasAccount) {
            account = intent.extras!!.getParcelable("intent_extra_account")
            // Set up the fragment.
            var fragment: GreetingFragment? =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as GreetingFragment?
            if (fragment == null) {
                // Only a new fragment gets arguments here. A fragment already in contentFrame is
                // left as it is; either one gets a presenter below.
                fragment = GreetingFragment.newInstance()
                replaceFragmentInActivity(fragment, R.id.contentFrame)
                val b = Bundle()
                b.putParcelable("intent_extra_account", account)
                fragment.arguments = b
            }

            // Throws NullPointerException if the extra held no UserAccount; after this, account is
            // smart-cast to non-null for the presenter.
            account!!

            // Create the presenter
            val accountManager = Injection.provideAccountManager(this)
            val greetingRemoteData = GreetingsRemoteDataSource.getInstance(this)
            val customersRepo = Injection.provideCustomersRepository(this)

            // The presenter is not stored by the activity; the fragment passed last is its only
            // link here.
            GreetingPresenter(
                this,
                account,
                accountManager,
                greetingRemoteData,
                customersRepo,
                fragment
            )

            greetingFragment = fragment
        } else if (!hasAccount) {
            // Leaves greetingFragment unassigned, so no later setup runs.
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns true after a normal back; returns false when the confirmation dialog is shown
        // instead.
        if (greetingFragment.canAbortEditing()) {
            onBackPressed()
            return true
        }
        greetingFragment.confirmationExitDialog()
        return false
    }

    /**
     * If hardware keys pressed event fire.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is swallowed for both ACTION_DOWN and ACTION_UP while editing cannot be abandoned,
        // and the dialog opens only on down, so one press shows it once. Every other key, or Back
        // when abandoning is allowed, goes to normal dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!greetingFragment.canAbortEditing()) {
                if (event.action == KeyEvent.ACTION_DOWN) greetingFragment.confirmationExitDialog()
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        const val GREETING_COMPANY_NAME_KEY = "greeting_company_name_key"

        /**
         * [Intent] that starts the [GreetingActivity].
         *
         * @param context The context used to create the [Intent].
         * @return The [Intent]
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val answeringsIntent = Intent(context, GreetingActivity::class.java)
            answeringsIntent.putExtra("intent_extra_account", userAccount)

            // If this activity already runs in the task, activities above it are cleared instead
            // of stacking a new copy on top.
            answeringsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return answeringsIntent
        }
    }

}
