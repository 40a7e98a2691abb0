/*
 * Shows a day view of calendar events for the user account passed in the launching intent.
 * newIntent stores the account under "intent_extra_account", and onCreate reads it back with the
 * same key. onCreate then reuses or adds a DayViewFragment in contentFrame and links it to a new
 * DayViewPresenter built with repositories from Injection. If the extra is missing, the activity
 * closes at once. Title and date callbacks from the listener interfaces are accepted but do
 * nothing.
 */
package th.co.velravo.rest.client.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import de.miverix.android.common.interfaces.OnDateChangedListener
import de.miverix.android.common.interfaces.OnTitleChangedListener

import org.joda.time.DateTime

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.dayview.DayViewFragment
import th.co.velravo.rest.client.calendar.dayview.DayViewPresenter
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarActivity : BaseActivity(), OnTitleChangedListener, OnDateChangedListener {
    /**
     * Titles received here are ignored, so the toolbar keeps the "Calendar" title set in onCreate.
     */
    override fun updateTitle(title: String?) {
    }

    /**
     * Date changes received through this listener have no effect on the activity.
     */
    override fun onDate(dateTime: DateTime?) {
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent =
            Intent(context, CalendarActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra; the key must stay identical
                // to the one onCreate checks, or the activity finishes immediately.
                putExtra("intent_extra_account", userAccount as Parcelable)
                // With CLEAR_TOP, if this activity already exists in the task, the activities
                // above it are removed instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(de.miverix.android.R.layout.activity_calendar)

        setupActionBar(de.miverix.android.R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            title = "Calendar"
        }

        if (intent.hasExtra("intent_extra_account")) {
            // extras cannot be null here because hasExtra just returned true; a stored value that
            // is not a UserAccount would throw ClassCastException.
            val userAccount = intent.extras!!.get("intent_extra_account") as UserAccount
            // Only create the day view when no fragment is attached yet
            val dayViewFragment = supportFragmentManager.findFragmentById(de.miverix.android.R.id.contentFrame) as DayViewFragment?
                ?: DayViewFragment.newInstance().also { newFragment ->
                    replaceFragmentInActivity(newFragment, de.miverix.android.R.id.contentFrame)
                }
            // The presenter is created for the new or restored fragment, so it receives the
            // same account and repositories each time a day view is set up.
            DayViewPresenter(
                this,
                dayViewFragment,
                userAccount,
                Injection.provideEventRepository(this),
                Injection.provideCalendarRepository(this),
                Injection.provideAccountManager(this)
            )
        } else {
            // With no account there is nothing to load, so the screen closes before any fragment
            // or presenter is created.
            finish()
        }
    }

    /**
     * Up behaves exactly like Back, so it returns to whichever screen opened this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
