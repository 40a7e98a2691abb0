/*
 * Builds and holds the RecyclerView row views for three steps of a stepper: choosing a calendar,
 * creating a configuration and a summary. Each factory function inflates that step's layout
 * without attaching it and wraps it in a holder whose init looks up every child view once, so
 * binding code can reach them as fields. All three holders share one pattern: the caller sets
 * isActive and isDone, then calls updateView, which picks a bullet and shows either the step's
 * content or a blank placeholder. isActive is checked first, so a step marked both active and done
 * renders as active.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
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
import th.co.velravo.rest.client.upselling.OBAUpsellingCustom

/**
 * Groups the holders as nested classes and keeps no state of its own, so the factories are called
 * on the object directly with no instance.
 */
object SubStep1AppointmentMakingViewHolder {
    /**
     * Row for the calendar step: an account dropdown, a result block with image, name, email and
     * calendar name, and a save button.
     */
    class ChooseCalendar(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bulletActive: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var calendarAccountsDropdown: AutoCompleteTextView
        var layoutResultCalendar: LinearLayout
        var imageBrand: ImageView
        var name: TextView
        var email: TextView
        var nameCalendar: TextView
        var saveBtn: MaterialProgressButton
        var blankLayout: LinearLayout

        /**
         * Both flags start false, so a fresh holder renders the not-yet-reached state until the
         * caller sets them. RecyclerView reuses holders, so both flags should be set on every bind
         * before updateView, or the previous row's state carries over.
         */
        var isActive = false
        var isDone = false

        /**
         * Every child is looked up once at construction, so binding never repeats a tree search.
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
         * Maps the two flags to visibility: isActive wins, otherwise isDone picks the done bullet
         * over the inactive one. Example: isActive false and isDone true gives bulletDone VISIBLE,
         * contentLayout GONE and blankLayout VISIBLE; both false gives bulletInactive VISIBLE with
         * the same content and blank settings.
         */
        fun updateView() {
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                // The active state shows only bulletActive.
                bulletInactive.visibility = View.INVISIBLE
                // Bullets use INVISIBLE, which keeps their space in the layout, while the content
                // and blank layouts use GONE, which drops them from measurement, so only one of
                // those two takes up room.
                bulletDone.visibility = View.INVISIBLE
                contentLayout.visibility = View.VISIBLE
                blankLayout.visibility = View.GONE
            } else {
                if (isDone) {
                    bulletDone.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletInactive.visibility = View.INVISIBLE
                } else {
                    bulletInactive.visibility = View.VISIBLE
                    bulletActive.visibility = View.INVISIBLE
                    bulletDone.visibility = View.INVISIBLE
                }
                // Outside the active step the form is removed and blankLayout fills its place.
                contentLayout.visibility = View.GONE
                blankLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Row for the summary step, which lists its entries in a nested RecyclerView and has no save
     * button.
     */
    class Summary(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bulletActive: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        var verticalLine: View
        var recyclerView: RecyclerView
        var blankLayout: LinearLayout

        /**
         * Same two flags and false defaults as ChooseCalendar, with the same need to set them on
         * each bind.
         */
        var isActive = false
        var isDone = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            verticalLine = itemView.findViewById(R.id.verticalLine)
            // This id comes from th.co.velravo.rest.R, not from the imported de.miverix.android.R
            // used for every other view here.
            recyclerView = itemView.findViewById(th.co.velravo.rest.R.id.recycler_view)
            blankLayout = itemView.findViewById(R.id.blank_layout)
        }

        fun updateView() {
            // Runs before the state check, so verticalLine is hidden on every call whatever the
            // flags are.
            verticalLine.visibility = View.INVISIBLE

            // Same precedence as ChooseCalendar.updateView: active first, then done, then the
            // inactive bullet.
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.INVISIBLE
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
     * Row for the configuration form: a name, a self-booking switch with booking URL, a duration
     * or time range choice, optional preparation, follow-up and start times, location, and
     * information texts for caller and secretary.
     */
    class CreateConfig(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bulletActive: MaterialButton
        var bulletInactive: MaterialButton
        var bulletDone: MaterialButton
        var contentLayout: LinearLayout
        var textLayout: RelativeLayout
        /**
         * Looked up with the same contentLL id as contentLayout, so both fields hold the same view
         * and hiding one hides the other.
         */
        var contentLL: LinearLayout
        var configNameInputLayout: TextInputLayout
        var configNameInputText: TextInputEditText

        var switchEnableSelfBooking: SwitchCompat
        var obaUpsellingCustom: OBAUpsellingCustom
        var layoutContentSelfBooking: FrameLayout

        var baseUrlText: TextView
        var detailExternalSelfBooking: TextView
        var layoutEnabledSelfBooking: LinearLayout
        var bookingUrlInputLayout: TextInputLayout
        var bookingUrlInputText: TextInputEditText

        var layoutTime: RelativeLayout
        /**
         * These radio buttons sit beside layoutDuration and layoutTimeRange; this holder only
         * looks them up and sets no visibility on either panel.
         */
        var radioDuration: MaterialRadioButton
        var radioTimeRange: MaterialRadioButton
        var layoutDuration: LinearLayout
        var durationLayout: TextInputLayout
        var durationDropdown: TextInputEditText
        var layoutTimeRange: LinearLayout
        var timeRangeMinLayout: TextInputLayout
        var timeRangeMinDropdown: TextInputEditText
        var timeRangeMaxLayout: TextInputLayout
        var timeRangeMaxDropdown: TextInputEditText
        var timeRangeError: TextView
        var timeHours: LinearLayout

        /**
         * Each optional section is a switch, a container layout and its input; updateView touches
         * none of them, so their visibility is set only by code outside this holder.
         */
        var switchPreparationTime: SwitchCompat
        var layoutPreparationTime: LinearLayout
        var preparationTimeLayout: TextInputLayout
        var preparationTimeDropdown: TextInputEditText

        var switchFollowUpTime: SwitchCompat
        var layoutFollowUpTime: LinearLayout
        var followUpTimeLayout: TextInputLayout
        var followUpTimeDropdown: TextInputEditText

        var switchAppointmentStartTime: SwitchCompat
        var layoutAppointmentStartTime: LinearLayout
        var appointmentStartTimeDropdown: AutoCompleteTextView

        var switchLocation: SwitchCompat
        var layoutLocation: LinearLayout
        /**
         * Typed as AddressAutocomplete but bound to the street_input_layout id.
         */
        var locationInputLayout: AddressAutocomplete
        var checkBoxAlwaysUseLocation: MaterialCheckBox

        var switchAdditionalInformation: SwitchCompat
        var layoutAdditionalInformation: LinearLayout
        /**
         * These three buttons are bound in order to setTimeSuggestion, setTimeSuggestion2 and
         * setTimeSuggestion3.
         */
        var setNineAMtoSevenTeenPM: MaterialButton
        var setEightAMtoEightTeenPM: MaterialButton
        var setNineAMtoSevenTeenPM2: MaterialButton
        var informationToCallerInputLayout: TextInputLayout
        var informationToCallerInputText: TextInputEditText
        var informationToSecretaryInputLayout: TextInputLayout
        var informationToSecretaryInputText: TextInputEditText

        var saveBtn: MaterialProgressButton
        var blankLayout: LinearLayout

        var isActive = false
        var isDone = false

        init {
            bulletActive = itemView.findViewById(R.id.stepperBulletActive)
            bulletInactive = itemView.findViewById(R.id.stepperBulletInactive)
            bulletDone = itemView.findViewById(R.id.stepperBulletDone)
            contentLayout = itemView.findViewById(R.id.contentLL)
            textLayout = itemView.findViewById(R.id.textRL)
            contentLL = itemView.findViewById(R.id.contentLL)
            configNameInputLayout = itemView.findViewById(R.id.config_name_input_layout)
            configNameInputText = itemView.findViewById(R.id.config_name_input_text)

            switchEnableSelfBooking = itemView.findViewById(R.id.switch_enable_self_booking)
            obaUpsellingCustom = itemView.findViewById(R.id.up_selling_layout)
            layoutContentSelfBooking = itemView.findViewById(R.id.layout_content_self_booking)

            baseUrlText = itemView.findViewById(R.id.base_url_text)
            detailExternalSelfBooking = itemView.findViewById(R.id.detail_external_self_booking)

            layoutEnabledSelfBooking = itemView.findViewById(R.id.layout_enabled_self_booking)
            bookingUrlInputLayout = itemView.findViewById(R.id.booking_url_input_layout)
            bookingUrlInputText = itemView.findViewById(R.id.booking_url_input_text)

            // requireViewById throws IllegalArgumentException when the id is missing instead of
            // returning null, so a layout without layout_time fails here at construction; the View
            // form of this call needs API level 28.
            layoutTime = itemView.requireViewById(R.id.layout_time)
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
            appointmentStartTimeDropdown = itemView.findViewById(R.id.appointment_start_time_dropdown)

            switchLocation = itemView.findViewById(R.id.switch_location)
            layoutLocation = itemView.findViewById(R.id.layout_location)
            locationInputLayout = itemView.findViewById(R.id.street_input_layout)
            checkBoxAlwaysUseLocation = itemView.findViewById(R.id.checkBox_always_use_location)

            switchAdditionalInformation = itemView.findViewById(R.id.switch_additional_information)
            layoutAdditionalInformation = itemView.findViewById(R.id.layout_additional_information)
            setNineAMtoSevenTeenPM = itemView.findViewById(R.id.setTimeSuggestion)
            setEightAMtoEightTeenPM = itemView.findViewById(R.id.setTimeSuggestion2)
            setNineAMtoSevenTeenPM2 = itemView.findViewById(R.id.setTimeSuggestion3)
            informationToCallerInputLayout =
                itemView.findViewById(R.id.information_to_caller_input_layout)
            informationToCallerInputText =
                itemView.findViewById(R.id.information_to_caller_input_text)
            informationToSecretaryInputLayout =
                itemView.findViewById(R.id.information_to_secretary_input_layout)
            informationToSecretaryInputText =
                itemView.findViewById(R.id.information_to_secretary_input_text)

            saveBtn = itemView.findViewById(R.id.save_btn)
            blankLayout = itemView.findViewById(R.id.blank_layout)
        }

        /**
         * Same flag precedence as the other holders; contentLayout here wraps the whole form, so
         * only the active step shows the fields above while other steps show just blankLayout.
         */
        fun updateView() {
            if (isActive) {
                bulletActive.visibility = View.VISIBLE
                bulletDone.visibility = View.INVISIBLE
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
     * Passes parent so the inflated root gets layout params from it, with attachToRoot false
     * because RecyclerView adds the item view itself and rejects a child that already has a
     * parent.
     */
    fun buildChooseCalendarViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ChooseCalendar {
        val view = layoutInflater.inflate(
            R.layout.oba_choose_calendar_appoint_making, parent, false,
        )
        return ChooseCalendar(view)
    }

    /**
     * Same inflation pattern as the calendar factory, for the summary layout; the Summary lookups
     * run right after inflation.
     */
    fun buildSummaryViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): Summary {
        val view = layoutInflater.inflate(
            R.layout.oba_summary_appointment_making, parent, false,
        )
        return Summary(view)
    }

    /**
     * Same pattern; the CreateConfig constructor runs all its lookups right after inflation, so
     * this layout must contain layout_time or building the holder throws.
     */
    fun buildCreateConfigViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CreateConfig {
        val view = layoutInflater.inflate(
            R.layout.oba_create_config_appointment_making, parent, false,
        )
        return CreateConfig(view)
    }
}
