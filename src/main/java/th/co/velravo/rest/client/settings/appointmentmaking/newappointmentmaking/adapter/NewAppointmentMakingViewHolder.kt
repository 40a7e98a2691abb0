/*
 * Inflates three step layouts and wraps each in its own RecyclerView view holder, then switches
 * each step between an expanded and a collapsed look. Each build function inflates one layout
 * against the parent without attaching it and passes the view to its holder. The holder's init
 * block looks up every child view once and stores it in a lateinit field. A caller then sets
 * isActive and isDone on a holder and calls updateView, which changes only visibility; nothing in
 * these classes changes the two flags on its own. All three holders share the same bullet, content
 * and blank-layout ids and the same updateView rules, and Summary also hides a vertical line.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.miverix.android.R

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom

/**
 * Singleton with no state of its own, so the build functions need no instance and give the same
 * result for the same inflater and parent.
 */
object NewAppointmentMakingViewHolder {
    // Functions to inflate each step layout and wrap it in its ViewHolder
    fun buildChooseCalendarViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ChooseCalendar {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        // Passing parent still lets the inflater build layout params of the parent's type, so the
        // root's layout_width and layout_height attributes take effect.
        val viewHolderLayout =
            layoutInflater.inflate(R.layout.setting_choose_calendar_appointment_making, parent, false)
        // The holder's init block runs inside this constructor call, so every child lookup happens
        // once here rather than on each bind.
        return ChooseCalendar(viewHolderLayout)
    }

    fun buildCreateConfigViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CreateConfig {
        // Same inflate-without-attach pattern. The configuration layout must contain every id that
        // CreateConfig's init block looks up.
        val viewHolderLayout =
            layoutInflater.inflate(R.layout.setting_create_config_appointment_making, parent, false)
        return CreateConfig(viewHolderLayout)
    }

    fun buildSummaryViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): Summary {
        // Summary's init also reads an id from a second R class, so this layout has to contain
        // that id as well as the ones from the imported R.
        val viewHolderLayout =
            layoutInflater.inflate(R.layout.setting_summary_appointment_making, parent, false)
        return Summary(viewHolderLayout)
    }

    // ViewHolder holding the views of the calendar selection step
    class ChooseCalendar(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Three bullet buttons live in the same row, and updateView decides which of them are
         * visible. None of them is ever set to GONE here, so each keeps its space in the layout.
         */
        lateinit var bulletActive: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton

        /**
         * contentLayout holds the step's body and blankLayout its collapsed placeholder; after
         * updateView exactly one of the two is VISIBLE and the other GONE.
         */
        lateinit var contentLayout: LinearLayout
        lateinit var textLayout: RelativeLayout

        /**
         * These views are only bound here. Nothing in this class reads or changes them, so filling
         * them, showing layoutResultCalendar and wiring saveBtn are left to the caller.
         */
        lateinit var calendarAccountsDropdown: AutoCompleteTextView
        lateinit var layoutResultCalendar: LinearLayout
        lateinit var imageBrand: ImageView
        lateinit var name: TextView
        lateinit var email: TextView
        lateinit var nameCalendar: TextView

        lateinit var saveBtn: MaterialProgressButton
        lateinit var blankLayout: LinearLayout

        /**
         * Runs during construction on the itemView given to the constructor. Each result is stored
         * in a non-null lateinit field, so each id is expected to exist in the layout inflated by
         * buildChooseCalendarViewHolder.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            calendarAccountsDropdown = itemView.findViewById(R.id.calendar_accounts_dropdown)
            layoutResultCalendar = itemView.findViewById(R.id.layout_result_calendar)
            imageBrand = itemView.findViewById(R.id.image_brand)
            name = itemView.findViewById(R.id.name)
            email = itemView.findViewById(R.id.email)
            nameCalendar = itemView.findViewById(R.id.name_calendar)
            saveBtn = itemView.findViewById(R.id.save_btn)
            blankLayout = itemView.findViewById(R.id.blank_layout)
        }
        /**
         * Both flags start false. Calling updateView before setting them gives the not-started
         * look: inactive bullet visible, active and done bullets invisible, content gone, blank
         * layout shown.
         */
        var isActive: Boolean = false
        var isDone: Boolean = false

        // Function to update view based on isActive and isDone states
        fun updateView() {
            // isActive takes precedence over isDone; with both true this branch runs and isDone is
            // never read. Example: isActive=true, isDone=true shows the active and done bullets
            // together with the content and hides the blank layout. bulletInactive is not set in
            // this branch.
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
                blankLayout.visibility = View.GONE
            } else {
                // In the collapsed state, isDone decides the bullets. bulletInactive is set only
                // in the else branch, so on the done path it keeps the visibility left by the
                // layout or an earlier call.
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                // Both collapsed cases hide the body and show the blank layout. Because GONE
                // removes the body from layout, the row shrinks to the placeholder's height.
                contentLayout.visibility = View.GONE
                blankLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * View holder for the configuration layout. It holds the same stepper views as ChooseCalendar
     * plus every input, switch and section container of the form, and uses identical updateView
     * rules.
     */
    class CreateConfig(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var bulletActive: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton

        /**
         * contentLayout and contentLL are both looked up with R.id.contentLL, so they refer to the
         * same view. A visibility change made through either field shows through the other.
         */
        lateinit var contentLayout: LinearLayout
        lateinit var textLayout: RelativeLayout

        lateinit var textTitle: TextView
        lateinit var contentLL: LinearLayout


        lateinit var configNameInputLayout: TextInputLayout
        lateinit var configNameInputText: TextInputEditText
        lateinit var switchEnableSelfBooking: SwitchCompat
        lateinit var layoutContentSelfBooking: LinearLayout
        lateinit var settingUpSellingCustom: SettingUpSellingCustom
        lateinit var baseUrlText: TextView
        lateinit var detailExternalSelfBooking: TextView
        lateinit var layoutEnabledSelfBooking: LinearLayout
        lateinit var bookingUrlInputLayout: TextInputLayout
        lateinit var bookingUrlInputText: TextInputEditText
        /**
         * Bound in order to the ids setTimeSuggestion, setTimeSuggestion2 and setTimeSuggestion3.
         * When wiring listeners or labels, go by these ids in the init block.
         */
        lateinit var setNineAMtoSevenTeenPM: MaterialButton
        lateinit var setEightAMtoEightTeenPM: MaterialButton
        lateinit var setNineAMtoSevenTeenPM2: MaterialButton
        lateinit var layoutTime: RelativeLayout
        lateinit var radioDuration: MaterialRadioButton
        lateinit var radioTimeRange: MaterialRadioButton
        lateinit var layoutDuration: LinearLayout
        lateinit var durationLayout: TextInputLayout
        /**
         * The duration, time-range, preparation and follow-up fields are declared as
         * TextInputEditText, while appointmentStartTimeDropdown is an AutoCompleteTextView. The
         * view behind each id must be compatible with the declared type.
         */
        lateinit var durationDropdown: TextInputEditText
        lateinit var layoutTimeRange: LinearLayout
        lateinit var timeRangeMinLayout: TextInputLayout
        lateinit var timeRangeMinDropdown: TextInputEditText
        lateinit var timeRangeMaxLayout: TextInputLayout
        lateinit var timeRangeMaxDropdown: TextInputEditText
        lateinit var timeRangeError: TextView
        lateinit var timeHours: LinearLayout
        lateinit var switchPreparationTime: SwitchCompat
        lateinit var layoutPreparationTime: LinearLayout
        lateinit var preparationTimeLayout: TextInputLayout
        lateinit var preparationTimeDropdown: TextInputEditText
        lateinit var switchFollowUpTime: SwitchCompat
        lateinit var layoutFollowUpTime: LinearLayout
        lateinit var followUpTimeLayout: TextInputLayout
        lateinit var followUpTimeDropdown: TextInputEditText
        lateinit var switchAppointmentStartTime: SwitchCompat
        lateinit var layoutAppointmentStartTime: LinearLayout
        lateinit var appointmentStartTimeDropdown: AutoCompleteTextView
        lateinit var switchLocation: SwitchCompat
        lateinit var layoutLocation: LinearLayout
        /**
         * An AddressAutocomplete looked up under street_input_layout, so the view with that id in
         * the layout must be of that custom type.
         */
        lateinit var locationInputLayout: AddressAutocomplete
        lateinit var checkBoxAlwaysUseLocation: MaterialCheckBox
        lateinit var switchAdditionalInformation: SwitchCompat
        lateinit var layoutAdditionalInformation: LinearLayout
        lateinit var informationToCallerInputLayout: TextInputLayout
        lateinit var informationToCallerInputText: TextInputEditText
        lateinit var informationToSecretaryInputLayout: TextInputLayout
        lateinit var informationToSecretaryInputText: TextInputEditText

        lateinit var saveBtn: MaterialProgressButton
        lateinit var blankLayout: LinearLayout

        /**
         * The lookups are independent of each other, so their order has no effect; each only needs
         * its id to be present in the configuration layout.
         */
        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            textTitle = itemView.findViewById(R.id.atitleTextView)
            contentLL = itemView.findViewById(R.id.contentLL)
            saveBtn = itemView.findViewById(R.id.save_btn)
            blankLayout = itemView.findViewById(R.id.blank_layout)

            configNameInputLayout = itemView.findViewById(R.id.config_name_input_layout)
            configNameInputText = itemView.findViewById(R.id.config_name_input_text)
            switchEnableSelfBooking = itemView.findViewById(R.id.switch_enable_self_booking)
            layoutContentSelfBooking = itemView.findViewById(R.id.layout_content_self_booking)
            settingUpSellingCustom = itemView.findViewById(R.id.up_selling_layout)
            baseUrlText = itemView.findViewById(R.id.base_url_text)
            detailExternalSelfBooking = itemView.findViewById(R.id.detail_external_self_booking)
            layoutEnabledSelfBooking = itemView.findViewById(R.id.layout_enabled_self_booking)
            bookingUrlInputLayout = itemView.findViewById(R.id.booking_url_input_layout)
            bookingUrlInputText = itemView.findViewById(R.id.booking_url_input_text)
            setNineAMtoSevenTeenPM = itemView.findViewById(R.id.setTimeSuggestion)
            setEightAMtoEightTeenPM = itemView.findViewById(R.id.setTimeSuggestion2)
            setNineAMtoSevenTeenPM2 = itemView.findViewById(R.id.setTimeSuggestion3)
            layoutTime = itemView.findViewById(R.id.layout_time)
            radioDuration = itemView.findViewById(R.id.radio_duration)
            radioTimeRange = itemView.findViewById(R.id.radio_time_range)
            layoutDuration = itemView.findViewById(R.id.layout_duration)
            durationLayout = itemView.findViewById(R.id.duration_layout)
            durationDropdown = itemView.findViewById(R.id.duration_dropdown)
            layoutTimeRange = itemView.findViewById(R.id.layout_time_range)
            timeRangeMinLayout = itemView.findViewById(R.id.time_range_min_layout)
            timeRangeMinDropdown = itemView.findViewById(R.id.time_range_min_dropdown)
            timeRangeMaxLayout = itemView.findViewById(R.id.time_range_max_layout)
            timeRangeMaxDropdown = itemView.findViewById(R.id.time_range_max_dropdown)
            timeRangeError = itemView.findViewById(R.id.timeRangeError)
            timeHours = itemView.findViewById(R.id.time_hours)
            switchPreparationTime = itemView.findViewById(R.id.switch_preparation_time)
            layoutPreparationTime = itemView.findViewById(R.id.layout_preparation_time)
            preparationTimeLayout = itemView.findViewById(R.id.preparation_time_layout)
            preparationTimeDropdown = itemView.findViewById(R.id.preparation_time_dropdown)
            switchFollowUpTime = itemView.findViewById(R.id.switch_follow_up_time)
            layoutFollowUpTime = itemView.findViewById(R.id.layout_follow_up_time)
            followUpTimeLayout = itemView.findViewById(R.id.follow_up_time_layout)
            followUpTimeDropdown = itemView.findViewById(R.id.follow_up_time_dropdown)
            switchAppointmentStartTime = itemView.findViewById(R.id.switch_appointment_start_time)
            layoutAppointmentStartTime = itemView.findViewById(R.id.layout_appointment_start_time)
            appointmentStartTimeDropdown =
                itemView.findViewById(R.id.appointment_start_time_dropdown)
            switchLocation = itemView.findViewById(R.id.switch_location)
            layoutLocation = itemView.findViewById(R.id.layout_location)
            locationInputLayout =
                itemView.findViewById(R.id.street_input_layout)
            checkBoxAlwaysUseLocation =
                itemView.findViewById(R.id.checkBox_always_use_location)
            switchAdditionalInformation =
                itemView.findViewById(R.id.switch_additional_information)
            layoutAdditionalInformation =
                itemView.findViewById(R.id.layout_additional_information)
            informationToCallerInputLayout =
                itemView.findViewById(R.id.information_to_caller_input_layout)
            informationToCallerInputText =
                itemView.findViewById(R.id.information_to_caller_input_text)
            informationToSecretaryInputLayout =
                itemView.findViewById(R.id.information_to_secretary_input_layout)
            informationToSecretaryInputText =
                itemView.findViewById(R.id.information_to_secretary_input_text)
        }

        /**
         * Same defaults and meaning as in ChooseCalendar. The caller has to set these flags before
         * updateView to get anything other than the not-started look.
         */
        var isActive: Boolean = false
        var isDone: Boolean = false

        /**
         * Same branching as ChooseCalendar.updateView. Since contentLayout and contentLL are one
         * view, hiding it here also hides everything reached through contentLL.
         */
        fun updateView() {
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
                blankLayout.visibility = View.GONE
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
                blankLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * View holder for the summary layout. It has the same stepper views as the other two, plus a
     * vertical line, a nested RecyclerView and a done button.
     */
    class Summary(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var bulletActive: MaterialButton
        lateinit var bulletInactive: MaterialButton
        lateinit var bulletDone: MaterialButton

        lateinit var contentLayout: LinearLayout
        lateinit var textLayout: RelativeLayout
        /**
         * verticalLine is the one view this holder's updateView changes that the other two holders
         * do not have.
         */
        lateinit var verticalLine: View

        /**
         * A list nested inside this row. No adapter or layout manager is set here, so the caller
         * must attach both before the list can show items.
         */
        lateinit var recyclerView: RecyclerView
        lateinit var doneButton: MaterialButton
        lateinit var blankLayout: LinearLayout

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            // This id comes from the th.co.velravo.rest R class, not the de.miverix.android R
            // imported above. The layout must use the id from that resource set.
            recyclerView = itemView.findViewById(th.co.velravo.rest.R.id.recycler_view)
            // doneButton is a plain MaterialButton, while the other two steps use a
            // MaterialProgressButton as saveBtn.
            doneButton = itemView.findViewById(R.id.done_button)
            blankLayout = itemView.findViewById(R.id.blank_layout)
        }

        var isActive: Boolean = false
        var isDone: Boolean = false

        // Function to update view based on isActive and isDone states
        fun updateView() {
            // Runs before the branch on every call, so the line is hidden whatever the flags are.
            // INVISIBLE keeps its space in the layout, unlike GONE.
            verticalLine.visibility = View.INVISIBLE
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.VISIBLE
                contentLayout.visibility = View.VISIBLE
                blankLayout.visibility = View.GONE
            } else {
                // Example: isActive=false, isDone=true shows the done bullet, hides the active
                // one, hides the content and shows the blank layout. bulletInactive is not changed
                // on this path.
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                contentLayout.visibility = View.GONE
                blankLayout.visibility = View.VISIBLE
            }
        }
    }
}
