/*
 * Hosts the appointment-making screen: it reads a UserAccount from the "intent_extra_account"
 * extra and shows AppointmentMakingFragment in contentFrame. It then connects an
 * AppointmentMakingPresenter to that fragment. If the extra is missing, the activity closes
 * itself. Callers build the launching intent with newIntent, which stores the account under the
 * same key that onCreate reads.
 */
package th.co.velravo.rest.client.settings.appointmentmaking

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

class AppointmentMakingActivity : BaseActivity() {
    /**
     * Assigned only when the account extra is present, so reading it after an extra-less start
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appointmentMakingFragment: AppointmentMakingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_making)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.appointment_making)
        }

        // Locks orientation to whatever it is at creation: a landscape start may still flip
        // between the two landscape sides with the sensor, and any other start is fixed to
        // portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val hasExtra = intent.hasExtra("intent_extra_account")
        if (hasExtra) {
            val bundle = intent.extras
            // The extra may still hold null, which later leaves the fragment with no presenter.
            val userAccount: UserAccount? = bundle!!.getParcelable("intent_extra_account")

            // A fragment already in contentFrame is reused; only a newly created one gets
            // arguments below, and either one a presenter.
            var appointmentMakingFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as AppointmentMakingFragment?

            if (appointmentMakingFragment == null) {
                // Create the fragment
                appointmentMakingFragment = AppointmentMakingFragment.newInstance()
                replaceFragmentInActivity(appointmentMakingFragment, R.id.contentFrame)

                // The same account goes into the fragment's own arguments under the same key, so
                // the fragment can read it independently of the activity's intent.
                val extras = Bundle()
                extras.putParcelable("intent_extra_account", userAccount)
                appointmentMakingFragment.arguments = extras
            }

            // A new presenter is built on every onCreate, including after recreation, so a reused
            // fragment never keeps a presenter from the previous activity instance.
            appointmentMakingFragment.presenter = (
                if (userAccount != null)
                    AppointmentMakingPresenter(
                        userAccount,
                        applicationContext,
                        appointmentMakingFragment
                    )
                else null
            )

            this.appointmentMakingFragment = appointmentMakingFragment
        } else if (!hasExtra) {
            // Without an account the screen cannot work, so it closes at once.
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, AppointmentMakingActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // If an instance of this activity is already in the task, activities above it are
            // cleared.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
