/*
 * Shows a dialog in which the user picks either the start or the end date and time of an agenda
 * entry, using a tab layout that switches between a date picker and a time picker. The constructor
 * builds the dialog, then fills the shared fields startDate, endDate and duration from the entry
 * and moves the pickers to the edited time. Picker callbacks change whichever of startDate or
 * endDate isStartTime selects and update the tab texts. They then run isStartTimeValid or
 * isEndTimeValid, which can correct the times, push them back into the time picker and report
 * errors to the ExcusePhraseListener. The OK button runs the checks again and only on success
 * dismisses and passes both times to onPositive.
 */
package de.miverix.android.callinstruction.excusephrase.dialog

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout

import de.miverix.android.R
import de.miverix.android.application.model.DateTimeConstants
import de.miverix.android.callinstruction.instruction.InstructionFilterType
import de.miverix.android.callinstruction.model.AgendaEntry
import de.miverix.android.callinstruction.model.Instruction
import de.miverix.android.calls.ui.MyTimePicker
import de.miverix.android.common.utils.KeyboardUtil

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

class ExcusePhraseDialog(
    context: Context,
    mAgendaEntry: AgendaEntry,
    dateTimeEnable: Boolean? = null,
    isStartTime: Boolean,
    instructionFilterType: InstructionFilterType,
    ignoreValidation: Boolean = false,
    isAllDay: Boolean = false
) : DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    /**
     * When true, start times are not compared with the current time and the date picker gets no
     * near-now minimum, but isEndTimeValid still requires the end to come after the start.
     */
    val ignoreValidation: Boolean
    /**
     * Created on the constructing thread's looper; only the three-argument setTimePicker posts to
     * it.
     */
    private val handler: Handler
    var context: Context? = null
    private var materialDialog: AlertDialog? = null
    private var fragmentManager: FragmentManager? = null
    var mAgendaEntry: AgendaEntry?
    private var mCurrentInstruction: Instruction? = null
    /**
     * Whole minutes from startDate to endDate, found by truncating each instant's millis to
     * minutes and subtracting. It lets a moved start carry the end along: start 10:00 and end
     * 10:45 give 45, so moving the start to 11:00 sets the end to 11:45.
     */
    private var duration = 0
    private var mNow: DateTime? = null
    /**
     * Working copies of the entry's times. They stay null until showAgendaEntry copies them, and
     * the dialog reports them, not the entry's own dates.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null
    /**
     * Selects which of startDate and endDate the pickers edit and which checks OK runs. It is read
     * with !! throughout.
     */
    private var isStartTime: Boolean?
    private var filterType: InstructionFilterType
    var datePicker: DatePicker? = null
    var timePicker: MyTimePicker? = null
    /**
     * The tabs carry the edited date and time as their text. timeTab stays null for all-day
     * dialogs, so every time-text update on it is skipped.
     */
    private var dateTab: TabLayout.Tab? = null
    private var timeTab: TabLayout.Tab? = null
    /**
     * True only while the three-argument setTimePicker writes to the picker.
     */
    private var isManuallySetPickerValue = false
    private var customView: View? = null
    private var calendar: Calendar? = null
    private val isAllDay: Boolean
    fun isAllDay(): Boolean {
        return isAllDay
    }

    /**
     * Inflates the layout, sets the title and builds the dialog, tabs and picker visibility. It
     * must run before initExcusePhraseView, which uses the pickers found here.
     */
    private fun initialDialog() {
        context = context ?: return
        val inflater = LayoutInflater.from(
            context
        )
        customView = inflater.inflate(R.layout.dialog_excuse_phase, null)
        val title = if (isStartTime!!) context!!.getString(R.string.start) else context!!
            .getString(R.string.end)
        materialDialog = MaterialAlertDialogBuilder(context!!)
            .setView(customView)
            .setNegativeButton(
                R.string.cancel
            ) { dialog, which -> dismiss() }
            .setPositiveButton(R.string.ok, null).create()
        // OK is handled once the dialog shows, so a press whose times fail the checks below keeps
        // the dialog open with the corrected times instead of closing it.
        materialDialog?.setOnShowListener {
            materialDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // The start dialog calls isStartTimeValid with shouldUpdateEndTime false, so the
                // end is not moved by duration here, and then checks the end. With
                // ignoreValidation it closes without any check.
                if (isStartTime!!) {
                    if (ignoreValidation) {
                        dismiss()
                        if (listener != null) {
                            listener!!.onPositive(startDate!!, endDate!!)
                        }
                    } else {
                        if (isStartTimeValid(startDate!!, false)) {
                            if (isEndTimeValid(endDate!!)) {
                                dismiss()
                                if (listener != null) {
                                    listener!!.onPositive(startDate!!, endDate!!)
                                }
                            }
                        }
                    }
                } else {
                    // Both end-dialog branches run the same end check. With ignoreValidation,
                    // isEndTimeValid only requires the end to be after the start.
                    if (ignoreValidation) {
                        if (isEndTimeValid(endDate!!)) {
                            dismiss()
                            if (listener != null) {
                                listener!!.onPositive(startDate!!, endDate!!)
                            }
                        }
                    } else {
                        if (isEndTimeValid(endDate!!)) {
                            dismiss()
                            if (listener != null) {
                                listener!!.onPositive(startDate!!, endDate!!)
                            }
                        }
                    }
                }
            }
        }

        val tvTitle = customView?.findViewById<TextView>(R.id.dialog_title)
        tvTitle?.text = title
        val tabLayout = customView?.findViewById<TabLayout>(R.id.tabLayout)
        if (tabLayout != null) {
            // An all-day dialog gets only the date tab. The tab texts set here are replaced with
            // the date and time by showAgendaEntry.
            if (isAllDay) {
                tabLayout.addTab(tabLayout.newTab().setText("TAB 1"), 0, false)
                dateTab = tabLayout.getTabAt(0)
            } else {
                tabLayout.addTab(tabLayout.newTab().setText("TAB 1"), 0, false)
                // The time tab is added already selected. The tab listener is registered later, so
                // this first selection reaches neither the listener nor the visibility code below.
                tabLayout.addTab(tabLayout.newTab().setText("TAB 2"), 1, true)
                dateTab = tabLayout.getTabAt(0)
                timeTab = tabLayout.getTabAt(1)
            }
        }

        datePicker = customView?.findViewById<DatePicker>(R.id.picker_start_date)
        timePicker = customView?.findViewById<MyTimePicker>(R.id.picker_start_time)
        if (timePicker != null) {
            timePicker!!.setIs24HourView(true)
        }

        // All-day dialogs show only the date picker, and GONE removes the time picker from the
        // layout.
        if (isAllDay) {
            if (timePicker != null) {
                timePicker!!.visibility = View.GONE
            }
            if (datePicker != null) {
                datePicker!!.visibility = View.VISIBLE
            }
        } else {
            if (timePicker != null) {
                timePicker!!.visibility = View.VISIBLE
            }
        }

        if (tabLayout != null) {
            // Reports the tab position to the listener first, then shows the date picker for tab 0
            // and the time picker for any other tab. Unlike GONE, INVISIBLE keeps the hidden
            // picker's space in the layout.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (listener != null) {
                        listener!!.onTabSelected(tab!!.position)
                    }
                    if (tab!!.position == 0) {
                        if (datePicker != null) {
                            datePicker!!.visibility = View.VISIBLE
                        }
                        if (timePicker != null) {
                            timePicker!!.visibility = View.INVISIBLE
                        }
                    } else {
                        if (timePicker != null) {
                            timePicker!!.visibility = View.VISIBLE
                        }
                        if (datePicker != null) {
                            datePicker!!.visibility = View.INVISIBLE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * Starts the date picker on today's date with this object as listener, then showAgendaEntry
     * moves both pickers to the entry's time.
     */
    private fun initExcusePhraseView() {
        calendar = Calendar.getInstance()
        val year = calendar!![Calendar.YEAR]
        val month = calendar!![Calendar.MONTH]
        var day = calendar!![Calendar.DAY_OF_MONTH]
        // A minimum just under the current millis blocks past days while still allowing today.
        if (!ignoreValidation) {
            datePicker?.minDate = Date().time - 10000
        }
        // With this object as the date listener, date changes the picker reports arrive in
        // onDateChanged.
        datePicker?.init(year, month, day, this)
        timePicker?.setOnTimeChangedListener(this)
        showAgendaEntry()
    }

    /**
     * Copies the entry's times only when both fields are still null. Both dates must then be
     * non-null, or the duration step throws.
     */
    private fun showAgendaEntry() {
        mNow = DateTime.now()
        if (startDate == null && endDate == null) {
            startDate = mAgendaEntry?.startDate
            endDate = mAgendaEntry?.endDate
        }
        duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()

        // Joda months run from 1 to 12 and DatePicker months from 0 to 11, hence the minus one.
        // For example, March, which Joda numbers 3, becomes 2.
        if (isStartTime!!) {
            setDateAndTimePickerText(startDate!!)
            if (datePicker != null) {
                datePicker!!.updateDate(
                    startDate!!.year,
                    startDate!!.monthOfYear - 1,
                    startDate!!.dayOfMonth
                )
            }
            setTimePicker(startDate!!)
            setTimeTabText(startDate!!)
        } else {
            setDateAndTimePickerText(endDate!!)
            if (datePicker != null) {
                datePicker!!.updateDate(
                    endDate!!.year,
                    endDate!!.monthOfYear - 1,
                    endDate!!.dayOfMonth
                )
            }
            setTimePicker(endDate!!)
            setTimeTabText(endDate!!)
            // For the end dialog, the minimum date ends up at the start instant, which replaces
            // the near-now minimum. Days before the start's day cannot be picked.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePicker?.minDate = 0
                datePicker?.minDate = startDate!!.millis
            }
        }
    }

    /**
     * Posts the update rather than applying it at once, after 1000 ms when isDelayed is true and
     * otherwise on the next looper pass. On API 23 and later it steps one hour and one minute
     * ahead before the target time. For 23:59 that means hour 0 and minute 0 first, then 23 and
     * 59, so both values really change.
     */
    private fun setTimePicker(dateTime: DateTime, timePicker: TimePicker, isDelayed: Boolean?) {
        handler.postDelayed({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.clearFocus()
                isManuallySetPickerValue = true
                // Move to a different value first, then to the target time
                timePicker.hour = dateTime.plusHours(1).hourOfDay
                timePicker.minute = dateTime.plusMinutes(1).minuteOfHour
                timePicker.hour = dateTime.hourOfDay
                timePicker.minute = dateTime.minuteOfHour
                isManuallySetPickerValue = false
            } else {
                isManuallySetPickerValue = true
                timePicker.currentHour = dateTime.hourOfDay
                timePicker.currentMinute = dateTime.minuteOfHour
                isManuallySetPickerValue = false
            }
        }, if (isDelayed == true) 1000.toLong() else 0.toLong())
    }

    /**
     * Writes the date as day/month/year and the time with the shared time format into the two
     * tabs.
     */
    private fun setDateAndTimePickerText(dateTime: DateTime) {
        dateTab?.text = dateTime.toString("dd/MM/yyyy")
        timeTab?.text = dateTime.toString(DateTimeConstants.TIME_FORMAT)

    }

    /**
     * Does nothing if the dialog was not built.
     */
    fun setCancelable(cancelable: Boolean) {
        if (materialDialog != null) {
            materialDialog!!.setCancelable(cancelable)
        }
    }

    /**
     * A dialog that is already showing is left alone, so repeated calls do not show it twice.
     */
    fun show() {
        if (materialDialog != null && materialDialog!!.isShowing) {
        } else {
            materialDialog?.show()
        }
    }

    fun dismiss() {
        if (materialDialog != null) {
            materialDialog!!.dismiss()
        }
    }

    /**
     * This value takes the picked year, month and day but keeps the current time of day. It is
     * used only for the date tab text and for the tab switch at the end.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = DateTime.now().withYear(year).withMonthOfYear(monthOfYear + 1)
            .withDayOfMonth(dayOfMonth)

        setDateTabText(date)

        if (isStartTime!!) {
            // Replaces only the date part of the start and keeps its time of day.
            startDate = startDate?.withYear(year)?.withMonthOfYear(monthOfYear + 1)
                ?.withDayOfMonth(dayOfMonth)
            if (ignoreValidation) {
                mAgendaEntry!!.setStartNow(false)
                startDate = startDate
                endDate = startDate?.plusMinutes(duration)
                setTimePicker(startDate)
            } else {
                // A start in the future is accepted and the end follows it by duration. Otherwise
                // the start snaps to the current minute with seconds zeroed, the entry is flagged
                // to start now, an error is reported and the end follows by duration.
                if (startDate!!.isAfterNow) {
                    mAgendaEntry!!.setStartNow(false)
                    startDate = startDate
                    endDate = startDate?.plusMinutes(duration)
                    setTimePicker(startDate)
                } else {
                    mAgendaEntry!!.setStartNow(true)
                    startDate = DateTime.now().withSecondOfMinute(0)
                    if (listener != null) {
                        listener!!.onError(R.string.instruction_startdate_invalid_text)
                    }
                    endDate = startDate?.plusMinutes(duration)
                    setTimePicker(startDate)
                }
            }
        } else {
            // Moving the end date recomputes duration. If the end then lies before the start, it
            // is moved five minutes later than the chosen value and an error is reported.
            endDate = endDate?.withYear(year)?.withMonthOfYear(monthOfYear + 1)
                ?.withDayOfMonth(dayOfMonth)
            duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                    TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
            if (endDate!!.isBefore(startDate)) {
                endDate = endDate?.plusMinutes(5)
                if (listener != null) {
                    listener!!.onError(R.string.instruction_endtime_invalid_text)
                }
                setTimePicker(endDate)
            }
        }

        // Compares only day and month with today, not the year. A date on any other day switches
        // to the time tab.
        if (date.dayOfMonth != DateTime.now()
                .dayOfMonth || date.monthOfYear != DateTime.now().monthOfYear
        ) {
            timeTab?.select()
        }
    }

    /**
     * Applies the picked hour and minute to the edited time with seconds zeroed, then refreshes
     * its tab text.
     */
    override fun onTimeChanged(timeTempPicker: TimePicker?, hourOfDay: Int, minute: Int) {
        if (isStartTime!!) {
            startDate = startDate?.withHourOfDay(hourOfDay)?.withMinuteOfHour(minute)?.withSecondOfMinute(0)
            setTimeTabText(startDate!!)
        } else {
            endDate = endDate?.withHourOfDay(hourOfDay)?.withMinuteOfHour(minute)?.withSecondOfMinute(0)
            setTimeTabText(endDate!!)
        }
        // While the soft keyboard is visible, it returns before validation. Times typed into the
        // picker are then checked on a later change or on OK.
        if (context is Activity) {
            val softInputVisible = KeyboardUtil.isSoftInputVisible(context as Activity)
            if (softInputVisible) {
                return
            }
        }
        val time = DateTime.now().withHourOfDay(hourOfDay).withMinuteOfHour(minute)
        setTimeTabText(time)

        // Start changes are checked with shouldUpdateEndTime true, so a valid start moves the end
        // by duration.
        if (isStartTime!!) {
            isStartTimeValid(startDate!!, true)
        } else {
            isEndTimeValid(endDate!!)
        }
    }

    /**
     * Compares times at minute precision. A start in the current minute or later is valid: with
     * now at 14:30:20, a start of 14:30 passes and 14:29 fails. An earlier start resets the picker
     * to now after 700 ms and returns false, but only filter types other than CURRENT_INSTRUCTION
     * also report an error. Setting the picker comes back through onTimeChanged, so the start
     * becomes the current time.
     */
    private fun isStartTimeValid(startTime: DateTime, shouldUpdateEndTime: Boolean): Boolean {
        var isValid = true
        if (ignoreValidation) {
            mAgendaEntry?.setStartNow(false)
            if (shouldUpdateEndTime) {
                endDate = startDate?.plusMinutes(duration)
            }
        } else {
            if (startTime.withSecondOfMinute(0).withMillisOfSecond(0)
                    .isEqual(DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0).millis)
            ) {
                mAgendaEntry?.setStartNow(false)
                if (shouldUpdateEndTime) {
                    endDate = startDate?.plusMinutes(duration)
                }
            } else if (startTime.isAfter(DateTime.now().withSecondOfMinute(0).millis)) {
                mAgendaEntry?.setStartNow(false)
                if (shouldUpdateEndTime) {
                    endDate = startDate?.plusMinutes(duration)
                }
            } else {
                if (filterType != InstructionFilterType.CURRENT_INSTRUCTION) {
                    if (listener != null) {
                        listener!!.onError(R.string.instruction_startdate_invalid_text)
                    }
                    Handler().postDelayed({ setTimePicker(DateTime.now()) }, 700)
                    isValid = false
                } else {
                    if (startTime.isBefore(DateTime.now().withSecondOfMinute(0).millis)) {

                        Handler().postDelayed({ setTimePicker(DateTime.now()) }, 700)
                        isValid = false
                    }
                }
            }
        }
        return isValid
    }

    /**
     * With ignoreValidation, an end equal to or before the start becomes the start plus five
     * minutes. Otherwise an end after both the start and the current minute is kept and duration
     * is recomputed. If the start is in the past, the end becomes now plus five minutes. In all
     * other cases it becomes the start plus five, so start 15:00 with end 14:50 gives 15:05 and a
     * duration of 5. Each correction moves the picker, reports an error and returns false.
     */
    private fun isEndTimeValid(endTime: DateTime): Boolean {
        var isValid = true
        if (ignoreValidation) {
            if (endTime.isBefore(startDate) || endTime.isEqual(startDate)) {
                endDate = startDate!!.plusMinutes(5)
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                setTimePicker(endDate)
                if (listener != null) {
                    listener!!.onError(R.string.instruction_endtime_invalid_text)
                }
                isValid = false
            }
        } else {
            if (endTime.isAfter(startDate) && endTime.isAfter(
                    DateTime.now().withSecondOfMinute(
                        0
                    ).millis
                )
            ) {
                endDate = endTime
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
            } else if (startDate!!.isBefore(DateTime.now().withSecondOfMinute(0).millis)) {
                endDate = DateTime.now().plusMinutes(5)
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                setTimePicker(endDate)
                if (listener != null) {
                    listener!!.onError(R.string.instruction_endtime_invalid_text)
                }
                isValid = false
            } else {
                endDate = startDate?.plusMinutes(5)
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                setTimePicker(endDate)
                if (listener != null) {
                    listener!!.onError(R.string.instruction_endtime_invalid_text)
                }
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Writes to the picker at once, without posting. It uses the hour and minute properties from
     * API 23 and the deprecated current* properties before that. now must not be null.
     */
    @Suppress("DEPRECATION")
    private fun setTimePicker(now: DateTime?) {
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker?.hour = now!!.hourOfDay
            timePicker?.minute = now!!.minuteOfHour
        } else {
            timePicker?.currentHour = now!!.hourOfDay
            timePicker?.currentMinute = now!!.minuteOfHour
        }
    }

    private fun setDateTabText(dateTime: DateTime) {
        dateTab?.text = dateTime.toString("dd/MM/yyyy")
    }

    /**
     * For all-day dialogs timeTab is null, so this does nothing.
     */
    private fun setTimeTabText(dateTime: DateTime) {
        timeTab?.text = dateTime.toString(DateTimeConstants.TIME_FORMAT)
    }

    /**
     * Stays null until setExcusePhraseListener is called, and every callback site checks it first.
     * Any callback fired during construction therefore reaches no listener.
     */
    private var listener: ExcusePhraseListener? = null
    fun setExcusePhraseListener(listener: ExcusePhraseListener) {
        this.listener = listener
    }

    /**
     * onTabSelected gets the tab position, with 0 for the date tab. onError gets a string resource
     * id. onPositive gets the final start and end after OK.
     */
    interface ExcusePhraseListener {
        fun onTabSelected(position: Int)
        fun onError(messageId: Int)
        fun onPositive(startDateTime: DateTime, endDateTime: DateTime)
    }

    /**
     * Fields must be assigned before initialDialog and initExcusePhraseView run. Those read
     * isStartTime, isAllDay and ignoreValidation, and showAgendaEntry reads mAgendaEntry.
     */
    init {
        this.ignoreValidation = ignoreValidation
        this.isAllDay = isAllDay
        this.context = context
        fragmentManager = fragmentManager
        this.mAgendaEntry = mAgendaEntry
        mCurrentInstruction = mCurrentInstruction
        this.isStartTime = isStartTime
        filterType = instructionFilterType
        handler = Handler()
        initialDialog()
        initExcusePhraseView()
    }
}
