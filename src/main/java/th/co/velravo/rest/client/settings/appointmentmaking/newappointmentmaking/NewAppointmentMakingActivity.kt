/*
 * Hosts the screen for creating or editing an appointment calendar for the user account carried in
 * the launching intent. onCreate reads the account and a calendar id, titles the screen by that
 * id, and binds a NewAppointmentMakingPresenter to the NewAppointmentMakingFragment in
 * contentFrame, whether that fragment is newly built or already present. The fragment is kept in a
 * field, and up-navigation later asks it whether to show an exit confirmation. Touch dispatch
 * clears input focus and dismisses tooltips before normal handling, and newIntent builds the two
 * extras that onCreate expects.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.RelativeLayout

import com.google.android.material.textfield.TextInputEditText

import de.miverix.android.R
import de.miverix.android.common.interfaces.DismissTooltipFragment

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class NewAppointmentMakingActivity : BaseActivity() {

    /**
     * Set only in onCreate, and only when the intent carries the account extra;
     * onSupportNavigateUp reads it.
     */
    lateinit var newAppointmentMakingFragment: NewAppointmentMakingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_appointment_making)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Locks the screen to the orientation it opened in: landscape becomes sensor landscape,
        // and any other orientation becomes portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val hasUserAccount = intent.hasExtra("intent_extra_account")
        if (hasUserAccount) {
            val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            // A missing id reads as 0, which marks a new calendar and gives the new-appointment
            // title; any other value, such as 12, gives the edit title.
            val appointmentCalendarId = intent.extras?.getInt("appointment_calendar_id", 0)!!
            title = if (appointmentCalendarId != 0){
               getString(R.string.appointment_setting_edit_appointment)
            }else{
                getString(R.string.appointment_setting_new_appointment)
            }
            // A fragment is built only when contentFrame is empty, so a fragment already in the
            // frame is not replaced; either one is wired to a presenter.
            var presenter: NewAppointmentMakingPresenter?
            if ((supportFragmentManager.findFragmentById(R.id.contentFrame) as NewAppointmentMakingFragment?) == null) {
                val fragmentFactory: NewAppointmentMakingFragment =
                    NewAppointmentMakingFragment.newInstance()
                replaceFragmentInActivity(fragmentFactory, R.id.contentFrame)
                val temp = Bundle()
                temp.putParcelable("intent_extra_account",userAccount)
                fragmentFactory.arguments = temp
                // The presenter is null when the parcelable account reads as null, and the
                // fragment is then left without one.
                presenter =
                    (if (userAccount != null) NewAppointmentMakingPresenter(
                        applicationContext,
                        userAccount,
                        fragmentFactory,
                        Injection.provideNavigationMenuRepository(this)
                    ) else null) as NewAppointmentMakingPresenter?
                fragmentFactory.presenter = presenter
                newAppointmentMakingFragment = fragmentFactory
                newAppointmentMakingFragment.appointmentCalendarId = appointmentCalendarId
            } else {
                newAppointmentMakingFragment =
                    supportFragmentManager.findFragmentById(R.id.contentFrame) as NewAppointmentMakingFragment
                // The restored fragment gets a presenter and the calendar id as a new one does.
                newAppointmentMakingFragment.presenter = if (userAccount != null) NewAppointmentMakingPresenter(
                    applicationContext,
                    userAccount,
                    newAppointmentMakingFragment,
                    Injection.provideNavigationMenuRepository(this)
                ) else null
                newAppointmentMakingFragment.appointmentCalendarId = appointmentCalendarId
            }
        } else if (!hasUserAccount) {
            // Without the account extra, no fragment or presenter is set up and the activity
            // closes.
            finish()
        }
    }


    @SuppressLint("RestrictedApi")
    override fun onSupportNavigateUp(): Boolean {
        // When canAbortEditing returns true, the confirmation dialog is shown and false is
        // returned so the activity stays open; otherwise the normal back action runs.
        if (newAppointmentMakingFragment.canAbortEditing()) {
            newAppointmentMakingFragment.confirmationExitDialog()
            return false
        }
        onBackPressed()
        return true
    }

    // Touching outside the focused input clears its focus and hides the keyboard; any open tooltips are dismissed.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the touch-down that starts a gesture is inspected.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is TextInputEditText || v is AutoCompleteTextView || v is RelativeLayout) {
                val outRect = Rect()
                // Compares the raw touch point with the focused view's global visible rect; a
                // touch inside it leaves focus and keyboard unchanged.
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            // Every fragment implementing DismissTooltipFragment is dismissed on each touch-down,
            // whether the touch lands inside or outside the focused view.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is DismissTooltipFragment) {
                    fragment.dismiss()
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(event)
    }
    companion object {
        fun newIntent(context: Context, userAccount: UserAccount, appointmentCalendarId: Int) = Intent(context, NewAppointmentMakingActivity::class.java).apply {
            putExtra("intent_extra_account", userAccount)
            putExtra("appointment_calendar_id", appointmentCalendarId)
            // With CLEAR_TOP, an instance already in the task is brought forward and the
            // activities above it are removed.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }
}
