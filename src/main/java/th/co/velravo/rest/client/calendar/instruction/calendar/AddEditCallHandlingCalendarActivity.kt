/*
 * Opens the add/edit screen for a call-handling calendar. It reads a user account, calendar
 * account, calendar and call-handling calendar from intent extras and passes them to a fragment as
 * arguments. It then builds a presenter that joins that fragment with the excuse and calendar
 * repositories. If the account extra is missing, the activity finishes at once.
 */
package th.co.velravo.rest.client.calendar.instruction.calendar

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import de.miverix.android.R
import de.miverix.android.databinding.ActivityCalendarInstructionBinding

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditCallHandlingCalendarActivity : BaseActivity() {

    private lateinit var binding: ActivityCalendarInstructionBinding
    var presenter: AddEditCallHandlingCalendarPresenter? = null

    companion object {
        /**
         * The extra keys written here must match the keys read in onCreate, or the screen closes
         * without content.
         */
        fun newIntent(context: Context, userAccount: UserAccount, calendarAccount: CalendarAccount,
                      calendar: Calendar, callHandlingCalendar: CallHandlingCalendar): Intent {
            val intent = Intent(context, AddEditCallHandlingCalendarActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("extra_calendar_account", calendarAccount)
            intent.putExtra("extra_calendar", calendar)
            intent.putExtra("extra_call_handling_calendar", callHandlingCalendar)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarInstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        // Dragging on the hauler view is switched off for this screen.
        binding.haulerView.setDragEnabled(false)
        // Two is Android's landscape orientation constant; the screen locks to the orientation it
        // opened in, keeping the sensor's choice of landscape side.
        val orientation = if (resources.configuration.orientation == 2) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // If the platform refuses the request, the stack trace is printed and the activity stays
        // in its current orientation.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        val hasExtra = intent.hasExtra("intent_extra_account")
        if (hasExtra) {
            // The forced unwrap holds because the account extra was just found; the other three
            // values may be absent and are cast as nullable.
            val userAccount = intent.extras!!["intent_extra_account"] as UserAccount
            val calendarAccount = intent.extras!!["extra_calendar_account"] as CalendarAccount?
            val calendar = intent.extras!!["extra_calendar"] as Calendar?
            val callHandlingCalendar = intent.extras?.get("extra_call_handling_calendar") as CallHandlingCalendar?

            val addPredefinedTextFragment = supportFragmentManager
                    .findFragmentById(R.id.contentFrame) as AddEditCallHandlingCalendarFragment?
            val fragment = addPredefinedTextFragment ?: AddEditCallHandlingCalendarFragment.newInstance()
            if (addPredefinedTextFragment == null) {
                // This runs only when no fragment is in contentFrame yet. After recreation the
                // restored fragment is kept and gets a new presenter below.
                val argument = Bundle()
                // Argument keys reuse the intent keys; the two flags are fixed for this entry
                // point as not coming from the navigation bar and as standard.
                argument.putParcelable("intent_extra_account", userAccount)
                argument.putParcelable("extra_calendar_account", calendarAccount)
                argument.putParcelable("extra_calendar", calendar)
                argument.putParcelable("extra_call_handling_calendar", callHandlingCalendar)
                argument.putBoolean("extra_is_from_nav_bar", false)
                argument.putBoolean("extra_is_standard", true)
                fragment.arguments = argument
                this.replaceFragmentInActivity(
                        fragment,
                        R.id.contentFrame
                )
            }
                // This runs on every onCreate, including after recreation.
                val excuseRepository = Injection.provideExcusePhraseRepository(this)
                val calendarRepository = Injection.provideCalendarRepository(this)
                // The fragment, whether new or restored, is cast to the contract's view, so it
                // must implement that interface.
                this.presenter = AddEditCallHandlingCalendarPresenter(
                        fragment as AddEditCallHandlingCalendarContract.View,
                        this.baseContext,
                        userAccount,
                        excuseRepository,
                        calendarRepository
                )
        } else if (hasExtra.not()) {
            // Without a user account there is nothing to edit, so the screen closes.
            finish()
        }
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
