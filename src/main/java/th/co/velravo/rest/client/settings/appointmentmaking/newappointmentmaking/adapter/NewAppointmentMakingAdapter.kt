/*
 * Drives a three-step wizard inside one RecyclerView: picking a calendar, configuring an
 * appointment type, and a summary list, with each row's step chosen by the viewType of its
 * AppointmentMakingModel. onCreateViewHolder wires each step's one-time listeners and default
 * values, while onBindViewHolder refreshes active/done flags and stepper clicks on every bind. The
 * adapter keeps the choose-calendar and config holders in fields so setCalendarAccountResult,
 * checkCanSave, appendTimeHour and showDialogTimeHour can reach their views later; before those
 * holders exist, those calls change no views. Weekly hours live in timeHoursOfDay as per-day
 * strings of "open-close;" segments and are drawn as rows in the config step's timeHours layout.
 * Work that needs navigation, storage or the network goes out through actionListener.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.tunjid.androidx.core.text.color

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.ViewLocationOfiiceHourEditBinding

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.CalendarAccountAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter.SummaryAdapter
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.AvailableTimeDialogFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.TimePickerDialog
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.AppointmentMakingModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.CalendarAccountModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStartTime
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.ChooseCalendar
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.CreateConfig
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.Summary
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.TimeOfficeHourModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * context supplies strings, drawables, colors and the clipboard service, childFragmentManager
 * hosts both dialog fragments, and appointmentMakingModels gives one row per entry with its
 * viewType and active/done flags. Replacing that list needs a notify call before rows change.
 */
class NewAppointmentMakingAdapter(internal val context: Context, internal val account: UserAccount, private var childFragmentManager: FragmentManager, private var lifecycleOwner: LifecycleOwner, var appointmentMakingModels: List<AppointmentMakingModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The configuration being edited; null means create mode. It picks the step title, stops the
     * calendar name from overwriting the config name, is the baseline for hasChanged on the
     * self-booking switch, and gives the saved URL that checkUrl compares against.
     */
    var appointmentCalendar: AppointmentCalendar? = null
    /**
     * calendar and calendarAccount are filled by setCalendarAccountResult from the dropdown
     * entry's ids; they stay null if the ids match nothing in calendarAccountAdapter's list.
     */
    var calendar: Calendar? = null
    var calendarAccount: CalendarAccount? = null
    /**
     * Created together with the choose-calendar holder; setCalendarAccountResult searches its
     * calendarAccounts, so it is null until that holder has been built.
     */
    var calendarAccountAdapter: CalendarAccountAdapter? = null
    private var summaryAdapter: SummaryAdapter? = null
    /**
     * Mirrors the self-booking switch's last checked state.
     */
    private var enableSelfBooking = false
    /**
     * Set to true by any OK in the hours dialog, and set by the self-booking switch to whether it
     * now differs from appointmentCalendar's enabledExternalBooking; this class never sets it back
     * to false.
     */
    var hasChanged: Boolean = false
    /**
     * One entry per weekday, looked up by java.util.Calendar day number rather than by position.
     * time holds segments such as "09:00 - 17:00;", or "-;" for unavailable. appendTimeHour writes
     * into it, and onSwitchChanged receives it.
     */
    internal val timeHoursOfDay = ArrayList<OfficeHourOfDayModel>()

    /**
     * Assigned when the holder is created; if RecyclerView builds another holder of the same type,
     * the newer one replaces it, and every later lookup goes to that one.
     */
    var chooseCalendarViewHolder: ChooseCalendar? = null
    var createConfigViewHolder: CreateConfig? = null

    /**
     * Summary rows; they reach summaryAdapter only when the summary row is bound, so setting this
     * needs a rebind of that row.
     */
    var appointmentCalendars: List<AppointmentCalendar>? = null

    companion object {
        /**
         * View type constants; they must equal the viewType values stored in
         * appointmentMakingModels, because onCreateViewHolder and onBindViewHolder branch on them.
         */
        const val CHOOSE_CALENDAR_STEP = 8
        const val CREATE_CONFIG_STEP = 9
        const val SUMMARY_STEP = 10
    }

    /**
     * Every call goes through ?., so with no listener the events are dropped. checkShowExternal is
     * asked while the config holder is created, so the listener must be set before that step's row
     * is first laid out for the link and affiliate views to be adjusted.
     */
    var actionListener: NewAppointmentMakingActionListener? = null
    /** Called when the configuration step's views are made, after their defaults are set. */
    var onCreateConfigViewCreated: (() -> Unit)? = null

    /**
     * Callbacks the host gives the wizard. The callback-style methods (getNewBaseUrl,
     * checkShowExternal) may answer later; the adapter applies their answers straight to the views
     * captured at call time.
     */
    interface NewAppointmentMakingActionListener {
        fun onStepperItemClicked(step: Int)
        fun onClickAddCalendar()
        fun onClickDoneButton()
        fun onClickNextStepChooseCalendar(step: Int)
        fun onClickSaveAppointment(request: AppointmentCalendarRequest, timeHour: List<OfficeHourOfDayModel>, isDurationMode: Boolean)
        fun openLink(url: String)
        fun checkBookingURL(url: String)
        fun getNewBaseUrl(callback: (newBaseUrl: String) -> Unit)
        /**
         * showLink enables the booking URL field and showAffiliate shows or hides the upselling
         * view, both on the config holder that asked.
         */
        fun checkShowExternal(callBack: (showLink: Boolean, showAffiliate: Boolean) -> Unit)
        fun onSwitchChanged(newStatus: Boolean,appointmentCalendar: AppointmentCalendar,timeHour: List<OfficeHourOfDayModel>)
        fun showTooltip(layout: View)
    }

    /**
     * Each branch builds a step holder and attaches listeners that read the adapter's state when
     * they fire, not when they were attached. An unknown viewType falls to a plain choose-calendar
     * holder that has no dropdown adapter and is not stored in chooseCalendarViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            CHOOSE_CALENDAR_STEP -> {
                return NewAppointmentMakingViewHolder.buildChooseCalendarViewHolder(inflater, parent).also {
                    // The dropdown gets a fresh CalendarAccountAdapter, kept in
                    // calendarAccountAdapter so that later selections can be resolved to real
                    // accounts and calendars.
                    it.calendarAccountsDropdown.setAdapter(
                            CalendarAccountAdapter(context, account, R.layout.oba_appointment_calendar_adapter_head_view).also {
                                calendarAccountAdapter = it
                            }
                    )
                    it.calendarAccountsDropdown.hint = context.getString(R.string.appointment_oba_choose_calendar_title)
                    it.calendarAccountsDropdown.setCompoundDrawablesWithIntrinsicBounds(
                            context.getDrawable(R.drawable.ic_calendar_icon_small),
                            null,
                            null,
                            null
                    )
                    // Stored so setCalendarAccountResult can fill in this holder's result views
                    // after a selection.
                    chooseCalendarViewHolder = it
                }
            }
            CREATE_CONFIG_STEP -> {
                return NewAppointmentMakingViewHolder.buildCreateConfigViewHolder(inflater, parent).also {
                    // Stored first, so code reached later in this block, such as appendTimeHour,
                    // already finds the holder.
                    createConfigViewHolder = it
                    it.settingUpSellingCustom.setInitVariable(
                        childFragmentManager,
                        false,
                        FeatureName.TARIFF_UPDATE,
                        TrackingMenuName.APPOINTMENT_MAKING_EXTERNAL_LINK
                    )
                    // Tapping empty space in the content hides the keyboard and drops focus from
                    // whichever view the tap landed on.
                    it.contentLL.setOnClickListener { view ->
                        view.hideKeyboard()
                        view.clearFocus()
                    }
                    // Prefills the account's firstName and lastName joined by dots with a trailing
                    // dot; bind never rewrites it, so a recycled holder keeps what was typed.
                    it.bookingUrlInputText.setText("${account.firstName}.${account.lastName}.")
                    // The answer may arrive later; it writes to the holder captured here, not to
                    // createConfigViewHolder.
                    actionListener?.checkShowExternal { showLink, showAffiliate ->
                        it.bookingUrlInputLayout.isEnabled = showLink
                        it.settingUpSellingCustom.visibility = if (showAffiliate) View.VISIBLE else View.GONE
                    }
                    // Required and at most 70 characters. checkCanSave treats an error already set
                    // here as a failure on its own, so this text check has to run on each edit.
                    it.configNameInputText.doAfterTextChanged { text ->
                        it.configNameInputLayout.error = when {
                            text.isNullOrEmpty() -> context.getString(R.string.free_trial_error_required_field)
                            text.length > 70 -> context.getString(R.string.appointment_text_exceed)
                            else -> null
                        }
                    }
                    // Rebuilds the booking URL from the name and has it checked once typing pauses.
                    it.configNameInputText.addTextChangedListener(ConfigNameTextWatcher(it, this))

                    // Gaining focus is undone right away and the text is copied to the clipboard,
                    // so the field behaves as a copy control rather than being typed in.
                    it.bookingUrlInputText.setOnFocusChangeListener { text, b ->  
                        if (b) {
                            text.clearFocus()
                            text.hideKeyboard()
                            val bookingUrl = it.bookingUrlInputText.text.toString()
                            val clipboard = this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(bookingUrl, bookingUrl)
                            clipboard.setPrimaryClip(clip)
                        }   
                    }
                    // A tap copies too, which covers a tap that does not move focus onto the
                    // field.
                    it.bookingUrlInputText.setOnClickListener { _ ->
                        val bookingUrl = it.bookingUrlInputText.text.toString()
                        val clipboard = this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(bookingUrl, bookingUrl)
                        clipboard.setPrimaryClip(clip)
                    }

                    // --- Setting Duration Time dropdown --->
                    val durationList = listOf("15 mins", "30 mins", "45 mins", "60 mins").distinct()
                    val durationArrayAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, durationList)

                    // --- Setting Appointment Start Time dropdown --->
                    val appointmentStartTimeList = listOf(
                        AppointmentStartTime.fromEnumToText(context, AppointmentStartTime.WHOLE_HOUR),
                        AppointmentStartTime.fromEnumToText(context, AppointmentStartTime.HALF_HOUR),
                        AppointmentStartTime.fromEnumToText(context, AppointmentStartTime.QUARTER_HOUR)
                    ).distinct()
                    val appointmentStartTimeArrayAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, appointmentStartTimeList)

                    // Defaults are written with minutesToText, since getMinuteFromText reads these
                    // fields back. For example 30 becomes "30 min", which parses back to 30, and
                    // 60 becomes "1 h", which parses to 60.
                    it.durationDropdown.setText(
                        minutesToText(30)
                    )
                    // Opens the picker with the field's own hint as its title; duration and both
                    // time range fields get 15, while preparation and follow-up get 3.
                    it.durationDropdown.setOnClickListener{ view ->
                        showTimePickerDialog(
                            it.durationLayout.hint.toString(),
                            it.durationDropdown,
                            15
                        )
                    }
                    it.timeRangeMinDropdown.setText(
                        minutesToText(30)
                    )
                    it.timeRangeMinDropdown.setOnClickListener(){ view ->
                        showTimePickerDialog(
                            it.timeRangeMinLayout.hint.toString(),
                            it.timeRangeMinDropdown,
                            15
                        )
                    }
                    it.timeRangeMaxDropdown.setText(
                        minutesToText(60)
                    )
                    it.timeRangeMaxDropdown.setOnClickListener(){ view ->
                        showTimePickerDialog(
                            it.timeRangeMaxLayout.hint.toString(),
                            it.timeRangeMaxDropdown,
                            15
                        )
                    }
                    it.preparationTimeDropdown.setText(
                        minutesToText(30)
                    )
                    it.preparationTimeDropdown.setOnClickListener(){ _ ->
                        showTimePickerDialog(
                            it.preparationTimeLayout.hint.toString(),
                            it.preparationTimeDropdown,
                            3
                        )
                    }
                    it.followUpTimeDropdown.setText(
                        minutesToText(15)
                    )
                    it.followUpTimeDropdown.setOnClickListener(){ _ ->
                        showTimePickerDialog(
                            it.followUpTimeLayout.hint.toString(),
                            it.followUpTimeDropdown,
                            3
                        )
                    }

                    // The dropdown offers whole, half and quarter hour, but its starting text is
                    // ANY; setText with false skips filtering, so the list does not pop open or
                    // narrow.
                    it.appointmentStartTimeDropdown.setAdapter(appointmentStartTimeArrayAdapter)
                    it.appointmentStartTimeDropdown.setText(AppointmentStartTime.fromEnumToText(context, AppointmentStartTime.ANY), false)

                    // A ColorStateList takes the first state set that matches, so a checked switch
                    // gets the check color even though it is also enabled.
                    val thumbStates = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.oba_thumb_color_switch_check),
                            ContextCompat.getColor(context, R.color.oba_thumb_color_switch_uncheck)
                        )
                    )
                    val trackStates = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.oba_track_color_switch_check),
                            ContextCompat.getColor(context, R.color.oba_track_color_switch_uncheck)
                        )
                    )
                    // The same two state lists are shared by all six switches.
                    it.switchEnableSelfBooking.trackTintList = trackStates
                    it.switchEnableSelfBooking.thumbTintList = thumbStates

                    it.switchPreparationTime.trackTintList = trackStates
                    it.switchPreparationTime.thumbTintList = thumbStates

                    it.switchFollowUpTime.trackTintList = trackStates
                    it.switchFollowUpTime.thumbTintList = thumbStates

                    it.switchAppointmentStartTime.trackTintList = trackStates
                    it.switchAppointmentStartTime.thumbTintList = thumbStates

                    it.switchLocation.trackTintList = trackStates
                    it.switchLocation.thumbTintList = thumbStates

                    it.switchAdditionalInformation.trackTintList = trackStates
                    it.switchAdditionalInformation.thumbTintList = thumbStates

                    // Turning self booking on shows its layout, forces duration mode and puts an
                    // info icon at the end of the time range radio; turning it off only removes
                    // that icon and hides the layout.
                    it.switchEnableSelfBooking.setOnCheckedChangeListener() { compoundButton, isChecked ->
                        appointmentCalendar?.let { current ->
                            hasChanged = current.enabledExternalBooking != isChecked
                        }
                        enableSelfBooking = isChecked
                        it.layoutEnabledSelfBooking.visibility = if(isChecked) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        if(isChecked) {
                            it.radioDuration.isChecked = true
                            it.radioTimeRange.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                context.getDrawable(R.drawable.ic_info_outline),
                                null
                            )
                        }else{
                            it.radioTimeRange.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    }

                    // Unlike the switch lists, this one has a third entry for the disabled state,
                    // so a disabled radio gets its own color.
                    val colorStates = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_enabled),
                            intArrayOf(-android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.oba_appointment_checked),
                            ContextCompat.getColor(context, R.color.oba_appointment_enable),
                            ContextCompat.getColor(context, R.color.oba_appointment_disable)
                        )
                    )
                    val colorStatesCheckBox = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.calendar_check_box_checked),
                            ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
                        )
                    )

                    it.checkBoxAlwaysUseLocation.buttonTintList = colorStatesCheckBox
                    it.radioDuration.buttonTintList = colorStates
                    it.radioTimeRange.buttonTintList = colorStates

                    // Both radios set both layouts, so the radio changed last decides which of the
                    // duration and time range layouts is visible. Choosing duration also hides any
                    // time range error.
                    it.radioDuration.setOnCheckedChangeListener { button, isChecked ->
                        if (isChecked) {
                            it.radioDuration.setTextColor(Color.parseColor("#333333"))
                            // Grey text for the other radio is darker when it is enabled than when
                            // it is disabled.
                            it.radioTimeRange.setTextColor(
                                if (it.radioTimeRange.isEnabled) Color.parseColor("#8C8C8C")
                                else
                                    Color.parseColor("#C8C8C8")
                            )
                            it.timeRangeError.visibility = View.GONE
                        }
                        it.layoutDuration.visibility = if (isChecked) View.VISIBLE else View.GONE
                        it.layoutTimeRange.visibility = if (isChecked) View.GONE else View.VISIBLE
                    }
                    val balloon = Balloon.Builder(context)
                        .setWidthRatio(1f)
                        .setHeight(BalloonSizeSpec.WRAP)
                        .setWidth(BalloonSizeSpec.WRAP)
                        .setText(context.getString(R.string.appointment_oba_create_config_time_rage_tool_tip))
                        .setTextColorResource(R.color.white)
                        .setTextSize(14f)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setArrowSize(10)
                        .setArrowPosition(0.5f)
                        .setArrowColor(R.color.bg_color_tool_tip)
                        .setArrowColorMatchBalloon(true)
                        .setPadding(12)
                        .setCornerRadius(8f)
                        .setBackgroundColorResource(R.color.bg_color_tool_tip)
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .setLifecycleOwner(lifecycleOwner)
                        .build()

                    // While self booking is on, a tap on time range is undone at once: duration is
                    // checked again and the host shows a tooltip anchored on this radio. Time
                    // range mode can then only be set while the switch is off.
                    it.radioTimeRange.setOnClickListener{ _ ->
                        if(it.switchEnableSelfBooking.isChecked) {
                            it.radioDuration.isChecked = true
                            it.radioTimeRange.isChecked = false
                            actionListener?.showTooltip(it.radioTimeRange)
                        }
                    }

                    // On checking, min and max are compared in minutes. For example, min "1 h"
                    // (60) with max "30 min" (30) shows timeRangeError, while equal values keep it
                    // hidden.
                    it.radioTimeRange.setOnCheckedChangeListener { button, isChecked ->
                        if (isChecked) {
                            it.radioTimeRange.setTextColor(Color.parseColor("#333333"))
                            it.radioDuration.setTextColor(Color.parseColor("#8C8C8C"))
                            val minTimeRage =
                                getMinuteFromText(it.timeRangeMinDropdown.text.toString())
                            val maxTimeRage =
                                getMinuteFromText(it.timeRangeMaxDropdown.text.toString())
                            createConfigViewHolder?.timeRangeError?.visibility =
                                if (minTimeRage > maxTimeRage) View.VISIBLE else {
                                    View.GONE
                                }
                        }
                        it.layoutTimeRange.visibility = if (isChecked) View.VISIBLE else View.GONE
                        it.layoutDuration.visibility = if (isChecked) View.GONE else View.VISIBLE
                    }
                    // --- Setting Time hour ---

                    val calendarStartDay: Int = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)

                    // --- Remove all Layout view ---
                    it.timeHours.removeAllViews()
                    // Defaults are seeded only while the list is empty; Saturday and Sunday start
                    // with "", which appendTimeHour stores as "-;".
                    if (timeHoursOfDay.isEmpty()) {
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.MONDAY, "09:00 - 17:00;"))
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.TUESDAY, "09:00 - 17:00;"))
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.WEDNESDAY, "09:00 - 17:00;"))
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.THURSDAY, "09:00 - 17:00;"))
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.FRIDAY, "09:00 - 17:00;"))
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.SATURDAY, ""))
                        timeHoursOfDay.add(OfficeHourOfDayModel(java.util.Calendar.SUNDAY, ""))
                    }
                    // --- Loop add View in Layout ---
                    appendTimeHour("09:00 - 17:00;", context.getString(R.string.monday), calendarStartDay, java.util.Calendar.MONDAY)
                    appendTimeHour("09:00 - 17:00;", context.getString(R.string.tuesday), calendarStartDay, java.util.Calendar.TUESDAY)
                    appendTimeHour("09:00 - 17:00;", context.getString(R.string.wednesday), calendarStartDay, java.util.Calendar.WEDNESDAY)
                    appendTimeHour("09:00 - 17:00;", context.getString(R.string.thursday), calendarStartDay, java.util.Calendar.THURSDAY)
                    appendTimeHour("09:00 - 17:00;", context.getString(R.string.friday), calendarStartDay, java.util.Calendar.FRIDAY)
                    appendTimeHour("", context.getString(R.string.saturday), calendarStartDay, java.util.Calendar.SATURDAY)
                    appendTimeHour("", context.getString(R.string.sunday), calendarStartDay, java.util.Calendar.SUNDAY)
                    // Captured once when the holder is built and reused by every preset button.
                    val calendarDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)

                    // --- Preset Monday - Friday 9:00 - 17:00 ---
                    it.setNineAMtoSevenTeenPM.setOnClickListener { _ ->
                        setTimeSuggestion(calendarDay, "09:00 - 17:00;", isSaturday = false, it.timeHours)
                    }

                    // --- Preset 8:00 - 18:00 -> 8 am to 6 pm ---
                    it.setEightAMtoEightTeenPM.setOnClickListener { _ ->
                        setTimeSuggestion(calendarDay, "08:00-18:00;", isSaturday = false,it.timeHours)
                    }

                    // --- Preset Monday - Friday 9:00 - 17:00 + Saturday ---
                    it.setNineAMtoSevenTeenPM2.setOnClickListener { _ ->
                        setTimeSuggestion(calendarDay, "09:00 - 17:00;", isSaturday = true, it.timeHours)
                    }

                    // --- Enable preparation time ---
                    it.switchPreparationTime.setOnCheckedChangeListener() { _, isChecked ->
                        it.layoutPreparationTime.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }

                    // --- Enable follow up time ---
                    it.switchFollowUpTime.setOnCheckedChangeListener() { _, isChecked ->
                        it.layoutFollowUpTime.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }

                    // --- Enable appointment start time ---
                    it.switchAppointmentStartTime.setOnCheckedChangeListener() { _, isChecked ->
                        it.layoutAppointmentStartTime.visibility = if (isChecked) View.VISIBLE else View.GONE
                        // The dropdown text follows the switch: WHOLE_HOUR when turned on, ANY
                        // when turned off.
                        if (isChecked) {
                            it.appointmentStartTimeDropdown.setText(AppointmentStartTime.fromEnumToText(context, AppointmentStartTime.WHOLE_HOUR), false)
                        } else {
                            it.appointmentStartTimeDropdown.setText(AppointmentStartTime.fromEnumToText(context, AppointmentStartTime.ANY), false)
                        }
                    }

                    // --- Enable location ---
                    it.switchLocation.setOnCheckedChangeListener() { _, isChecked ->
                        it.layoutLocation.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }

                    it.locationInputLayout.setHintText(context.getString(R.string.appointment_oba_create_config_default_location))
                    it.locationInputLayout.setSearchAllData()

                    // --- Enable additional information ---
                    it.switchAdditionalInformation.setOnCheckedChangeListener() { _, isChecked ->
                        it.layoutAdditionalInformation.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                    // The hint is HTML-parsed and tinted; it is used only for the plain-text
                    // comparison in the focus listener below, where toString drops markup and
                    // color.
                    val nativeHintToCaller = context.getString(R.string.appointment_oba_create_config_information_to_caller_hint)

                    // Html.fromHtml with a flags argument exists from API 24 (N); older versions
                    // use the one-argument form.
                    val spanAppointmentHintToCaller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            (Html.fromHtml(nativeHintToCaller, Html.FROM_HTML_MODE_LEGACY)).color(Color.parseColor("#8C8C8C"))
                    } else {
                        (Html.fromHtml(nativeHintToCaller)).color(Color.parseColor("#8C8C8C"))
                    }

                    // Over 255 characters shows the exceed error while typing; checkCanSave
                    // repeats the same limit when saving.
                    it.informationToCallerInputText.doAfterTextChanged { text ->
                        if (text.toString().length > 255) {
                            it.informationToCallerInputLayout.error = context.getString(R.string.appointment_text_exceed)
                        } else {
                            it.informationToCallerInputLayout.error = null
                        }
                    }
                    // Any edit turns on the counter; losing focus turns it off again unless the
                    // text is over the limit.
                    it.informationToCallerInputText.doOnTextChanged { _, _, _, _ ->
                        it.informationToCallerInputLayout.isCounterEnabled = true
                    }
                    // On focus, text equal to the plain hint is replaced by a bullet and a space,
                    // so the user starts a bullet list instead of editing the hint.
                    it.informationToCallerInputText.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            val word = it.informationToCallerInputText.text.toString()
                            if (word == spanAppointmentHintToCaller.toString()) {
                                it.informationToCallerInputText.setText("• ")
                            }
                            it.informationToCallerInputLayout.isCounterEnabled = true
                        } else {
                            val currentText = it.informationToCallerInputText.text.toString()
                            val isEquals = if (!currentText.isNullOrEmpty() && currentText != "" && currentText != "• ") {
                                false
                            } else {
                                true
                            }
                            if (it.informationToCallerInputText.text.toString().length > 255) {
                                it.informationToCallerInputLayout.isCounterEnabled = true
                                // The exceed message is formatted with the field's title, passed
                                // for both of its arguments.
                                it.informationToCallerInputLayout.error =
                                    context.getString(R.string.error_text_exceed).format(context.getString(R.string.appointment_oba_create_config_information_to_caller), context.getString(R.string.appointment_oba_create_config_information_to_caller))
                            } else {
                                it.informationToCallerInputLayout.isCounterEnabled = false
                                it.informationToCallerInputLayout.error = null
                            }
                        }
                    }

                    // The secretary field repeats the caller field's rules: hint swap to a bullet
                    // on focus, counter while editing, and a 255-character limit.
                    val nativeHintToSecretary =
                        context.getString(R.string.appointment_oba_create_config_information_to_secretary_hint)
                    val spanAppointmentHintToSecretary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            (Html.fromHtml(nativeHintToSecretary, Html.FROM_HTML_MODE_LEGACY)).color(Color.parseColor("#8C8C8C"))
                    } else {
                        (Html.fromHtml(nativeHintToSecretary)).color(Color.parseColor("#8C8C8C"))
                    }
                    it.informationToSecretaryInputText.doAfterTextChanged { text ->
                        if (text.toString().length > 255) {
                            it.informationToSecretaryInputLayout.error = context.getString(R.string.appointment_text_exceed)
                        } else {
                            it.informationToSecretaryInputLayout.error = null
                        }
                    }
                    it.informationToSecretaryInputText.doOnTextChanged { _, _, _, _ ->
                        it.informationToSecretaryInputLayout.isCounterEnabled = true
                    }
                    it.informationToSecretaryInputText.setOnFocusChangeListener { it2, hasFocus ->
                        if (hasFocus) {
                            val word = it.informationToSecretaryInputText.text.toString()
                            if (word == spanAppointmentHintToSecretary.toString()) {
                                it.informationToSecretaryInputText.setText("• ")
                            }
                            it.informationToSecretaryInputLayout.isCounterEnabled = true
                        } else {
                            val currentText = it.informationToSecretaryInputText.text.toString()
                            val isEquals = if (!currentText.isNullOrEmpty() && currentText != "" && currentText != "• ") {
                                false
                            } else {
                                true
                            }
                            if (it.informationToSecretaryInputText.text.toString().length > 255) {
                                it.informationToSecretaryInputLayout.isCounterEnabled = true
                                it.informationToSecretaryInputLayout.error =
                                    context.getString(R.string.error_text_exceed).format(context.getString(R.string.appointment_oba_create_config_information_to_secretary), context.getString(R.string.appointment_oba_create_config_information_to_secretary))
                            } else {
                                it.informationToSecretaryInputLayout.isCounterEnabled = false
                                it.informationToSecretaryInputLayout.error = null
                            }
                        }
                    }
                    // Runs last, so the hook sees every default and listener set above and may
                    // override them.
                    onCreateConfigViewCreated?.invoke()
                }
            }
            SUMMARY_STEP -> {
                return NewAppointmentMakingViewHolder.buildSummaryViewHolder(inflater, parent).also {
                    // A new SummaryAdapter is made for each summary holder and replaces
                    // summaryAdapter, so updateData in bind goes to the newest one.
                    summaryAdapter = SummaryAdapter(
                        account = account,
                        actionListener = object : SummaryAdapter.SummaryActionListener {
                            override fun onClickEdit(appointmentCalendar: AppointmentCalendar) {

                            }

                            override fun onClickDelete(appointmentCalendar: AppointmentCalendar) {

                            }

                            override fun onClickLink(url: String) {
                                actionListener?.openLink(url)
                            }

                            override fun onSwitchChanged(newStatus: Boolean,appointmentCalendar: AppointmentCalendar) {
                               // Forwards the switch with the adapter's own timeHoursOfDay list,
                               // whatever the config step holds at that moment.
                               actionListener?.onSwitchChanged(newStatus,appointmentCalendar,timeHoursOfDay)
                            }

                            override fun getNewBaseUrl(callback: (newBaseUrl: String) -> Unit) {
                                actionListener?.getNewBaseUrl(callback)
                            }

                            override fun checkShowExternal(callBack: (showLink: Boolean, showAffiliate: Boolean) -> Unit) {
                                actionListener?.checkShowExternal(callBack)
                            }
                        },
                        false
                    )
                    it.recyclerView.adapter = summaryAdapter
                    it.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // Nested scrolling is off, so the inner list moves with the outer RecyclerView
                    // instead of scrolling on its own.
                    it.recyclerView.isNestedScrollingEnabled = false

                    it.doneButton.setOnClickListener() {
                        actionListener?.onClickDoneButton()
                    }
                }
            }
            else -> {
                return NewAppointmentMakingViewHolder.buildChooseCalendarViewHolder(inflater, parent)
            }
        }
    }

    /**
     * Listeners are set again on each bind and capture this position, so a stepper tap reports the
     * row's index at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = appointmentMakingModels[position]

        when (viewType) {
            CHOOSE_CALENDAR_STEP -> {
                (holder as? ChooseCalendar).also {
                    it?.isActive = item.isActive
                    it?.isDone = item.isDone
                    it?.bulletActive?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it?.bulletInactive?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it?.bulletDone?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it?.textLayout?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }

                    // Choosing an entry shows the save button, clears the field so its hint stays,
                    // and records the result. It moves to the next step only when the entry has
                    // both ids; otherwise the flow stops after setCalendarAccountResult, which for
                    // entry type 113 asks the host to add a calendar.
                    it?.calendarAccountsDropdown?.setOnItemClickListener { adapterView, view, i, l ->
                        it?.saveBtn?.visibility = View.VISIBLE
                        val calendarAccountModel = adapterView?.adapter?.getItem(i)
                        Log.d("Test", calendarAccountModel.toString())
                        it?.calendarAccountsDropdown?.setText(null)

                        // The cast throws a ClassCastException if the dropdown adapter returns any
                        // other item type.
                        setCalendarAccountResult(calendarAccountModel as CalendarAccountModel)
                        if (calendarAccountModel.calendarAccountId == null || calendarAccountModel.calendarId == null) {
                            return@setOnItemClickListener
                        }
                        actionListener?.onClickNextStepChooseCalendar(position)
                    }

                    // Lets the user move on again with an earlier choice without picking from the
                    // dropdown.
                    it?.saveBtn?.setOnClickListener { _ ->
                        actionListener?.onClickNextStepChooseCalendar(position)
                    }
                    it?.updateView()
                }
            }
            CREATE_CONFIG_STEP -> {
                (holder as? CreateConfig)?.also {
                    it.isActive = item.isActive
                    it.isDone = item.isDone
                    it.settingUpSellingCustom.setShowIcon(false)
                    it.bulletActive?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it.bulletInactive?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it.bulletDone?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it.textLayout?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    // In create mode the config name is set to the chosen calendar's name. Since
                    // this runs on every bind, a rebind replaces typed text with that name.
                    calendar?.let { calendar ->
                        if (appointmentCalendar == null) {
                            it.configNameInputText.setText(calendar.name)
                        }
                    }

                    it.textTitle.setText(context.getString(if (appointmentCalendar != null) R.string.appointment_oba_update_config_title else R.string.appointment_oba_create_config_title))

                    // The base URL is read from local preferences for this account; a missing,
                    // empty or literal "null" value makes the host fetch a new one, which is shown
                    // when its callback arrives.
                    Injection.provideLocalPreferenceDataSource(context).getPreference(account.userAccountId, "EXTERNAL_BASE_URL_KEY", null) { base ->
                        if ((base.value as? String).isNullOrEmpty() || base.value == "null") {
                            actionListener?.getNewBaseUrl { newBaseUrl ->
                                newBaseUrl?.let { url ->
                                    it.baseUrlText.text = url
                                }
                            }
                        } else {
                            it.baseUrlText.text = base.value
                        }
                    }

                    // Re-enabled on every bind; the click builds a new SaveAppointmentOnToggle for
                    // this holder each time.
                    it.saveBtn.isEnabled = true
                    // Nothing is sent unless checkCanSave answers true (SaveAppointmentOnToggle).
                    it.saveBtn.setOnClickListener { _ ->
                        this.checkCanSave(context, SaveAppointmentOnToggle(this, it))

                    }
                    it.updateView()
                }
            }
            SUMMARY_STEP -> {
                (holder as? Summary)?.also {
                    it.isActive = item.isActive
                    it.isDone = item.isDone
                    it.bulletActive?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it.bulletInactive?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it.bulletDone?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }
                    it.textLayout?.setOnClickListener { _ ->
                        actionListener?.onStepperItemClicked(position)
                    }

                    // Summary data is pushed only when the list is set; with null, the adapter
                    // keeps whatever it showed before.
                    appointmentCalendars?.let {
                        summaryAdapter?.updateData(it)
                    }

                    it.updateView()
                }
            }
        }
    }

    /**
     * Item count and view types come straight from appointmentMakingModels, so the list and these
     * answers must agree.
     */
    override fun getItemCount(): Int {
        return appointmentMakingModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return appointmentMakingModels[position].viewType
    }

    /**
     * Runs in two passes: first each field gets its error set or cleared and failing fields
     * request focus, so the last failing field holds focus; then the limits are checked again and
     * callBack is called once, synchronously. Without a config holder the name counts as empty, so
     * the answer is false.
     */
    fun checkCanSave(context: Context, callBack: (canSave: Boolean) -> Unit) {
        // An error already on the name, such as one left by the live check, is kept and only
        // focused; the final condition then fails on it.
        if (createConfigViewHolder?.configNameInputLayout?.error != null) {
            createConfigViewHolder?.configNameInputLayout?.requestFocus()
        }
        else if (createConfigViewHolder?.configNameInputText?.text.isNullOrEmpty()) {
            createConfigViewHolder?.configNameInputLayout?.error = context.getString(R.string.free_trial_error_required_field)
            createConfigViewHolder?.configNameInputLayout?.requestFocus()
        } else if (createConfigViewHolder?.configNameInputText?.text.toString().length > 70) {
            createConfigViewHolder?.configNameInputLayout?.error = context.getString(R.string.appointment_text_exceed)
            createConfigViewHolder?.configNameInputLayout?.requestFocus()
        } else
            createConfigViewHolder?.configNameInputLayout?.error = null
        if (createConfigViewHolder?.locationInputLayout?.text.toString().length > 255) {
            createConfigViewHolder?.locationInputLayout?.setError(context.getString(R.string.appointment_text_exceed))
            createConfigViewHolder?.locationInputLayout?.requestFocus()
        } else
            createConfigViewHolder?.locationInputLayout?.setError(null)
        if (createConfigViewHolder?.informationToCallerInputText?.text.toString().length > 255) {
            createConfigViewHolder?.informationToCallerInputLayout?.error = context.getString(R.string.appointment_text_exceed)
            createConfigViewHolder?.informationToCallerInputLayout?.requestFocus()
        } else
            createConfigViewHolder?.informationToCallerInputLayout?.error = null
        if (createConfigViewHolder?.informationToSecretaryInputText?.text.toString().length > 255) {
            createConfigViewHolder?.informationToSecretaryInputLayout?.error = context.getString(R.string.appointment_text_exceed)
            createConfigViewHolder?.informationToSecretaryInputLayout?.requestFocus()
        } else
            createConfigViewHolder?.informationToSecretaryInputLayout?.error = null

        // Name 1 to 70 characters, the other three fields at most 255, and no name error. Duration
        // mode needs nothing more.
        if (!createConfigViewHolder?.configNameInputText?.text.isNullOrEmpty()
                && createConfigViewHolder?.configNameInputText?.text.toString().length <= 70
                && createConfigViewHolder?.locationInputLayout?.text.toString().length <= 255
                && createConfigViewHolder?.informationToCallerInputText?.text.toString().length <= 255
                && createConfigViewHolder?.informationToSecretaryInputText?.text.toString().length <= 255
                && createConfigViewHolder?.configNameInputLayout?.error == null) {
            // In time range mode min must not exceed max: 30 and 60 passes, 60 and 60 passes, 60
            // and 30 focuses layoutTime and answers false.
            if (createConfigViewHolder?.radioTimeRange?.isChecked == true) {
                val minValue = getMinuteFromText(createConfigViewHolder?.timeRangeMinDropdown?.text.toString())
                val maxValue = getMinuteFromText(createConfigViewHolder?.timeRangeMaxDropdown?.text.toString())
                createConfigViewHolder?.let {
                    if (minValue <= maxValue) {
                        callBack(true)
                    } else {
                        it.layoutTime.requestFocus()
                        callBack(false)
                    }
                }
            } else {
                callBack(true)
            }
        } else
            callBack(false)
    }

    /**
     * Type 112 resolves the chosen account and calendar by id from calendarAccountAdapter and
     * fills the result card; type 113 hands off to onClickAddCalendar; any other type does
     * nothing. With no matching account, the result layout is still shown but keeps its old labels
     * and the save button's state.
     */
    fun setCalendarAccountResult(calendarAccountModel: CalendarAccountModel) {
        when (calendarAccountModel.viewType) {
            112 -> {
                chooseCalendarViewHolder?.layoutResultCalendar?.visibility = View.VISIBLE
                calendarAccount = calendarAccountAdapter?.calendarAccounts?.firstOrNull {
                    it.id == calendarAccountModel.calendarAccountId
                }
                calendar = calendarAccount?.calendars?.firstOrNull {
                    it.id == calendarAccountModel.calendarId
                }
                Log.d("making", "calendar id ${calendar?.id}")
                calendarAccount?.let {
                    // The logo follows the account type string; an unknown type gets the generic
                    // chip icon.
                    when(it.type) {
                        "GOOGLE" -> {
                            chooseCalendarViewHolder?.imageBrand?.setImageDrawable(context.getDrawable(R.drawable.ic_google_logo))
                        }
                        "O365" -> {
                            chooseCalendarViewHolder?.imageBrand?.setImageDrawable(context.getDrawable(R.drawable.ic_microsoft_logo))
                        }
                        "SELFHOSTED" -> {
                            chooseCalendarViewHolder?.imageBrand?.setImageDrawable(context.getDrawable(R.drawable.ic_calendar_icon))
                        }
                        else -> {
                            chooseCalendarViewHolder?.imageBrand?.setImageDrawable(context.getDrawable(R.drawable.ic_calendar_icon_chip))
                        }
                    }
                    // The account alias is shown when present, otherwise the user's first and last
                    // name.
                    chooseCalendarViewHolder?.name?.text = calendarAccount?.alias ?: "${account.firstName} ${account.lastName}"
                    chooseCalendarViewHolder?.email?.text = it.emailAddress
                    chooseCalendarViewHolder?.nameCalendar?.text = calendar?.name

                    chooseCalendarViewHolder?.saveBtn?.isEnabled = true
                }
            }
            113 -> {
                actionListener?.onClickAddCalendar()
            }
        }
    }

    /**
     * Rebuilds all seven rows from one weekday string; days passed null are drawn unavailable, and
     * appendTimeHour stores "-;" for them.
     */
    private fun setTimeSuggestion(calendarDay: Int, monToFri: String, isSaturday: Boolean, layoutView: LinearLayout) {
        layoutView.removeAllViews()
        if (isSaturday) {
            appendTimeHour(monToFri, context.getString(R.string.monday), calendarDay, java.util.Calendar.MONDAY)
            appendTimeHour(monToFri, context.getString(R.string.tuesday), calendarDay, java.util.Calendar.TUESDAY)
            appendTimeHour(monToFri, context.getString(R.string.wednesday), calendarDay, java.util.Calendar.WEDNESDAY)
            appendTimeHour(monToFri, context.getString(R.string.thursday), calendarDay, java.util.Calendar.THURSDAY)
            appendTimeHour(monToFri, context.getString(R.string.friday), calendarDay, java.util.Calendar.FRIDAY)
            appendTimeHour(monToFri, context.getString(R.string.saturday), calendarDay, java.util.Calendar.SATURDAY)
            appendTimeHour(null, context.getString(R.string.sunday), calendarDay, java.util.Calendar.SUNDAY)
        } else {
            appendTimeHour(monToFri, context.getString(R.string.monday), calendarDay, java.util.Calendar.MONDAY)
            appendTimeHour(monToFri, context.getString(R.string.tuesday), calendarDay, java.util.Calendar.TUESDAY)
            appendTimeHour(monToFri, context.getString(R.string.wednesday), calendarDay, java.util.Calendar.WEDNESDAY)
            appendTimeHour(monToFri, context.getString(R.string.thursday), calendarDay, java.util.Calendar.THURSDAY)
            appendTimeHour(monToFri, context.getString(R.string.friday), calendarDay, java.util.Calendar.FRIDAY)
            appendTimeHour(null, context.getString(R.string.saturday), calendarDay, java.util.Calendar.SATURDAY)
            appendTimeHour(null, context.getString(R.string.sunday), calendarDay, java.util.Calendar.SUNDAY)
        }
    }

    /**
     * A null or empty value draws one unavailable row and stores "-;"; any other value is stored
     * as is and split on ";", one row per segment. For "09:00-12:00;13:00-17:00;" the parts are
     * two ranges and a trailing "", which is skipped; the first range shows the day label and the
     * second hides it, so they read as one day. dayNow is not read here.
     */
    fun appendTimeHour(officeHours: String?, textDay: String, dayNow: Int, dayOfHour: Int) {
        if (officeHours.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(context)
            // Inflated against timeHours without being attached, so layout params fit, then added
            // at the end; with no config holder the row is built but never shown.
            val layoutBinding = ViewLocationOfiiceHourEditBinding.inflate(inflater, createConfigViewHolder?.timeHours, false)
            layoutBinding.day.setText(textDay.color(Color.parseColor("#333333")))
            layoutBinding.hour.setText(context.getString(R.string.appointment_oba_create_config_status_unavailable).color(Color.parseColor("#8C8C8C")))
            val officeHourModel = timeHoursOfDay.firstOrNull { it.day == dayOfHour }
            officeHourModel?.time = "-;"

            // Each row opens the hours dialog for its day. The mode is read at tap time from the
            // duration radio, and the day's string as passed in here is handed over.
            layoutBinding.root.setOnClickListener() {
                Log.d("Test", textDay)
                showDialogTimeHour(
                    if (createConfigViewHolder?.radioDuration?.isChecked == true) {
                        "mode_duration"
                    } else {
                        "mode_time_range"
                    }, dayOfHour, officeHours)
            }

            createConfigViewHolder?.timeHours?.addView(layoutBinding.root)
        } else {
            val officeHoursOfDay = officeHours.split(";")
            val officeHourModel = timeHoursOfDay.firstOrNull { it.day == dayOfHour }
            officeHourModel?.time = officeHours
            officeHoursOfDay.forEach { it ->
                                                        if (!it.isNullOrEmpty()) {
                                                            // A "-" segment, as in the stored "-;", is drawn as
                                                            // unavailable rather than as a time range.
                                                            if (it == "-") {
                                                                val inflater = LayoutInflater.from(context)
                                                                val layoutBinding = ViewLocationOfiiceHourEditBinding.inflate(inflater, createConfigViewHolder?.timeHours, false)
                                                                layoutBinding.day.setText(textDay.color(Color.parseColor("#333333")))
                                                                layoutBinding.hour.setText(context.getString(R.string.appointment_oba_create_config_status_unavailable).color(Color.parseColor("#8C8C8C")))
                                                                layoutBinding.root.setOnClickListener() {
                                                                    Log.d("Test", textDay)
                                                                    showDialogTimeHour(if (createConfigViewHolder?.radioDuration?.isChecked == true) {
                                                                        "mode_duration"
                                                                    } else {
                                                                        "mode_time_range"
                                                                    }, dayOfHour, officeHours)
                                                                }
                                                                createConfigViewHolder?.timeHours?.addView(layoutBinding.root)
                                                            } else {
                                                                val inflater = LayoutInflater.from(context)
                                                                val layoutBinding = ViewLocationOfiiceHourEditBinding.inflate(inflater, createConfigViewHolder?.timeHours, false)
                                                                layoutBinding.day.visibility = if (officeHoursOfDay.indexOf(it) == 0) {
                                                                    View.VISIBLE
                                                                } else {
                                                                    View.GONE
                                                                }
                                                                layoutBinding.day.setText(textDay.color(Color.parseColor("#333333")))
                                                                layoutBinding.hour.setText(
                                                                    if (it == "00:00-23:59")
                                                                        "00:00-23:59".color(Color.parseColor("#333333"))
                                                                    else
                                                                        it.color(Color.parseColor("#333333"))
                                                                )
                                                                layoutBinding.root.setOnClickListener() {
                                                                    Log.d("Test", textDay)
                                                                    showDialogTimeHour(
                                                                        if (createConfigViewHolder?.radioDuration?.isChecked == true) {
                                                                            "mode_duration"
                                                                        } else {
                                                                            "mode_time_range"
                                                                        }, dayOfHour, officeHours)
                                                                }
                                                                createConfigViewHolder?.timeHours?.addView(layoutBinding.root)
                                                            }
                                                        }
            }
        }
    }

    /**
     * The day list runs Monday to Saturday and then Sunday, using java.util.Calendar numbers
     * (MONDAY is 2, SUNDAY is 1), with every day unselected; the dialog is given the current
     * duration and range limits in minutes.
     */
    fun showDialogTimeHour(mode: String, day: Int?, officeHoursOfDay: String?) {
        val officeHours = ArrayList<OfficeHourModel>()
        officeHours.add(0, OfficeHourModel(2, false))
        officeHours.add(1, OfficeHourModel(3,false))
        officeHours.add(2, OfficeHourModel(4,false))
        officeHours.add(3, OfficeHourModel(5,false))
        officeHours.add(4,OfficeHourModel(6,false))
        officeHours.add(5,OfficeHourModel(7,false))
        officeHours.add(6,OfficeHourModel(1,false))

        // Each field is read back in minutes through getMinuteFromText, so "30 min" gives 30 and
        // "1 h 30 min" gives 90.
        val durationTime = getMinuteFromText(createConfigViewHolder?.durationDropdown?.text.toString())
        val minTimeRange = getMinuteFromText(createConfigViewHolder?.timeRangeMinDropdown?.text.toString())
        val maxTimeRange = getMinuteFromText(createConfigViewHolder?.timeRangeMaxDropdown?.text.toString())

        val officeHourTimeData = AvailableTimeDialogFragment(mode, officeHours, day, officeHoursOfDay, false, durationTime, minTimeRange, maxTimeRange)
        // Every OK sets hasChanged. Public holiday maps to "00:00-23:59;" and all unavailable to
        // "-;"; otherwise ranges are joined, so 09:00/12:00 and 13:00/17:00 give
        // "09:00-12:00;13:00-17:00;". With no ranges and neither flag set, rows are not redrawn.
        officeHourTimeData.onOkClickListener = { officeHourModels: List<OfficeHourModel>, timeOfficeHourModels: List<TimeOfficeHourModel>, isEveryDayIsPublicHoliday: Boolean, isAllDayUnAvailable: Boolean ->
            hasChanged = true
            if (isEveryDayIsPublicHoliday) {
                setTimeHour(officeHourModels, "00:00-23:59;")
            } else if (isAllDayUnAvailable) {
                setTimeHour(officeHourModels, "-;")
            } else if (timeOfficeHourModels.isNotEmpty()) {
                val builder = StringBuilder()
                timeOfficeHourModels.forEach { item ->
                    builder.append("${item.open}-${item.close};")
                }
                setTimeHour(officeHourModels, builder.toString())
            }
        }
        officeHourTimeData.onCloseClickListener = {

        }
        // Shown on the child fragment manager under a fixed tag.
        officeHourTimeData.show(childFragmentManager, "AvailableTimeDialogFragment")
    }

    /**
     * Clears every row and redraws the days in the order of officeHours: selected days get text,
     * the others keep their stored time, with a missing entry drawn as unavailable. A day absent
     * from officeHours is not redrawn at all.
     */
    private fun setTimeHour(officeHours: List<OfficeHourModel>, text: String) {
        val calendarDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)
        createConfigViewHolder?.timeHours?.removeAllViews()
        officeHours.forEach {
            when (it.day) {
                java.util.Calendar.MONDAY -> {
                    val monday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.MONDAY }?.time
                    }
                    appendTimeHour(monday, context.getString(R.string.monday), calendarDay, java.util.Calendar.MONDAY)
                }
                java.util.Calendar.TUESDAY -> {
                    val tuesday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.TUESDAY }?.time
                    }
                    appendTimeHour(tuesday, context.getString(R.string.tuesday), calendarDay, java.util.Calendar.TUESDAY)
                }
                java.util.Calendar.WEDNESDAY -> {
                    val wednesday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.WEDNESDAY }?.time
                    }
                    appendTimeHour(
                        wednesday,
                        context.getString(R.string.wednesday),
                        calendarDay,
                        java.util.Calendar.WEDNESDAY
                    )
                }
                java.util.Calendar.THURSDAY -> {
                    val thursday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.THURSDAY }?.time
                    }
                    appendTimeHour(thursday, context.getString(R.string.thursday), calendarDay, java.util.Calendar.THURSDAY)
                }
                java.util.Calendar.FRIDAY -> {
                    val friday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.FRIDAY }?.time
                    }
                    appendTimeHour(friday, context.getString(R.string.friday), calendarDay, java.util.Calendar.FRIDAY)
                }
                java.util.Calendar.SATURDAY -> {
                    val saturday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.SATURDAY }?.time
                    }
                    appendTimeHour(saturday, context.getString(R.string.saturday), calendarDay, java.util.Calendar.SATURDAY)
                }
                java.util.Calendar.SUNDAY -> {
                    val sunday = if (it.selected) {
                        text
                    } else {
                        timeHoursOfDay.firstOrNull { it.day == java.util.Calendar.SUNDAY }?.time
                    }
                    appendTimeHour(sunday, context.getString(R.string.sunday), calendarDay, java.util.Calendar.SUNDAY)
                }
            }
        }
    }

    /**
     * maxHour is passed to the picker and to DurationPickedListener,
     * which formats the pick and checks the time range again.
     */
    private fun showTimePickerDialog(headText: String, view: TextInputEditText, maxHour: Int) {
        // The picker starts from the field's current text and is given the same maxHour as its
        // listener.
        val timePickerDialog =
            TimePickerDialog(headText, view.text.toString(), maxHour)
        timePickerDialog.onOkSaveListener = DurationPickedListener(maxHour, view, this)

        // Closing without saving only drops focus, so the field keeps its old value.
        timePickerDialog.onCloseClickListener = {
            view.clearFocus()
        }
        timePickerDialog.show(childFragmentManager, "TimePickerDialog")
    }

    /**
     * Keeps letters, digits, dots and spaces only; for example "Room 4-B!" becomes "Room 4B".
     */
    internal fun String.onlyAlphanumericChars() :String = filter{ it.isLetterOrDigit() || it == '.' || it == ' ' }
    /**
     * Produces the format getMinuteFromText reads: 45 gives "45 min", 60 gives "1 h", 90 gives "1
     * h 30 min". Values under 60, including 0 and negatives, stay in minutes, so -5 gives "-5
     * min".
     */
    fun minutesToText(minute: Int): String {
        return if (minute >= 60) {
            val hours = minute / 60
            val remainingMinutes = minute % 60
            if (remainingMinutes == 0) {
                "$hours h"
            } else {
                "$hours h $remainingMinutes min"
            }
        } else {
            "$minute min"
        }
    }

    /**
     * Splits on single spaces. Two tokens give hours times 60 when the second is "h", else
     * minutes; four tokens give hours times 60 plus minutes; any other count gives 0. For example
     * "1 h 30 min" gives 90, and "" is one token, so it gives 0. A number token that is not an
     * integer throws NumberFormatException.
     */
    fun getMinuteFromText(value: String) : Int {
        val hourAndMinutes = value.split(" ")
        return if (hourAndMinutes.size == 2) {
            if (hourAndMinutes[1] == "h") {
                hourAndMinutes[0].toInt() * 60
            } else {
                hourAndMinutes[0].toInt()
            }
        } else if (hourAndMinutes.size == 4) {
            hourAndMinutes[0].toInt() * 60 + hourAndMinutes[2].toInt()
        } else {
            0
        }
    }

    // Asks for a check of the booking URL when it differs from the saved one and shows a progress icon meanwhile
    internal val checkUrl = Runnable {
        val extBookingUrl = appointmentCalendar?.externalBookingUri
        val currentText = createConfigViewHolder?.bookingUrlInputText?.text?.toString()
        // With no saved configuration the saved URL is null, so any text in the field starts a
        // check.
        if (extBookingUrl != currentText) {
            actionListener?.checkBookingURL(createConfigViewHolder?.bookingUrlInputText?.text.toString())
            // A drawable taken from the theme is not driven by a ProgressBar, so it has to be
            // started by hand to animate.
            val drawable = context.getProgressBarDrawable()
            (drawable as? Animatable)?.start()
            // A single empty state set matches every state, so the spinner stays this grey.
            val colors =
                ColorStateList(
                    arrayOf(
                        intArrayOf()
                    ),
                    intArrayOf(Color.parseColor("#626262"))
                )
            createConfigViewHolder?.let {
                it.bookingUrlInputLayout.setEndIconTintList(colors)
                drawable.setTintList(colors)
                // The end icon is switched to custom mode before the spinner is set as its
                // drawable.
                it.bookingUrlInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
                it.bookingUrlInputLayout.endIconDrawable = drawable
            }
        }
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * adapter; it is module-visible, like checkUrl.
     */
    internal val handler = Handler()

    /**
     * Resolves the theme's small progress bar style and reads its indeterminateDrawable;
     * getDrawableOrThrow throws when the style has none, and the typed array is recycled once the
     * drawable has been read.
     */
    private fun Context.getProgressBarDrawable(): Drawable {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.progressBarStyleSmall, value, false)
        val array = obtainStyledAttributes(value.data, intArrayOf(android.R.attr.indeterminateDrawable))
        val drawable = array.getDrawableOrThrow(0)
        array.recycle()
        return drawable
    }
}
