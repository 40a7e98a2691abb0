/*
 * Hosts the calendars screen. It reads a calendar account and a user account from the launching
 * intent, places a CalendarsFragment in the content frame, and links it to a CalendarsPresenter
 * backed by a lazily built repository. Without both extras the screen closes at once. Orientation
 * is locked to the one the device reports at creation.
 */
package th.co.velravo.rest.client.calendar.setting.calendars

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarsActivity : BaseActivity() {

    private lateinit var userAccount: UserAccount

    /**
     * Built on first use, which happens when the presenter is created below.
     */
    private val calendarRepository: CalendarRepository by lazy {
        Injection.provideCalendarRepository(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_calendar_instruction)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Locks the orientation in effect at creation. Landscape still lets the sensor flip
        // between the two landscape sides, and anything else is fixed to portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        when {
            // hasExtra returning true means extras is non-null, so the !! holds. A value of
            // another type would make the cast throw.
            intent.hasExtra("intent_extra_account") && intent.hasExtra("extra_calendar") -> {
                val calendarAccount = intent.extras!!["extra_calendar"] as CalendarAccount
                userAccount = intent.extras!!["intent_extra_account"] as UserAccount

                // After recreation the fragment manager restores the fragment, so a new fragment
                // is made only when none exists yet; the presenter is made for either.
                var calendarsFragment = supportFragmentManager
                    .findFragmentById(R.id.contentFrame) as CalendarsFragment?
                if (calendarsFragment == null) {
                    calendarsFragment = CalendarsFragment.newInstance()
                    replaceFragmentInActivity(
                        calendarsFragment, R.id.contentFrame
                    )
                }

                // Create the presenter
                CalendarsPresenter(
                    this, userAccount, calendarRepository, calendarAccount, calendarsFragment
                )
            }
            // A missing account or a missing calendar both end the activity, so these two branches
            // act the same.
            !intent.hasExtra("intent_extra_account") -> {
                finish()
            }
            else -> finish()
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


}
