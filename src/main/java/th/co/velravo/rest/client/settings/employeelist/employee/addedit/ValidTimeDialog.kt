/*
 * Shows a dialog for editing either the start or the end of an agenda entry. It has a date tab
 * and, unless the entry is all-day, a time tab; the tabs switch between a DatePicker and a
 * MyTimePicker. The init block builds the dialog and then loads the entry's dates into startDate
 * and endDate, and these two fields hold the working values from then on. Picker callbacks rewrite
 * the fields and keep the end duration minutes after the start. Unless ignoreValidation is set,
 * they also correct times in the past or ends before the start, and report each correction through
 * ExcusePhraseListener.onError. The OK button runs the same checks before it passes both dates to
 * onPositive.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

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

/**
 * isStartTime picks which of the two dates the dialog edits. isAllDay drops the time tab and hides
 * the time picker. ignoreValidation turns off the past-time checks, but isEndTimeValid still
 * pushes an end at or before the start to five minutes after it.
 */
class ValidTimeDialog(
    context: Context,
    mAgendaEntry: AgendaEntry,
    dateTimeEnable: Boolean? = null,
    private var isStartTime: Boolean,
    private var instructionFilterType: InstructionFilterType,
    val ignoreValidation: Boolean = false,
    val isAllDay: Boolean = false
) : DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    /**
     * Receives OK results, tab changes and error messages. Until setExcusePhraseListener is
     * called, it is null and those events are dropped.
     */
    private var listener: ExcusePhraseListener? = null
    private var materialDialog: AlertDialog? = null
    private var customView: View? = null
    private var dateTab: TabLayout.Tab? = null
    private var timeTab: TabLayout.Tab? = null
    var context: Context? = null
    private var fm: FragmentManager? = null
    private var mCurrentInstruction: Instruction? = null
    private var mNow: DateTime? = null
    var mAgendaEntry: AgendaEntry? = null
    /**
     * Working start and end. They are filled from mAgendaEntry only while both are null, and the
     * pickers, the corrections and the OK result use these fields rather than the entry.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null
    /**
     * Length of the entry in whole minutes: end minus start, each first cut to minutes since the
     * epoch. Start-side edits move the end by this amount, and end-side edits and corrections
     * recompute it.
     */
    private var duration = 0
    private val handler: Handler = Handler()
    private var datePicker: DatePicker? = null
    fun getDatePicker(): DatePicker? {
        return datePicker
    }

    fun setDatePicker(datePicker: DatePicker?) {
        this.datePicker = datePicker
    }

    fun getTimePicker(): MyTimePicker? {
        return timePicker
    }

    fun setTimePicker(timePicker: MyTimePicker?) {
        this.timePicker = timePicker
    }

    private var timePicker: MyTimePicker? = null
    private var calendar: Calendar? = null
    private var isManuallySetPickerValue = false

    /**
     * Builds the AlertDialog around the inflated layout and wires the tabs. With a null context it
     * returns at once, which leaves the dialog, the pickers and the tabs null, so later ?. calls
     * on them do nothing.
     */
    private fun initialDialog() {
        if (context == null) {
            return
        }

        val layoutInflater = LayoutInflater.from(context)
        customView = layoutInflater.inflate(
            R.layout.dialog_excuse_phase,
            null
        )
        val title = if (isStartTime) context!!.getString(R.string.start) else context!!.getString(R.string.end)
        materialDialog = MaterialAlertDialogBuilder(context!!)
            .setView(customView)
            .setNegativeButton(R.string.cancel) { dialog, which -> dismiss() }
            .setPositiveButton(R.string.ok, null)
            .create()
        // OK is handled once the dialog shows, so a press whose times fail the checks below keeps
        // the dialog open with the corrected times instead of closing it.
        materialDialog?.setOnShowListener {
            materialDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // In start mode, OK checks the start without moving the end, then checks the end
                // as well, so an end that the new start has overtaken is caught. In end mode only
                // the end is checked. A failed check shows an error and applies or schedules a
                // correction, and the dialog stays open.
                if (isStartTime) {
                    if (ignoreValidation) {
                        dismiss()
                        listener?.onPositive(startDate!!, endDate!!)
                    } else {
                        if (isStartTimeValid(startDate!!, false) && isEndTimeValid(endDate!!)) {
                            dismiss()
                            listener?.onPositive(startDate!!, endDate!!)
                        }
                    }
                } else {
                    if (ignoreValidation) {
                        dismiss()
                        listener?.onPositive(startDate!!, endDate!!)
                    } else {
                        if (isEndTimeValid(endDate!!)) {
                            dismiss()
                            listener?.onPositive(startDate!!, endDate!!)
                        }
                    }
                }
            }
        }

        customView?.findViewById<TextView>(R.id.dialog_title)?.text = title

        val tabLayout = customView?.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout?.let {
            // All-day mode gets only a date tab, so timeTab stays null and every time-label update
            // and timeTab?.select() is skipped. Otherwise the time tab is added already selected.
            // This happens before the selection listener below is attached, so it does not reach
            // listener.onTabSelected.
            if (isAllDay) {
                it.addTab(it.newTab().setText("TAB 1"), 0, false)
                dateTab = tabLayout.getTabAt(0)
            } else {
                it.addTab(it.newTab().setText("TAB 1"), 0, false)
                it.addTab(it.newTab().setText("TAB 2"), 1, true)

                dateTab = tabLayout.getTabAt(0)
                timeTab = tabLayout.getTabAt(1)
            }

        }

        datePicker = customView?.findViewById(R.id.picker_start_date)
        timePicker = customView?.findViewById(R.id.picker_start_time)
        timePicker?.setIs24HourView(true)

        // Initial visibility is set here because the tab listener has not fired yet. With two
        // tabs, the date picker keeps the visibility the layout gives it.
        if (isAllDay) {
            timePicker?.visibility = View.GONE
            datePicker?.visibility = View.VISIBLE

        } else {
            timePicker?.visibility = View.VISIBLE
        }

        tabLayout?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // Position 0 is the date tab, and any other position shows the time picker. INVISIBLE
            // rather than GONE keeps the hidden picker's space in the layout.
            override fun onTabSelected(tab: TabLayout.Tab) {
                listener?.onTabSelected(tab.position)
                if (tab.position == 0) {
                    getDatePicker()?.visibility = View.VISIBLE
                    getTimePicker()?.visibility = View.INVISIBLE
                } else {
                    getTimePicker()?.visibility = View.VISIBLE
                    getDatePicker()?.visibility = View.INVISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    /**
     * Starts the date picker on today with this object as its date listener and registers the time
     * listener, then loads the entry. Without ignoreValidation, the earliest selectable date is 10
     * seconds before now.
     */
    private fun initExcusePhraseView() {
        calendar = Calendar.getInstance()
        val year = calendar?.get(Calendar.YEAR)
        val month = calendar?.get(Calendar.MONTH)
        val day = calendar?.get(Calendar.DAY_OF_MONTH)
        if (!ignoreValidation) {
            datePicker?.minDate =  Date().time - 10000
        }
        datePicker?.init(year!!, month!!, day!!, this)
        timePicker?.setOnTimeChangedListener(this)
        showAgendaEntry()
    }

    /**
     * Shows the date being edited in both tab labels and both pickers.
     */
    private fun showAgendaEntry() {
        mNow = DateTime.now()
        if (startDate == null && endDate == null) {
            startDate = mAgendaEntry?.startDate
            endDate = mAgendaEntry?.endDate
        }
        // Both times become whole minutes since the epoch before subtracting, so seconds are
        // dropped. For example, start 10:00:40 and end 11:30:10 give 90.
        duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
        if (isStartTime) {
            setDateAndTimePickerText(startDate!!)
            // Joda months run 1–12 and DatePicker months run 0–11, hence the minus one.
            datePicker?.updateDate(startDate!!.year, startDate!!.monthOfYear - 1, startDate!!.dayOfMonth)
            // With one DateTime argument, this call resolves to setTimePicker(now) below, which
            // sets the picker at once.
            setTimePicker(startDate!!)
            setTimeTabText(startDate!!)
            // Above API 21, the minimum is cleared to 0 and then set to now, which replaces the
            // 10-second slack set earlier.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePicker?.minDate = 0
                datePicker?.minDate = DateTime().millis
            }
        } else {
            setDateAndTimePickerText(endDate!!)
            datePicker?.updateDate(endDate!!.year, endDate!!.monthOfYear - 1, endDate!!.dayOfMonth)
            setTimePicker(endDate!!)
            setTimeTabText(endDate!!)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePicker?.minDate = 0
                // In end mode, the date cannot go before the later of now and the start. For
                // example, a start tomorrow at 09:00 makes that instant the minimum.
                datePicker?.minDate = if (startDate!!.millis < DateTime().millis) DateTime().millis else startDate!!.millis
            }
        }
    }

    private fun setTimePicker(dateTime: DateTime, timePicker: TimePicker, isDelayed: Boolean?) {
        val timeDelay = if(isDelayed == true) 1000 else 0
        handler.postDelayed({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.clearFocus()
                isManuallySetPickerValue = true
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
        }, timeDelay.toLong())
    }

    /**
     * Updates both tab labels; in all-day mode only the date label exists.
     */
    private fun setDateAndTimePickerText(dateTime: DateTime) {
        dateTab?.text = dateTime.toString("dd/MM/yyyy")
        timeTab?.text = dateTime.toString(DateTimeConstants.TIME_FORMAT)
    }

    /**
     * now is the current clock time placed on the picked date, and it is used only for the date
     * label and the tab switch below. DatePicker months are 0-based, hence the +1.
     */
    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val now = DateTime.now().withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth)
        setDateTabText(now)
        if (isStartTime) {
            // The year is set first, then the month (Joda clamps the day, e.g. Jan 31 becomes
            // Feb 28), then the picked day, so Feb 29 of a leap year is kept. The time of day is
            // kept.
            startDate = startDate?.withYear(year)?.withMonthOfYear(monthOfYear + 1)?.withDayOfMonth(dayOfMonth)
            // Without validation, the start is taken as picked and the end follows it by duration
            // minutes.
            if (ignoreValidation) {
                mAgendaEntry!!.isStartNow = false
                endDate = if (startDate != null) startDate!!.plusMinutes(duration) else null
                setTimePicker(startDate)
            } else {
                // A start at or before this instant is replaced by the current time with seconds
                // cleared, isStartNow is set and an error is shown. The end keeps the same
                // duration. For example, duration 30 at 14:07:20 gives a start at 14:07 and an end
                // at 14:37.
                if (startDate!!.isAfterNow) {
                    mAgendaEntry!!.isStartNow = false
                    endDate = if (startDate != null) startDate!!.plusMinutes(duration) else null
                    setTimePicker(startDate)
                } else {
                    mAgendaEntry!!.isStartNow = true
                    startDate = DateTime.now().withSecondOfMinute(0)
                    listener?.onError(R.string.instruction_startdate_invalid_text)
                    endDate = startDate!!.plusMinutes(duration)
                    setTimePicker(startDate)
                }
            }
        } else {
            // Changing the end's date recomputes duration from the new end, so the picked gap
            // becomes the entry's length. An end moved before the start is pushed 5 minutes later
            // and reported, and isEndTimeValid checks it again below.
            endDate = endDate?.withYear(year)?.withMonthOfYear(monthOfYear + 1)?.withDayOfMonth(dayOfMonth)
            duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                    TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
            if (endDate!!.isBefore(startDate)) {
                endDate = if (endDate != null) endDate!!.plusMinutes(5) else null
                listener?.onError(R.string.instruction_endtime_invalid_text)
                setTimePicker(endDate)
            }
        }

        // Only the day and month are compared with today. A pick on today's day and month keeps
        // the date tab; any other pick selects the time tab, and the tab listener then shows the
        // time picker.
        if (now.dayOfMonth != DateTime.now().dayOfMonth || now.monthOfYear != DateTime.now().monthOfYear) {
            timeTab?.select()
        }

        // For start edits, this re-derives the end from duration. End edits are rechecked against
        // the start and the current minute.
        if (isStartTime) {
            isStartTimeValid(startDate!!, true)
        } else {
            isEndTimeValid(endDate!!)
        }
    }

    /**
     * Copies the picked hour and minute into the date being edited, with seconds cleared, and
     * updates the time label before any check.
     */
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
       if (isStartTime) {
           startDate = startDate?.withHourOfDay(hourOfDay)?.withMinuteOfHour(minute)?.withSecondOfMinute(0)
           setTimeTabText(startDate!!)
       } else {
           endDate = endDate?.withHourOfDay(hourOfDay)?.withMinuteOfHour(minute)?.withSecondOfMinute(0)
           setTimeTabText(endDate!!)
       }
        // While the soft keyboard is showing for an Activity context, the value is stored but not
        // validated. Corrections and errors then wait for a later change or for OK.
        if (context is Activity && KeyboardUtil.isSoftInputVisible(context as Activity)) {
            return
        }
        val now = DateTime.now().withHourOfDay(hourOfDay).withMinuteOfHour(minute)
        setTimeTabText(now)
        if (isStartTime) {
            isStartTimeValid(startDate!!, true)
        } else {
            isEndTimeValid(endDate!!)
        }
    }

    /**
     * Returns whether the start may stay. When the start passes and shouldUpdateEndTime is true,
     * the end is re-derived from the startDate field (not from startTime) plus duration. The OK
     * button passes false, so the end it checks next is left as it is.
     */
    private fun isStartTimeValid(startTime: DateTime, shouldUpdateEndTime: Boolean): Boolean {
        if (ignoreValidation) {
            mAgendaEntry?.isStartNow = false
            if (shouldUpdateEndTime) {
                endDate = if (startDate != null) startDate!!.plusMinutes(duration) else null
            }
        } else {
            // Both sides are cut to the minute, so any start within the current minute counts as
            // now. For example, at 14:07:30 a start of 14:07:05 passes.
            if (startTime.withSecondOfMinute(0).withMillisOfSecond(0).isEqual(
                    DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0).millis)) {
                mAgendaEntry?.isStartNow = false
                if (shouldUpdateEndTime) {
                    endDate = if (startDate != null) startDate!!.plusMinutes(duration) else null
                }
            } else if (startTime.isAfter(DateTime.now().withSecondOfMinute(0).millis)) {
                mAgendaEntry?.isStartNow = false
                if (shouldUpdateEndTime) {
                    endDate = if (startDate != null) startDate!!.plusMinutes(duration) else null
                }
            } else {
                // A start before the current minute fails. For filter types other than
                // CURRENT_INSTRUCTION, an error is shown. The picker is then moved to the current
                // time 700 ms later, through a new Handler on the calling thread's Looper.
                if (instructionFilterType !== InstructionFilterType.CURRENT_INSTRUCTION) {
                    listener?.onError(R.string.instruction_startdate_invalid_text)
                    Handler().postDelayed({
                        setTimePicker(DateTime.now())
                    }, 700)
                } else if (startTime.isBefore(DateTime.now().withSecondOfMinute(0).millis)) {
                    Handler().postDelayed({
                        setTimePicker(DateTime.now())
                    }, 700)
                } else {
                    return true
                }
                return false
            }
        }
        return true
    }

    /**
     * Returns true only when the end may stay. On false, it has already moved endDate and the time
     * picker, recomputed duration and reported an error.
     */
    private fun isEndTimeValid(endTime: DateTime): Boolean {
        if (ignoreValidation) {
            // With validation off, only the order matters. An end at or before the start becomes
            // start plus 5 minutes, so duration becomes 5.
            if (endTime.isBefore(startDate) || endTime.isEqual(startDate)) {
                endDate = startDate!!.plusMinutes(5)
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                setTimePicker(endDate)
                listener?.onError(R.string.instruction_endtime_invalid_text)
            } else {
                return true
            }
        } else {
            // An accepted end must lie after both the start and the start of the current minute.
            if (endTime.isAfter(startDate) && endTime.isAfter(DateTime.now().withSecondOfMinute(0).millis)) {
                endDate = endTime
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                return true
            } else if (startDate!!.isBefore(DateTime.now().withSecondOfMinute(0).millis)) {
                endDate = DateTime.now().plusMinutes(5)
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                setTimePicker(endDate!!)
                listener?.onError(R.string.instruction_endtime_invalid_text)
            } else {
                // Otherwise the start is still ahead, and the end becomes 5 minutes after it. For
                // example, start 15:00 with end 14:40 gives an end of 15:05.
                endDate = startDate!!.plusMinutes(5)
                duration = TimeUnit.MILLISECONDS.toMinutes(endDate!!.millis).toInt() -
                        TimeUnit.MILLISECONDS.toMinutes(startDate!!.millis).toInt()
                setTimePicker(endDate!!)
                listener?.onError(R.string.instruction_endtime_invalid_text)
            }
        }
        return false
    }

    /**
     * Sets the picker at once, using hour and minute on API 23 and above and the older currentHour
     * and currentMinute setters below that. now must not be null.
     */
    private fun setTimePicker(now: DateTime?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    private fun setTimeTabText(dateTime: DateTime) {
        timeTab?.text = dateTime.toString(DateTimeConstants.TIME_FORMAT)
    }

    /**
     * Has an effect only once initialDialog has built the dialog.
     */
    fun setCancelable(isCancelable: Boolean) {
        materialDialog?.setCancelable(isCancelable)
    }

    /**
     * Ignores the call while the dialog is already showing.
     */
    fun show() {
        if (materialDialog != null && materialDialog!!.isShowing) {
            return
        }
        materialDialog?.show()
    }

    fun dismiss() {
        materialDialog?.dismiss()
    }

    fun setExcusePhraseListener(listener: ExcusePhraseListener) {
        this.listener = listener
    }

    /**
     * onPositive gets the working start and end after OK. onTabSelected gets the chosen tab
     * position, where 0 is the date tab. onError gets a string resource id.
     */
    interface ExcusePhraseListener {
        fun onPositive(startDate: DateTime, endDateTime: DateTime)
        fun onTabSelected(tabPosition: Int)
        fun onError(resId: Int)
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * after the field declarations. Placed earlier, initializers such as context = null would wipe
     * out what it sets. initialDialog must run before initExcusePhraseView, which uses the pickers
     * that initialDialog looks up.
     */
    init {
        this.context = context
        this.fm = fm
        this.mAgendaEntry = mAgendaEntry
        mCurrentInstruction = mCurrentInstruction
        this.isStartTime = isStartTime
        this.instructionFilterType = instructionFilterType

        initialDialog()
        initExcusePhraseView()
    }
}
