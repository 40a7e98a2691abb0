/*
 * Drives a three-row stepper list for setting up appointment booking: choosing a calendar, filling
 * in a booking configuration, and showing a summary of existing appointment calendars.
 * onCreateViewHolder builds each row once, wires its widgets and keeps the choose-calendar and
 * config holders in fields. Later calls such as checkCanSave, appendTimeHour and the delayed URL
 * check read and change those views through the fields, while onBindViewHolder refreshes step
 * state and stepper clicks from the models. Weekly office hours live both as rows in the config
 * holder's timeHours layout and as strings in timeHoursOfDay, and appendTimeHour and setTimeHour
 * keep the two in step. Durations move between text and minutes through minutesToText and
 * getMinuteFromText, and user actions go out through actionListener.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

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
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.isVisible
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
import com.tunjid.androidx.core.text.color

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.ViewLocationOfiiceHourEditBinding

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.AvailableTimeDialogFragment
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog.TimePickerDialog
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.AppointmentMakingModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.model.CalendarAccountModel
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStartTime
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.client.upselling.FeatureName
import th.co.velravo.rest.client.upselling.TrackingMenuName
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Receives the context, user account, fragment manager for the dialogs, lifecycle owner for the
 * tooltip, and the list of step models. Each model's viewType picks the row layout, and its
 * isActive and isDone flags are copied onto the holder at bind time.
 */
class SubStep1AppointmentMakingAdapter(
    internal val context: Context,
    internal val account: UserAccount,
    private var childFragmentManager: FragmentManager,
    private var lifecycleOwner: LifecycleOwner,
    var appointmentMakingModels: List<AppointmentMakingModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set when the choose-calendar row is created in onCreateViewHolder and null before that;
     * setCalendarAccountResult writes the chosen account into this holder's views.
     */
    var chooseCalendarViewHolder: SubStep1AppointmentMakingViewHolder.ChooseCalendar? = null
    /**
     * Set when the config row is created and read by checkCanSave, checkUrl, appendTimeHour,
     * setTimeHour and showDialogTimeHour. While it is null, those calls skip every view access
     * through null-aware calls, and checkCanSave then reports false because the empty-name check
     * fails.
     */
    var createConfigViewHolder: SubStep1AppointmentMakingViewHolder.CreateConfig? = null
    /**
     * Created with the summary row and filled from appointmentCalendars on each summary bind.
     */
    private var summaryAdapter: SummaryAdapter? = null

    /**
     * Receives the user actions from all three rows; with no listener set, those actions do
     * nothing.
     */
    var actionListener: SubAppointmentMakingActionListener? = null

    // made with the adapter, so calendars loaded before the choose-calendar row is first shown are kept
    var calendarAccountAdapter: CalendarAccountAdapter? =
        CalendarAccountAdapter(context, account, R.layout.oba_appointment_calendar_adapter_head_view)
    /**
     * Account and calendar picked in the dropdown, found by id in setCalendarAccountResult; the
     * config bind copies the calendar's name into the config name field.
     */
    var calendarAccount: CalendarAccount? = null
    var calendar: Calendar? = null

    /**
     * Data for the summary list, pushed into summaryAdapter only when the summary row is bound, so
     * a change here shows only after that row is bound again.
     */
    var appointmentCalendars: List<AppointmentCalendar>? = null
    /**
     * canShowExternal is checked before canShowUpSelling when the config row decides between the
     * self-booking switch and the upselling view; both values are also handed to the summary
     * adapter through checkShowExternal.
     */
    var canShowExternal: Boolean = false
    var canShowUpSelling: Boolean = false
    /**
     * Makes the first bind of the choose-calendar row call initData once; later binds skip it.
     */
    var firstload: Boolean = true

    /**
     * Holds one entry per weekday number as in java.util.Calendar (1 is Sunday, 2 Monday, 7
     * Saturday). Each entry keeps that day's hours as semicolon-ended ranges, such as "09:00 -
     * 17:00;", or "-;" for unavailable. appendTimeHour updates an entry only if one for that day
     * already exists.
     */
    internal val timeHoursOfDay: MutableList<OfficeHourOfDayModel> = mutableListOf()

    /**
     * Keeps only letters and digits, so "ab.c-1 2" becomes "abc12"; letters outside ASCII are kept
     * as well.
     */
    internal fun String.onlyAlphanumericChars(): String =
        asSequence().filter { it.isLetterOrDigit() }.joinToString("")

    /**
     * View type values matched against AppointmentMakingModel.viewType in getItemViewType,
     * onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val CHOOSE_CALENDAR_STEP = 5
        const val CREATE_CONFIG_STEP = 6
        const val SUMMARY_STEP = 7
    }

    var dialog: AlertDialog? = null
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter; checkUrl is queued on it with a delay.
     */
    internal val handler = Handler()
    /**
     * Reads the booking URL field, asks the listener to check it, then sets a small indeterminate
     * spinner as that field's end icon. The spinner is tinted with one gray for all states, since
     * the single empty state set matches every state.
     */
    internal val checkUrl = Runnable {
        val text = createConfigViewHolder?.bookingUrlInputText?.text.toString()
        actionListener?.checkBookingURL(text)
        val progressDrawable = getProgressBarDrawable(context)
        progressDrawable.let {
            (it as? Animatable)?.start()
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#626262"))
            )

            createConfigViewHolder?.bookingUrlInputLayout?.setEndIconTintList(colorStateList)
            progressDrawable.setTintList(colorStateList)
            createConfigViewHolder?.bookingUrlInputLayout?.endIconMode =
                TextInputLayout.END_ICON_CUSTOM
            createConfigViewHolder?.bookingUrlInputLayout?.endIconDrawable = progressDrawable
        }
    }

    /**
     * Looks up the theme's small progress bar style and takes the indeterminateDrawable that style
     * defines.
     */
    private fun getProgressBarDrawable(context: Context): Drawable {
        val typedValue = TypedValue()
        // resolveRefs is false, so typedValue.data holds the style's resource id rather than a
        // resolved value, and that id is what obtainStyledAttributes reads next.
        context.theme.resolveAttribute(
            android.R.attr.progressBarStyleSmall, typedValue, false
        )

        val a = context.obtainStyledAttributes(
            typedValue.data, intArrayOf(android.R.attr.indeterminateDrawable)
        )
        // Index 0 is the position of indeterminateDrawable in the one-element attribute array
        // above, not a resource id; getDrawableOrThrow throws if the style defines no such
        // drawable.
        val drawableResId = 0
        val drawable = a.getDrawableOrThrow(drawableResId)
        // The TypedArray is recycled once the drawable has been read from it.
        a.recycle()

        return drawable
    }

    /**
     * Builds a row for each step type and wires all its listeners here, once per holder; the
     * per-position state is applied later in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            CHOOSE_CALENDAR_STEP -> {
                val holder =
                    SubStep1AppointmentMakingViewHolder.buildChooseCalendarViewHolder(inflater, parent)
                // The shared calendarAccountAdapter is attached here, so accounts already loaded
                // into it show up as soon as the row appears.
                holder.calendarAccountsDropdown.setAdapter(calendarAccountAdapter)
                holder.calendarAccountsDropdown.setHint(context.getString(R.string.appointment_oba_choose_calendar_title))
                holder.calendarAccountsDropdown.setCompoundDrawables(
                    context.getDrawable(R.drawable.ic_calendar_icon_small),
                    null,
                    null,
                    null
                )

                // Stored so setCalendarAccountResult can fill the result views after a dropdown
                // pick.
                chooseCalendarViewHolder = holder
                holder
            }

            CREATE_CONFIG_STEP -> {
                val holder =
                    SubStep1AppointmentMakingViewHolder.buildCreateConfigViewHolder(inflater, parent)
                // Stored before the office-hour rows are appended below, because appendTimeHour
                // adds its rows through this field; if it were set later, those first rows would
                // have no parent to go into.
                createConfigViewHolder = holder

                // A tap on the row's background hides the keyboard and clears focus from whichever
                // field holds it.
                holder.contentLL.setOnClickListener {
                    it.hideKeyboard()
                    it.clearFocus()
                }

                holder.obaUpsellingCustom.setInitVariable(
                    childFragmentManager,
                    true,
                    FeatureName.TARIFF_UPDATE,
                    TrackingMenuName.APPOINTMENT_MAKING_EXTERNAL_LINK
                )

                // The booking URL starts as the account's first name, a dot, the last name and a
                // trailing dot.
                holder.bookingUrlInputText.setText(account.firstName + "." + account.lastName + ".")
                // Each edit of the config name cancels a pending checkUrl and queues a new one a
                // second later, so the check runs once typing stops for 1000 ms.
                holder.configNameInputText.doAfterTextChanged {
                    this.handler.removeCallbacks(checkUrl)
                    handler.postDelayed(checkUrl, 1000)
                }
                // The booking URL field cannot be typed into: gaining focus clears that focus and
                // hides the keyboard straight away.
                holder.bookingUrlInputText.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        v.clearFocus()
                        v.hideKeyboard()
                    }
                }
                // A tap copies the current booking URL to the clipboard, with the same text used
                // as the clip label.
                holder.bookingUrlInputText.setOnClickListener {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip =
                        ClipData.newPlainText(
                            holder.bookingUrlInputText.text.toString(),
                            holder.bookingUrlInputText.text.toString()
                        )
                    clipboard.setPrimaryClip(clip)
                }
                val itemsDuration = listOf(
                    "15 mins",
                    "30 mins",
                    "45 mins",
                    "60 mins"
                ).distinct()
                val adapterDuration =
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, itemsDuration)
                // Texts for the start-time choices whole hour, half hour and quarter hour;
                // distinct drops repeats if two enum texts come out equal.
                val items = listOf(
                    AppointmentStartTime.fromEnumToText(
                        context,
                        AppointmentStartTime.WHOLE_HOUR
                    ),
                    AppointmentStartTime.fromEnumToText(
                        context,
                        AppointmentStartTime.HALF_HOUR
                    ),
                    AppointmentStartTime.fromEnumToText(
                        context,
                        AppointmentStartTime.QUARTER_HOUR
                    )
                ).distinct()
                val adapter =
                    ArrayAdapter(context, android.R.layout.simple_list_item_1, items)

                // Defaults shown as text are duration 30 min, range 30 min to 1 h, preparation 30
                // min and follow-up 15 min. getMinuteFromText reads these back as 30, 30, 60, 30
                // and 15.
                holder.durationDropdown.setText(minutesToText(30))
                holder.durationDropdown.setOnClickListener {
                    // The last argument is maxHour; 15 makes the picker's minute value count in
                    // steps of 15 minutes (see showTimePickerDialog).
                    showTimePickerDialog(
                        holder.durationLayout.hint.toString(),
                        holder.durationDropdown,
                        15
                    )
                }
                holder.timeRangeMinDropdown.setText(minutesToText(30))
                holder.timeRangeMinDropdown.setOnClickListener {
                    showTimePickerDialog(
                        holder.timeRangeMinLayout.hint.toString(),
                        holder.timeRangeMinDropdown,
                        15
                    )
                }

                holder.timeRangeMaxDropdown.setText(minutesToText(60))
                holder.timeRangeMaxDropdown.setOnClickListener {
                    showTimePickerDialog(
                        holder.timeRangeMaxLayout.hint.toString(),
                        holder.timeRangeMaxDropdown,
                        15
                    )
                }

                holder.preparationTimeDropdown.setText(minutesToText(30))
                holder.preparationTimeDropdown.setOnClickListener {
                    // maxHour 3 switches showTimePickerDialog to steps of 5 minutes, used for the
                    // preparation and follow-up times.
                    showTimePickerDialog(
                        holder.preparationTimeLayout.hint.toString(),
                        holder.preparationTimeDropdown,
                        3
                    )
                }

                holder.followUpTimeDropdown.setText(minutesToText(15))
                holder.followUpTimeDropdown.setOnClickListener {
                    showTimePickerDialog(
                        holder.followUpTimeLayout.hint.toString(),
                        holder.followUpTimeDropdown,
                        3
                    )
                }
                // The start-time dropdown begins on ANY; passing false to setText keeps the
                // dropdown from filtering its list by the new text.
                holder.appointmentStartTimeDropdown.setAdapter(adapter)
                holder.appointmentStartTimeDropdown.setText(
                    AppointmentStartTime.fromEnumToText(
                        context,
                        AppointmentStartTime.ANY
                    ), false
                )
                // A ColorStateList picks the first state set that matches, so checked is tested
                // before enabled and an unchecked but enabled switch gets the second color.
                val thumbStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled)
                    ), intArrayOf(
                        ContextCompat.getColor(
                            context,
                            R.color.oba_thumb_color_switch_check
                        ), ContextCompat.getColor(context, R.color.oba_thumb_color_switch_uncheck)
                    )
                )

                val trackStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_enabled)
                    ), intArrayOf(
                        ContextCompat.getColor(
                            context,
                            R.color.oba_track_color_switch_check
                        ), ContextCompat.getColor(context, R.color.oba_track_color_switch_uncheck)
                    )
                )
                // All six switches share the same thumb and track color lists.
                holder.switchEnableSelfBooking.trackTintList = trackStates
                holder.switchEnableSelfBooking.thumbTintList = thumbStates
                holder.switchPreparationTime.trackTintList = trackStates
                holder.switchPreparationTime.thumbTintList = thumbStates
                holder.switchFollowUpTime.trackTintList = trackStates
                holder.switchFollowUpTime.thumbTintList = thumbStates
                holder.switchAppointmentStartTime.trackTintList = trackStates
                holder.switchAppointmentStartTime.thumbTintList = thumbStates
                holder.switchLocation.trackTintList = trackStates
                holder.switchLocation.thumbTintList = thumbStates
                holder.switchAdditionalInformation.trackTintList = trackStates
                holder.switchAdditionalInformation.thumbTintList = thumbStates

                // Turning self-booking on shows its layout, selects the duration radio and adds an
                // info icon to the time-range radio. Turning it off hides the layout and removes
                // the icon, but leaves the radio choice as it was.
                holder.switchEnableSelfBooking.setOnCheckedChangeListener { _, isChecked ->
                    holder.layoutEnabledSelfBooking.visibility = if (isChecked) View.VISIBLE else View.GONE
                    if (isChecked){
                        holder.radioDuration.isChecked = true
                        holder.radioTimeRange.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_info_outline), null)
                    }else{
                        holder.radioTimeRange.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }

                // Three state sets here; the negated attribute (-state_enabled) matches disabled
                // radios.
                val thumbRadioState = ColorStateList(
                    arrayOf(
                        // checked state
                        intArrayOf(android.R.attr.state_checked),
                        // enabled state and not checked
                        intArrayOf(android.R.attr.state_enabled),
                        // disabled state
                        intArrayOf(-android.R.attr.state_enabled)
                    ), intArrayOf(
                        ContextCompat.getColor(context, R.color.oba_appointment_checked),
                        ContextCompat.getColor(context, R.color.oba_appointment_enable),
                        ContextCompat.getColor(context, R.color.oba_appointment_disable)
                    )
                )

                val checkBoxTrackStates = ColorStateList(
                    arrayOf(
                        // checked state
                        intArrayOf(android.R.attr.state_checked),
                        // enabled state and not checked
                        intArrayOf(android.R.attr.state_enabled)
                    ), intArrayOf(
                        ContextCompat.getColor(context, R.color.calendar_check_box_checked),
                        ContextCompat.getColor(context, R.color.calendar_check_box_unchecked),
                    )
                )
                // The checkbox uses a two-state list, checked before enabled, like the switches.
                holder.checkBoxAlwaysUseLocation.buttonTintList = checkBoxTrackStates
                holder.radioDuration.buttonTintList = thumbRadioState
                holder.radioTimeRange.buttonTintList = thumbRadioState

                // Duration and time range act as a pair: each listener shows its own layout and
                // hides the other's, so the visible layout follows whichever radio is checked.
                holder.radioDuration.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Text colors are dark for the chosen radio, mid gray for the other radio
                        // if enabled, and light gray if disabled; choosing duration also hides the
                        // time-range error.
                        holder.radioDuration.setTextColor(Color.parseColor("#333333"))
                        if (holder.radioTimeRange.isEnabled) {
                            holder.radioTimeRange.setTextColor(Color.parseColor("#8C8C8C"))
                        } else {
                            holder.radioTimeRange.setTextColor(Color.parseColor("#C8C8C8"))
                        }
                        holder.timeRangeError.visibility = View.GONE
                    }
                    holder.layoutDuration.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    holder.layoutTimeRange.visibility =
                        if (isChecked) View.GONE else View.VISIBLE
                }
                var timeRangeToolTip =
                    Balloon.Builder(context).setWidthRatio(1.0f).setHeight(Int.MIN_VALUE)
                        .setWidth(Int.MIN_VALUE)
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

                // While self-booking is on, a tap on time range is undone: duration is checked
                // again and the listener shows a tooltip anchored on the time-range radio.
                holder.radioTimeRange.setOnClickListener {
                    if (holder.switchEnableSelfBooking.isChecked){
                        holder.radioDuration.isChecked = true
                        holder.radioTimeRange.isChecked = false
                        actionListener?.showTooltip(holder.radioTimeRange)
                    }
                }
                holder.radioTimeRange.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        holder.radioTimeRange.setTextColor(Color.parseColor("#333333"))
                        holder.radioDuration.setTextColor(Color.parseColor("#8C8C8C"))
                        // The time-range error shows when the minimum exceeds the maximum. For
                        // example, a minimum of "1 h" (60) and a maximum of "45 min" (45) shows
                        // it, while equal values hide it.
                        val minRange =
                            getMinuteFromText(holder.timeRangeMinDropdown.text.toString())
                        val maxRange =
                            getMinuteFromText(holder.timeRangeMaxDropdown.text.toString())

                        if (minRange > maxRange) {
                            createConfigViewHolder?.timeRangeError?.visibility = View.VISIBLE
                        } else {
                            createConfigViewHolder?.timeRangeError?.visibility = View.GONE
                        }
                    }
                    holder.layoutTimeRange.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    holder.layoutDuration.visibility =
                        if (isChecked) View.GONE else View.VISIBLE

                }

                // DAY_OF_WEEK numbers days from 1 for Sunday to 7 for Saturday, the same numbers
                // used by the timeHoursOfDay entries.
                val calendar: java.util.Calendar = java.util.Calendar.getInstance()
                val dayNow = calendar.get(java.util.Calendar.DAY_OF_WEEK)

                // Old rows are cleared before the seven days are appended again.
                holder.timeHours.removeAllViews()
                // The list is seeded only when empty, with Monday to Friday at 09:00 - 17:00 and
                // Saturday and Sunday empty. The appendTimeHour calls below then write the same
                // defaults back into it, storing "-;" for the two empty days.
                if (timeHoursOfDay.isEmpty()) {
                    timeHoursOfDay.add(OfficeHourOfDayModel(2, "09:00 - 17:00;"))
                    timeHoursOfDay.add(OfficeHourOfDayModel(3, "09:00 - 17:00;"))
                    timeHoursOfDay.add(OfficeHourOfDayModel(4, "09:00 - 17:00;"))
                    timeHoursOfDay.add(OfficeHourOfDayModel(5, "09:00 - 17:00;"))
                    timeHoursOfDay.add(OfficeHourOfDayModel(6, "09:00 - 17:00;"))
                    timeHoursOfDay.add(OfficeHourOfDayModel(7, ""))
                    timeHoursOfDay.add(OfficeHourOfDayModel(1, ""))
                }
                // Rows are appended in Monday-to-Sunday order, one appendTimeHour call per day.
                appendTimeHour(
                    "09:00 - 17:00;",
                    context.getString(R.string.monday),
                    dayNow,
                    2
                )
                appendTimeHour(
                    "09:00 - 17:00;",
                    context.getString(R.string.tuesday),
                    dayNow,
                    3
                )
                appendTimeHour(
                    "09:00 - 17:00;",
                    context.getString(R.string.wednesday),
                    dayNow,
                    4
                )
                appendTimeHour(
                    "09:00 - 17:00;",
                    context.getString(R.string.thursday),
                    dayNow,
                    5
                )
                appendTimeHour(
                    "09:00 - 17:00;",
                    context.getString(R.string.friday),
                    dayNow,
                    6
                )
                appendTimeHour(
                    "",
                    context.getString(R.string.saturday),
                    dayNow,
                    7
                )
                appendTimeHour("", context.getString(R.string.sunday), dayNow, 1)

                // The three suggestion buttons rebuild all rows. The first two fill Monday to
                // Friday (with "09:00 - 17:00;" or "08:00-18:00;", stored as written), and the
                // third also fills Saturday; every other day becomes unavailable.
                holder.setNineAMtoSevenTeenPM.setOnClickListener {
                    setTimeSuggestion(
                        dayNow,
                        "09:00 - 17:00;",
                        false,
                        holder.timeHours
                    )
                }
                holder.setEightAMtoEightTeenPM.setOnClickListener {
                    setTimeSuggestion(
                        dayNow,
                        "08:00-18:00;",
                        false,
                        holder.timeHours
                    )
                }
                holder.setNineAMtoSevenTeenPM2.setOnClickListener {
                    setTimeSuggestion(
                        dayNow,
                        "09:00 - 17:00;",
                        true,
                        holder.timeHours
                    )
                }

                // The preparation, follow-up, location and additional-information switches each
                // only show or hide their own layout.
                holder.switchPreparationTime.setOnCheckedChangeListener { _, isChecked ->
                    // true if the switch is in the On position
                    holder.layoutPreparationTime.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                }

                holder.switchFollowUpTime.setOnCheckedChangeListener { _, isChecked ->
                    // true if the switch is in the On position
                    holder.layoutFollowUpTime.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                }

                holder.switchAppointmentStartTime.setOnCheckedChangeListener { _, isChecked ->
                    // true if the switch is in the On position
                    holder.layoutAppointmentStartTime.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                    // Switching on sets the start time to whole hour and switching off sets it
                    // back to ANY, so the shown choice tracks the switch.
                    if (isChecked) holder.appointmentStartTimeDropdown.setText(
                        AppointmentStartTime.fromEnumToText(
                            context,
                            AppointmentStartTime.WHOLE_HOUR
                        ), false
                    )
                    else holder.appointmentStartTimeDropdown.setText(
                        AppointmentStartTime.fromEnumToText(
                            context,
                            AppointmentStartTime.ANY
                        ), false
                    )
                }

                holder.switchLocation.setOnCheckedChangeListener { _, isChecked ->
                    // true if the switch is in the On position
                    holder.layoutLocation.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                }
                holder.locationInputLayout.setHintText(context.getString(R.string.appointment_oba_create_config_default_location))
                holder.locationInputLayout.setSearchAllData()

                holder.switchAdditionalInformation.setOnCheckedChangeListener { _, isChecked ->
                    // true if the switch is in the On position
                    holder.layoutAdditionalInformation.visibility =
                        if (isChecked) View.VISIBLE else View.GONE
                }

                // The hint is parsed from HTML, in legacy mode from API 24 on, and tinted gray;
                // its plain text is used only for the comparison with the field text on focus.
                val informationToCallerInputHint =
                    context.getString(R.string.appointment_oba_create_config_information_to_caller_hint)
                val informationToCallerInputHintString2 =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(informationToCallerInputHint, Html.FROM_HTML_MODE_LEGACY)
                            .color(Color.parseColor("#8C8C8C"))
                    } else {
                        Html.fromHtml(informationToCallerInputHint).color(Color.parseColor("#8C8C8C"))
                    }
                holder.informationToCallerInputText.doAfterTextChanged {
                    val file_extn =
                        holder.informationToCallerInputText.text.toString().substring(0, 1)
                    if (file_extn == "\u2022 ") {
                        holder.informationToCallerInputText.setText(
                            SpannableStringBuilder(
                                holder.informationToCallerInputText.text.toString()
                            )
                        )
                        val spannable: Spannable? = holder.informationToCallerInputText.text
                        val bulletSpan = BulletSpan(10, Color.parseColor("#8C8C8C"))
                        spannable?.setSpan(
                            bulletSpan,
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // Whenever the text becomes empty it is reset to a bullet and a space, so the
                // field never stays empty. That setText fires this listener again with non-empty
                // text, which ends the cycle.
                holder.informationToCallerInputText.doOnTextChanged { sequence, _, _, _ ->
                    if (sequence.isNullOrEmpty()) {
                        holder.informationToCallerInputText.setText("\u2022 ")
                    }
                }
                // On focus, text equal to the hint's plain string is replaced by the bullet, and
                // the counter is shown. On blur, more than 255 characters keep the counter on and
                // show the exceed error, with the field's label filled into both format arguments;
                // 255 or fewer hides both counter and error.
                holder.informationToCallerInputText.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        if (holder.informationToCallerInputText.text.toString() == informationToCallerInputHintString2.toString()) {
                            holder.informationToCallerInputText.setText("\u2022 ")
                        }
                        holder.informationToCallerInputLayout.isCounterEnabled = true
                    } else {
                        if (holder.informationToCallerInputText.text.toString().length > 255) {
                            holder.informationToCallerInputLayout.isCounterEnabled = true
                            holder.informationToCallerInputLayout.error = String.format(context.getString(
                                            R.string.error_text_exceed),
                                        context.getString(
                                            R.string.appointment_oba_create_config_information_to_caller
                                        ),
                                        context.getString(
                                            R.string.appointment_oba_create_config_information_to_caller
                                        )
                                    )


                        } else {
                            holder.informationToCallerInputLayout.isCounterEnabled = false
                            holder.informationToCallerInputLayout.error = null
                        }
                    }
                }


                // Same set-up as the caller field, for the text meant for the secretary; its
                // BulletSpan is made without a color argument.
                val informationToSecretaryHintRaw =
                    context.getString(R.string.appointment_oba_create_config_information_to_secretary_hint)
                val informationToSecretaryHint =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            informationToSecretaryHintRaw,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                            .color(Color.parseColor("#8C8C8C"))
                    } else {
                        Html.fromHtml(informationToSecretaryHintRaw)
                            .color(Color.parseColor("#8C8C8C"))
                    }

                holder.informationToSecretaryInputText.doAfterTextChanged {
                    val file_extn =
                        holder.informationToSecretaryInputText.text.toString().substring(0, 1)
                    if (file_extn == "\u2022 ") {
                        holder.informationToSecretaryInputText.setText(
                            SpannableStringBuilder(
                                holder.informationToSecretaryInputText.text.toString()
                            )
                        )
                        val spannable: Spannable? = holder.informationToSecretaryInputText.text
                        val bulletSpan = BulletSpan(10)
                        spannable?.setSpan(
                            bulletSpan,
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // Empty text is reset to a bullet and a space, as in the caller field.
                holder.informationToSecretaryInputText.doOnTextChanged { sequence, _, _, _ ->
                    if (sequence.isNullOrEmpty()) {
                        holder.informationToSecretaryInputText.setText("\u2022 ")
                    }
                }
                // Same focus rules as the caller field: hint text gives way to a bullet on focus,
                // and on blur the 255-character limit decides between the exceed error and no
                // counter or error.
                holder.informationToSecretaryInputText.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        if (holder.informationToSecretaryInputText.text.toString() == informationToSecretaryHint.toString()) {
                            holder.informationToSecretaryInputText.setText("\u2022 ")
                        }
                        holder.informationToSecretaryInputLayout.isCounterEnabled = true
                    } else {
                        if (holder.informationToSecretaryInputText.text.toString().length > 255) {
                            holder.informationToSecretaryInputLayout.isCounterEnabled = true
                            holder.informationToSecretaryInputLayout.error = String.format(
                                context.getString(
                                    R.string.error_text_exceed
                                ),
                                context.getString(R.string.appointment_oba_create_config_information_to_secretary),
                                context.getString(R.string.appointment_oba_create_config_information_to_secretary)
                            )
                        } else {
                            holder.informationToSecretaryInputLayout.isCounterEnabled = false
                            holder.informationToSecretaryInputLayout.error = null
                        }
                    }
                }

                holder
            }

            // The summary row owns a nested list whose adapter forwards link taps, switch changes
            // and base-URL requests to actionListener.
            SUMMARY_STEP -> {
                SubStep1AppointmentMakingViewHolder.buildSummaryViewHolder(inflater, parent).apply {
                    summaryAdapter = SummaryAdapter(account, object : SummaryAdapter.SummaryActionListener {
                        override fun onClickLink(url: String) {
                            actionListener?.openLink(url)
                        }

                        override fun onSwitchChanged(isChecked: Boolean, item: AppointmentCalendar) {
                            actionListener?.onSwitchChanged(isChecked, item)
                        }

                        override fun onClickEdit(item: AppointmentCalendar) {

                        }

                        override fun onClickDelete(item: AppointmentCalendar) {

                        }

                        override fun getNewBaseUrl(callback: (String) -> Unit) {
                            actionListener?.getNewBaseUrl(callback)
                        }

                        // Answers with the adapter's flags at the moment of the call, so later
                        // changes to canShowExternal or canShowUpSelling are seen on the next
                        // request.
                        override fun checkShowExternal(callback: (Boolean, Boolean) -> Unit) {
                            callback.invoke(canShowExternal, canShowUpSelling)
                        }

                    }, false)
                    recyclerView.adapter = summaryAdapter
                    recyclerView.layoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.isNestedScrollingEnabled = false
                }
            }

            else -> {
                // Any other view type gets a choose-calendar layout that is not stored in
                // chooseCalendarViewHolder, and onBindViewHolder leaves it unbound.
                SubStep1AppointmentMakingViewHolder.buildChooseCalendarViewHolder(inflater, parent)
            }

        }
        return viewHolder
    }

    /**
     * Types and count both come straight from appointmentMakingModels, so the list must hold one
     * model per row.
     */
    override fun getItemViewType(position: Int): Int {
        return this.appointmentMakingModels[position].viewType
    }

    override fun getItemCount(): Int {
        return this.appointmentMakingModels.size
    }

    /**
     * Each bind copies the step's active and done flags onto the holder, makes the stepper taps
     * report this position, and ends with the holder's updateView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val model = appointmentMakingModels[position]
        when (viewType) {
            CHOOSE_CALENDAR_STEP -> {
                val chooseViewHolder = holder as? SubStep1AppointmentMakingViewHolder.ChooseCalendar
                chooseViewHolder?.isActive = model.isActive
                chooseViewHolder?.isDone = model.isDone
                // All four stepper parts of a row report the same position, so a tap on any of
                // them selects that step.
                chooseViewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                chooseViewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                chooseViewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                chooseViewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                // A pick shows the save button, clears the dropdown text, fills the result views
                // and moves on to the next step at once. Picking the add item calls
                // onClickAddCalendar instead of filling the results, but the step still advances.
                chooseViewHolder?.calendarAccountsDropdown?.setOnItemClickListener { parent, _, itemPosition, _ ->
                    chooseViewHolder?.saveBtn?.visibility = View.VISIBLE
                    Log.d("Test", parent?.adapter?.getItem(itemPosition).toString())
                    chooseViewHolder?.calendarAccountsDropdown?.setText(null)
                    // The cast throws if the picked item is null or not a CalendarAccountModel.
                    setCalendarAccountResult(parent?.adapter?.getItem(itemPosition) as CalendarAccountModel)
                    actionListener?.onClickNextStepChooseCalendar(position)
                }

                chooseViewHolder?.saveBtn?.setOnClickListener {
                    actionListener?.onClickNextStepChooseCalendar(position)
                }

                // initData runs only on the first bind of this row, since firstload is cleared
                // right after.
                if (firstload) {
                    actionListener?.initData()
                    firstload = false
                }
                chooseViewHolder?.updateView()
            }

            CREATE_CONFIG_STEP -> {
                val configViewHolder = holder as? SubStep1AppointmentMakingViewHolder.CreateConfig
                configViewHolder?.isActive = model.isActive
                configViewHolder?.isDone = model.isDone
                configViewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                configViewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                configViewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                configViewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                configViewHolder?.obaUpsellingCustom?.setShowIcon(false)
                // The chosen calendar's name fills the config name on each bind, replacing
                // whatever was typed.
                calendar?.let { calendar ->
                    configViewHolder?.configNameInputText?.setText(calendar.name)
                }
                // Only one branch applies: external booking shows the self-booking switch and its
                // details; failing that, upselling shows the upselling view; otherwise all three
                // stay hidden.
                if (canShowExternal) {
                    configViewHolder?.switchEnableSelfBooking?.visibility = View.VISIBLE
                    configViewHolder?.detailExternalSelfBooking?.visibility = View.VISIBLE
                    configViewHolder?.obaUpsellingCustom?.visibility = View.GONE
                } else if (canShowUpSelling) {
                    configViewHolder?.switchEnableSelfBooking?.visibility = View.GONE
                    configViewHolder?.detailExternalSelfBooking?.visibility = View.GONE
                    configViewHolder?.obaUpsellingCustom?.visibility = View.VISIBLE
                } else {
                    configViewHolder?.switchEnableSelfBooking?.visibility = View.GONE
                    configViewHolder?.detailExternalSelfBooking?.visibility = View.GONE
                    configViewHolder?.obaUpsellingCustom?.visibility = View.GONE
                }

                // The base URL comes from the local preference stored per user under
                // "EXTERNAL_BASE_URL_KEY". An empty value, or the literal text "null", makes the
                // adapter ask the listener for a new one, and an empty answer leaves the text
                // unchanged.
                Injection.provideLocalPreferenceDataSource(context).getPreference(
                    account.userAccountId, "EXTERNAL_BASE_URL_KEY", null
                ) {
                    if (it.value.isNullOrEmpty() || it.value == "null") {
                        actionListener?.getNewBaseUrl { url ->
                            if (!url.isNullOrEmpty()) {
                                configViewHolder?.baseUrlText?.text = url
                            }
                        }
                    } else {
                        configViewHolder?.baseUrlText?.text = it.value
                    }
                }

                // Save is re-enabled on each bind. Its tap runs checkCanSave, and the result goes
                // to an AppointmentSaveAction built from this adapter and the holder.
                configViewHolder?.saveBtn?.isEnabled = true
                if (configViewHolder != null) {
                    configViewHolder.saveBtn?.setOnClickListener {
                        checkCanSave(context, AppointmentSaveAction(this, configViewHolder))

                    }
                }
                configViewHolder?.updateView()
            }

            SUMMARY_STEP -> {
                val summaryViewHolder = holder as? SubStep1AppointmentMakingViewHolder.Summary
                summaryViewHolder?.isActive = model.isActive
                summaryViewHolder?.isDone = model.isDone
                summaryViewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                summaryViewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                summaryViewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                summaryViewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // Summary data reaches the nested adapter only here, and only when
                // appointmentCalendars is set.
                appointmentCalendars?.let { it -> summaryAdapter?.updateData(it) }
                summaryViewHolder?.updateView()
            }
        }
    }

    /**
     * Validates the config row, marks each failing field with an error and focus, then calls
     * callBack once with the overall result. The name is required and may have at most 70
     * characters; location, caller text and secretary text may have at most 255 each. Each failing
     * field requests focus in turn, so the last failing one ends up focused.
     */
    fun checkCanSave(
        context: Context, callBack: (Boolean) -> Unit
    ) {
        if (!createConfigViewHolder?.configNameInputText?.text.isNullOrEmpty()) {
            if (createConfigViewHolder?.configNameInputText?.text.toString().length > 70) {
                createConfigViewHolder?.configNameInputLayout?.error =
                    context.getString(R.string.appointment_text_exceed)
                createConfigViewHolder?.configNameInputLayout?.requestFocus()
            } else {
                createConfigViewHolder?.configNameInputLayout?.error = null
            }
        } else {
            createConfigViewHolder?.configNameInputLayout?.error =
                context.getString(R.string.free_trial_error_required_field)
            createConfigViewHolder?.configNameInputLayout?.requestFocus()
        }

        // orEmpty turns a null location into an empty string, which passes the limit.
        if (createConfigViewHolder?.locationInputLayout?.text.orEmpty().length > 255) {
            createConfigViewHolder?.locationInputLayout?.setError(
                context.getString(R.string.appointment_text_exceed))
            createConfigViewHolder?.locationInputLayout?.requestFocus()
        } else {
            createConfigViewHolder?.locationInputLayout?.setError(null)
        }

        if (createConfigViewHolder?.informationToCallerInputText?.text.toString().length > 255) {
            createConfigViewHolder?.informationToCallerInputLayout?.error =
                context.getString(R.string.appointment_text_exceed)
            createConfigViewHolder?.informationToCallerInputLayout?.requestFocus()
        } else {
            createConfigViewHolder?.informationToCallerInputLayout?.error = null
        }

        if (createConfigViewHolder?.informationToSecretaryInputText?.text.toString().length > 255) {
            createConfigViewHolder?.informationToSecretaryInputLayout?.error =
                context.getString(R.string.appointment_text_exceed)
            createConfigViewHolder?.informationToSecretaryInputLayout?.requestFocus()
        } else {
            createConfigViewHolder?.informationToSecretaryInputLayout?.error = null
        }

        // Repeats the checks above to decide the result; for example, a 71-character name has its
        // error set above and ends here with callBack(false).
        if (!createConfigViewHolder?.configNameInputText?.text.isNullOrEmpty() && createConfigViewHolder?.configNameInputText?.text.toString().length <= 70 && createConfigViewHolder?.locationInputLayout?.text.toString().length <= 255 && createConfigViewHolder?.informationToCallerInputText?.text.toString().length <= 255 && createConfigViewHolder?.informationToSecretaryInputText?.text.toString().length <= 255) {
            // Range order is checked only in time-range mode; in duration mode the range values
            // are ignored. Min "30 min" and max "1 h" give 30 ≤ 60 and true, while a reversed
            // range only moves focus to the time layout and reports false, without showing
            // timeRangeError.
            if (createConfigViewHolder?.radioTimeRange?.isChecked == true) {
                val timeMin = getMinuteFromText(
                    createConfigViewHolder?.timeRangeMinDropdown?.text.toString()
                )

                val timeMax = getMinuteFromText(
                    createConfigViewHolder?.timeRangeMaxDropdown?.text.toString()
                )

                if (timeMin > timeMax) {
                    createConfigViewHolder?.layoutTime?.requestFocus()
                    callBack(false)
                } else {
                    callBack(true)
                }
            } else {
                callBack(true)
            }
        } else {
            callBack(false)
        }
    }

    /**
     * Handles a dropdown pick. Content items look up the account and calendar by id in the
     * adapter's calendarAccounts and fill the result views; the add item only calls
     * onClickAddCalendar.
     */
    private fun setCalendarAccountResult(calendarAccountModel: CalendarAccountModel) {
        if (calendarAccountModel.viewType == CalendarAccountAdapter.CALENDAR_TYPE_CONTENT) {
            chooseCalendarViewHolder?.layoutResultCalendar?.visibility = View.VISIBLE
            // An id with no match leaves calendarAccount null and skips all view updates below,
            // while the result layout stays visible.
            calendarAccount =
                calendarAccountAdapter?.calendarAccounts
                    ?.firstOrNull { it.id == calendarAccountModel.calendarAccountId }
            calendar = calendarAccount?.let { calendarAccount ->
                val calendars = calendarAccount.calendars
                calendars?.firstOrNull { it.id == calendarAccountModel.calendarId }
            }
            Log.d("making", "calendar id " + calendar?.id.toString())

            // The brand icon follows the account type: SELFHOSTED, O365 and GOOGLE each have their
            // own drawable, and any other type gets the chip icon.
            calendarAccount?.let { calendarAccount ->
                when {
                    calendarAccount.type == "SELFHOSTED" -> {
                        chooseCalendarViewHolder?.imageBrand?.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ic_calendar_icon
                            )
                        )
                    }

                    calendarAccount.type == "O365" -> {
                        chooseCalendarViewHolder?.imageBrand?.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ic_microsoft_logo
                            )
                        )
                    }

                    calendarAccount.type == "GOOGLE" -> {
                        chooseCalendarViewHolder?.imageBrand?.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ic_google_logo
                            )
                        )
                    }

                    else -> {
                        chooseCalendarViewHolder?.imageBrand?.setImageDrawable(
                            context.getDrawable(
                                R.drawable.ic_calendar_icon_chip
                            )
                        )
                    }
                }
                // The alias is shown when present, otherwise the user's first and last name;
                // saving is enabled only once an account was found.
                chooseCalendarViewHolder?.name?.text =
                    calendarAccount.alias ?: "${account.firstName} ${account.lastName}"
                chooseCalendarViewHolder?.email?.text = calendarAccount.emailAddress
                chooseCalendarViewHolder?.nameCalendar?.text = calendar?.name
                chooseCalendarViewHolder?.saveBtn?.isEnabled = true
            }
        } else if (calendarAccountModel.viewType == CalendarAccountAdapter.CALENDAR_TYPE_ADD) {
            actionListener?.onClickAddCalendar()
        }
    }

    /**
     * Rebuilds all rows from one suggested time. List indexes 0 to 4 (Monday to Friday) get
     * openTime, index 5 (Saturday) gets it only when isSaturday is true, and Sunday gets null, so
     * it becomes unavailable. The view argument is cleared, while the new rows go to the config
     * holder's timeHours.
     */
    private fun setTimeSuggestion(
        dayNow: Int, openTime: String, isSaturday: Boolean, view: LinearLayout
    ) {
        view.removeAllViews()
        val listDay: List<Pair<String, Int>> = listOf(
            Pair(context.getString(R.string.monday), 2),
            Pair(context.getString(R.string.tuesday), 3),
            Pair(context.getString(R.string.wednesday), 4),
            Pair(context.getString(R.string.thursday), 5),
            Pair(context.getString(R.string.friday), 6),
            Pair(context.getString(R.string.saturday), 7),
            Pair(context.getString(R.string.sunday), 1)
        )
        listDay.forEachIndexed { index, item ->
            appendTimeHour(
                if (index < 5) openTime else if (index == 5) if (isSaturday) openTime else null else null,
                item.first,
                dayNow,
                item.second
            )
        }
    }

    /**
     * Adds the rows for one day to the config holder's timeHours and records the day's hours in
     * timeHoursOfDay. Each row opens the hours dialog for that day, in the mode of the currently
     * checked radio. Null or empty input adds one unavailable row.
     */
    private fun appendTimeHour(officeHours: String?, textDay: String, dayNow: Int, dayOfHour: Int) {
        if (officeHours.isNullOrEmpty()) {
            val childView: View =
                ViewLocationOfiiceHourEditBinding.inflate(
                    LayoutInflater.from(context), createConfigViewHolder?.timeHours, false
                ).run {
                    day.text = (textDay).color(Color.parseColor("#333333"))
                    hour.text = (context.getString(
                        R.string.appointment_oba_create_config_status_unavailable
                    )).color(Color.parseColor("#8C8C8C"))
                    // Storing "-;" keeps the saved value in step with the unavailable row, so
                    // setTimeHour can later redraw this day as closed.
                    timeHoursOfDay.find { item -> item.day == dayOfHour }?.time = "-;"
                    root.setOnClickListener {
                        Log.d("Test", textDay)
                        val mode =
                            if (createConfigViewHolder?.radioDuration?.isChecked == true) "mode_duration" else "mode_time_range"
                        showDialogTimeHour(mode, dayOfHour, officeHours)
                    }
                    root
                }
            createConfigViewHolder?.timeHours?.addView(childView)
        } else {
            // Splitting on ";" leaves an empty last part for a ";"-ended string, which is skipped
            // below; "08:00-12:00;13:00-17:00;" gives two rows.
            val openHours = officeHours.split(";")
            // The whole string for the day is stored, not a single range.
            timeHoursOfDay.find { item -> item.day == dayOfHour }?.time = officeHours
            val dayText = (textDay).color(Color.parseColor("#333333"))
            openHours.forEach { timeHours ->
                if (timeHours.isNotEmpty()) {
                    // A "-" part, as stored for closed days, shows the unavailable text together
                    // with the day label.
                    if (timeHours == "-") {
                        ViewLocationOfiiceHourEditBinding.inflate(
                            LayoutInflater.from(context), createConfigViewHolder?.timeHours, false
                        ).run {
                            day.text = dayText
                            hour.text = (context.getString(
                                R.string.appointment_oba_create_config_status_unavailable
                            ).color(Color.parseColor("#8C8C8C")))
                            root.setOnClickListener {
                                Log.d("Test", textDay)
                                val mode =
                                    if (createConfigViewHolder?.radioDuration?.isChecked == true) "mode_duration" else "mode_time_range"
                                showDialogTimeHour(mode, dayOfHour, officeHours)
                            }
                            createConfigViewHolder?.timeHours?.addView(root)
                        }
                    } else {
                        val childView: View =
                            ViewLocationOfiiceHourEditBinding.inflate(
                                LayoutInflater.from(context), createConfigViewHolder?.timeHours, false
                            ).run {
                                // indexOf finds the first matching part, so only the day's first
                                // range shows the day label.
                                day.isVisible = openHours.indexOf(timeHours) == 0
                                day.text = (textDay).color(Color.parseColor("#333333"))
                                hour.text =
                                    (if (timeHours == "00:00-23:59") "00:00-23:59".color(Color.parseColor("#333333")) else timeHours.color(
                                        Color.parseColor("#333333")
                                    ))
                                root.setOnClickListener {
                                    Log.d("Test", textDay)
                                    val mode =
                                        if (createConfigViewHolder?.radioDuration?.isChecked == true) "mode_duration" else "mode_time_range"
                                    showDialogTimeHour(mode, dayOfHour, officeHours)
                                }
                                root
                            }
                        createConfigViewHolder?.timeHours?.addView(childView)
                    }
                }
            }
        }
    }

    /**
     * Opens the hours dialog for one day, passing all seven days unselected in Monday-to-Sunday
     * order, the day's current hours and the three dropdown values. On OK, always-open is checked
     * before closed; otherwise the chosen ranges are joined, so 08:00-12:00 and 13:00-17:00 become
     * "08:00-12:00;13:00-17:00;". setTimeHour then applies the text to the days the dialog returns
     * as selected, and an empty range list with neither flag changes nothing.
     */
    private fun showDialogTimeHour(mode: String, day: Int?, officeHoursOfDay: String?) {
        val officeModel = mutableListOf<OfficeHourModel>().apply {
            add(OfficeHourModel(2, false))
            add(OfficeHourModel(3, false))
            add(OfficeHourModel(4, false))
            add(OfficeHourModel(5, false))
            add(OfficeHourModel(6, false))
            add(OfficeHourModel(7, false))
            add(OfficeHourModel(1, false))
        }
        // The texts are read back in minutes through getMinuteFromText, so "45 min" gives 45 and
        // "1 h 30 min" gives 90.
        val dropdownDurationTime: Int =
            getMinuteFromText(createConfigViewHolder?.durationDropdown?.text.toString())
        val dropdownRangeMinTime: Int =
            getMinuteFromText(createConfigViewHolder?.timeRangeMinDropdown?.text.toString())
        val dropdownRangeMaxTime: Int =
            getMinuteFromText(createConfigViewHolder?.timeRangeMaxDropdown?.text.toString())
        val availableTimeDialogFragment = AvailableTimeDialogFragment(
            mode,
            officeModel,
            day,
            officeHoursOfDay,
            false,
            dropdownDurationTime,
            dropdownRangeMinTime,
            dropdownRangeMaxTime
        ).apply {
            this.onOkClickListener = { officeModel, hoursOfDay, isAlwaysOpen, isClose ->
                if (isAlwaysOpen) {
                    setTimeHour(officeModel, "00:00-23:59;")
                } else if (isClose) {
                    setTimeHour(officeModel, "-;")
                } else {
                    if (hoursOfDay.isNotEmpty()) {
                        val time = StringBuilder()
                        hoursOfDay.forEach { item ->
                            time.append("${item.open}-${item.close};")
                        }
                        setTimeHour(officeModel, time.toString())
                    }
                }
            }

            this.onCloseClickListener = {
                // Do nothing.
            }
        }
        availableTimeDialogFragment.show(
            this.childFragmentManager, "AvailableTimeDialogFragment"
        )
    }

    /**
     * Clears all rows and appends them again in the order of the given list, with unselected days
     * redrawn from timeHoursOfDay; a day with no stored entry becomes unavailable. Days outside 1
     * to 7 are skipped, so the dayStringRes lookup always finds a key.
     */
    private fun setTimeHour(officeHours: List<OfficeHourModel>, text: String) {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        val dayNow = calendar.get(java.util.Calendar.DAY_OF_WEEK)

        createConfigViewHolder?.timeHours?.removeAllViews()

        val dayStringRes = mapOf(
            1 to R.string.sunday,
            2 to R.string.monday,
            3 to R.string.tuesday,
            4 to R.string.wednesday,
            5 to R.string.thursday,
            6 to R.string.friday,
            7 to R.string.saturday,
        )

        officeHours.forEach {
            if (it.day in (1..7)) {
                val textDay = context.getString(dayStringRes[it.day]!!)
                if (it.selected) {
                    // Selected days take the new office hours.
                    appendTimeHour(text, textDay, dayNow, it.day)
                } else {
                    // Other days keep their previous office hours.
                    val oldData =
                        timeHoursOfDay.find { item -> item.day == it.day }?.time
                    appendTimeHour(
                        oldData, textDay, dayNow, it.day
                    )
                }
            }
        }
    }


    /**
     * Opens a picker for one field, seeded with its current text. maxHour 3 turns the returned
     * minute value into steps of 5, anything else into steps of 15: hour 1 and minute value 2 give
     * "1 h 10 min" with maxHour 3 and "1 h 30 min" with 15. Cancel only clears the field's focus.
     */
    private fun showTimePickerDialog(
        headText: String, view: TextInputEditText, maxHour: Int
    ) {
        val timePickerDialog = TimePickerDialog(
            headText, view.text.toString(), maxHour
        ).apply {
            this.onOkSaveListener = { timeHour, timeMinute ->
                val minutes = if (maxHour == 3) {
                    minutesToText(timeHour * 60 + timeMinute * 5)
                } else {
                    minutesToText(timeHour * 60 + timeMinute * 15)
                }

                view.setText(minutes)
            }
            this.onCloseClickListener = {
                view.clearFocus()
            }
        }

        timePickerDialog.show(
            this.childFragmentManager, "TimePickerDialog"
        )
    }

    /**
     * Formats minutes for the dropdowns: below 60 as "N min", otherwise whole hours plus any
     * remainder. So 45 gives "45 min", 60 gives "1 h" and 90 gives "1 h 30 min"; a negative value
     * such as -5 gives "-5 min".
     */
    fun minutesToText(minute: Int): String {
        return if (minute >= 60) {
            val hours = minute / 60
            val minutes = minute % 60
            if (minutes == 0) {
                "$hours h"
            } else {
                "$hours h $minutes min"
            }
        } else {
            "$minute min"
        }
    }

    /**
     * Reads back the formats minutesToText writes by counting space-separated parts. Two parts
     * mean hours if the second is "h", else minutes; four parts mean hours and minutes, so "2 h 15
     * min" gives 135. Any other shape gives 0, and a non-numeric number part throws
     * NumberFormatException.
     */
    internal fun getMinuteFromText(text: String): Int {
        val timeList = text.split(" ")
        return if (timeList.size == 2) {
            if (timeList[1] == "h") timeList[0].toInt() * 60 else timeList[0].toInt()
        } else if (timeList.size == 4) {
            (timeList[0].toInt() * 60) + timeList[2].toInt()
        } else {
            0
        }
    }

    /**
     * Callbacks the host supplies for actions the adapter does not finish itself: moving between
     * steps, loading data, checking and fetching booking URLs, adding calendars, opening links and
     * showing tooltips.
     */
    interface SubAppointmentMakingActionListener {
        fun onClickNextStepChooseCalendar(step: Int)
        fun onClickSaveAppointment(
            request: AppointmentCalendarRequest,
            timeHour: List<OfficeHourOfDayModel>,
            isDurationMode: Boolean
        )

        fun onSwitchChanged(isChecked: Boolean, appointmentCalendar: AppointmentCalendar)
        fun openLink(url: String)
        fun onStepperItemClicked(step: Int)
        fun onClickAddCalendar()
        /**
         * Receives a callback for the new URL; the config bind writes it into the base URL text
         * only when it is non-empty.
         */
        fun getNewBaseUrl(callback: (String) -> Unit)
        fun checkBookingURL(url: String)
        fun showTooltip(layout: View)
        fun initData()
    }
}
