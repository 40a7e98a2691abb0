/*
 * Opens the call-handling calendar settings screen. newIntent packs a user account and three
 * boolean flags into intent extras. onCreate reads them back, sets up the toolbar and locks the
 * orientation. It then attaches a CallHandlingCalendarFragment to R.id.contentFrame and pairs it
 * with a CallHandlingCalendarPresenter built from the calendar repository and the account. The
 * same four key strings are used in newIntent, when reading the extras and in the fragment's
 * argument bundle, so a renamed key must change in all three places.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling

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

class CallHandlingCalendarActivity : BaseActivity() {

    companion object {
        /**
         * Each flag defaults to false, so a caller passes only the ones it needs; nothing stops
         * several from being true at once.
         */
        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            isAddingCalendarAccount: Boolean = false,
            isSetupCalendarWizard: Boolean = false,
            isManageCallHandlingCalendar: Boolean = false,
        ): Intent {
            val intent = Intent(context, CallHandlingCalendarActivity::class.java).apply {
                // UserAccount is Parcelable, since it is also passed to putParcelable below, and
                // onCreate reads it back under this same key.
                putExtra("intent_extra_account", userAccount)
                putExtra("present_add_calendar_account", isAddingCalendarAccount)
                putExtra("present_setup_calendar_wizard", isSetupCalendarWizard)
                putExtra("present_manage_call_handling_calendar", isManageCallHandlingCalendar)
            }
            return intent
        }
    }

    /**
     * Assigned only when the account extra is present; on the finish() path it stays unset, and
     * reading it then throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CallHandlingCalendarPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_call_handling_calendar)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.calendar_setting_menu_title)
        }

        // Locks the screen to the orientation it had at creation: landscape may still flip between
        // its two sides by sensor, and any other orientation is fixed to portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        if (intent.hasExtra("intent_extra_account")) {
            // The !! cannot fail because hasExtra returned true; the cast throws
            // ClassCastException if another type was stored under the key.
            val userAccount: UserAccount = intent.extras!!.get("intent_extra_account") as UserAccount
            // The safe call makes each flag a Boolean?, which is why the argument bundle below
            // falls back to false again.
            val isAddingCalendarAccount =
                intent.extras?.getBoolean("present_add_calendar_account", false)
            val isSetupCalendarWizard =
                intent.extras?.getBoolean("present_setup_calendar_wizard", false)
            val isManageCallHandlingCalendar =
                intent.extras?.getBoolean("present_manage_call_handling_calendar", false)
            val repository = Injection.provideCalendarRepository(applicationContext)
            // After recreation the fragment manager may already hold the fragment. A new fragment
            // and its arguments are created only when none is found.
            var view = supportFragmentManager.findFragmentById(R.id.contentFrame) as CallHandlingCalendarFragment?
            if (view == null) {
                view = CallHandlingCalendarFragment.newInstance()

                replaceFragmentInActivity(view, R.id.contentFrame)

                // The fragment gets the flags and the account only through this bundle, under the
                // same keys the activity received.
                val arguments = Bundle()
                arguments.putBoolean(
                    "present_add_calendar_account",
                    isAddingCalendarAccount ?: false
                )
                arguments.putBoolean("present_setup_calendar_wizard", isSetupCalendarWizard ?: false)
                arguments.putBoolean("present_manage_call_handling_calendar", isManageCallHandlingCalendar ?: false)
                arguments.putParcelable("intent_extra_account", userAccount)
                view.arguments = arguments
            }
            // A fragment restored after recreation gets a new presenter too.
            this.presenter =
                CallHandlingCalendarPresenter(view, repository, userAccount)
        } else if (!intent.hasExtra("intent_extra_account")) {
            // Without an account the screen cannot be built, so it closes and no presenter is
            // created.
            finish()
        }
    }

    /**
     * The Up arrow enabled in the action bar setup acts exactly like the back key, and returning
     * true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


}
