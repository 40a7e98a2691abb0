/*
 * Hosts the appointment-calendar edit screen. It sets up the toolbar and orientation, then places
 * or reuses an EditAppointmentMakingFragment in contentFrame and wires it to a new presenter. The
 * account and calendar id come in as extras built by newIntent; without the account extra the
 * activity finishes at once. The fragment gets the account through its arguments, but gets the
 * calendar id and presenter through direct property writes, so these two are set again on every
 * onCreate.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class EditAppointmentMakingActivity : BaseActivity() {

    /**
     * Assigned only when the account extra is present; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editAppointmentMakingFragment: EditAppointmentMakingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_making)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.appointment_setting_edit_appointment))
        }
        // Keep landscape when started in landscape, otherwise use portrait
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Allows either landscape direction, following the sensor.
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        val hasAccountIntent = intent.hasExtra("intent_extra_account")
        if (hasAccountIntent) {
            // The !! relies on hasExtra above having found an extra, so extras is non-null here.
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            // Falls back to 0 when the calendar id extra is missing.
            val appointmentCalendarId = intent.extras!!.getInt(
                    "appointment_calendar_id",
                    0
            )
            // A fragment already in contentFrame after recreation is reused. Arguments are set
            // only on a freshly created one; calendar id and presenter on either.
            var editAppointmentMakingFragment = this.supportFragmentManager.findFragmentById(R.id.contentFrame) as EditAppointmentMakingFragment?
            if (editAppointmentMakingFragment == null) {
                // Create the fragment
                editAppointmentMakingFragment = EditAppointmentMakingFragment.newInstance()
                this.replaceFragmentInActivity(editAppointmentMakingFragment, R.id.contentFrame)
                val bundle = Bundle().apply {
                    putParcelable("intent_extra_account", account)
                }
                editAppointmentMakingFragment.arguments = bundle
            }
            editAppointmentMakingFragment.appointmentCalendarId = appointmentCalendarId
            // A new presenter bound to the application context is built on every onCreate,
            // including after recreation.
            editAppointmentMakingFragment.presenter =
                    EditAppointmentMakingPresenter(applicationContext, editAppointmentMakingFragment)
            this.editAppointmentMakingFragment = editAppointmentMakingFragment
        } else {
            if (!hasAccountIntent) {
                finish()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like back.
        onBackPressed()
        return true
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount, appointmentCalendarId: Int): Intent {
            return Intent(context, EditAppointmentMakingActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                putExtra("appointment_calendar_id", appointmentCalendarId)
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are cleared instead of a second copy being stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

}
