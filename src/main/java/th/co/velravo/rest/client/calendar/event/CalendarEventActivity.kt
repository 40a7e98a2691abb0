/*
 * Hosts the calendar event screen, and it needs the UserAccount extra that newIntent puts under
 * "intent_extra_account". Without that extra it finishes at once. With it, it reuses or adds a
 * CalendarEventFragment in contentFrame and builds a CalendarEventPresenter from the fragment, the
 * account and the repository given by Injection.
 */
package th.co.velravo.rest.client.calendar.event

import android.content.Context
import android.content.Intent
import android.os.Bundle

import de.miverix.android.R
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.common.ui.BaseFragment

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarEventActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_event)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = "Calendar Event"
        }

        val hasExtra = intent.hasExtra("intent_extra_account")
        if (hasExtra) {
            intent.hasExtra("EVENT_DATA")
            // The cast throws if the extra is null or is not a UserAccount.
            val userAccount = intent.extras!!.get("intent_extra_account") as UserAccount

            // A fragment is built only when contentFrame holds no fragment yet; a presenter is
            // built for the fragment either way.
            val calendarEventFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as CalendarEventFragment?
                    ?: CalendarEventFragment.newInstance().also {
                        replaceFragmentInActivity(it, R.id.contentFrame)
                    }

            // The presenter is built on every onCreate, including recreation, and is not stored in
            // a field here.
            CalendarEventPresenter(
                    calendarEventFragment,
                    userAccount,
                    Injection.provideCalendarRepository(this)
            )
        } else if (!hasExtra) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to the fragment in fragment_placeholder, if there is one, before the
        // superclass sees it.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_placeholder) as BaseFragment?
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Only the account is put into the intent, so the event argument does not reach the
         * activity.
         */
        fun newIntent(context: Context, userAccount: UserAccount, event: IEvent? = null): Intent {
            val intent = Intent(context, CalendarEventActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // CLEAR_TOP means that if this activity is already in the task, the activities above
            // it are closed and that instance is reused.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
