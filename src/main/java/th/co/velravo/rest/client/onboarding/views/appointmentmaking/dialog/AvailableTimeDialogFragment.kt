/*
 * Shows a dialog for editing one day's opening hours and copying them to other weekdays; the
 * caller passes the week's OfficeHourModel entries, the day being edited and that day's hours as a
 * ';'-separated string. onViewCreated attaches the weekday and checkbox listeners first, then
 * parses the string into rows for TimeOfficeHourAdapter, so checkbox changes made while parsing
 * already run those listeners. The weekday buttons flip the selected flag on the shared
 * OfficeHourModel objects, and the time pickers write padded "HH:mm" text back into the rows
 * through adapter callbacks. On save with neither checkbox ticked, the rows are validated,
 * overlapping ranges are merged and sorted, and the result goes to onOkClickListener before the
 * dialog closes; with a checkbox ticked the rows go out as they are.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ListView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import de.miverix.android.R
import de.miverix.android.databinding.LocationOfficeHourCustomDialogBinding

import org.joda.time.DateTime
import org.joda.time.Minutes

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.TimeOfficeHourAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.dialog.OfficeHourTimePicker
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.MergeTimeOfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.TimeOfficeHourModel

/**
 * officeHours is shared with the caller: the weekday buttons change the selected flags on its
 * entries, and the same list is handed back on save. day picks the entry marked selected at start,
 * officeHoursOfDay seeds the rows, and fromLocation only switches the checkbox labels.
 */
class AvailableTimeDialogFragment(
    private val mode: String,
    private val officeHours: List<OfficeHourModel>,
    private val day: Int?,
    private val officeHoursOfDay: String?,
    private val fromLocation: Boolean,
    private val durationTime: Int,
    private val timeRangeMin: Int,
    private val timeRangeMax: Int
) :
    DialogFragment() {
    // The fragment manager rebuilds a shown dialog with this constructor after recreation. The
    // day, its hours and the listeners are gone then, so onCreate closes it again.
    constructor() : this(MODE_DURATION, emptyList(), null, null, false, 0, 0, 0)

    companion object {
        const val TAG = "AvailableTimeDialogFragment"
        const val TAG_PICKER_OPEN = "picker_open"
        const val TAG_PICKER_CLOSE = "picker_close"
        // mode is compared against these two values; the no-argument constructor uses
        // MODE_DURATION.
        const val MODE_DURATION = "mode_duration"
        const val MODE_TIME_RANGE = "mode_time_range"
    }

    /**
     * Inflated in onCreate, so it must not be read before that call.
     */
    private lateinit var binding: LocationOfficeHourCustomDialogBinding
    /**
     * Stays null until initAdapter runs at the end of onViewCreated; its times list is what save
     * validates and hands on, and mixTime replaces that list with a merged one.
     */
    var adapter: TimeOfficeHourAdapter? = null

    var onCloseClickListener: () -> Unit = {}
    /**
     * Receives, in order, the officeHours list with its selected flags, the rows, whether open 24
     * hours is ticked and whether closed is ticked.
     */
    var onOkClickListener: (List<OfficeHourModel>, List<TimeOfficeHourModel>, Boolean, Boolean) -> Unit =
        { _, _, _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onCreateView, so onCreateView only returns this root and the
        // views exist before any listener is attached.
        binding = LocationOfficeHourCustomDialogBinding.inflate(layoutInflater)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // A transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature has to be requested before the view becomes the dialog's content, which
        // DialogFragment does after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initAdapter()

        // Android uses the first state set that matches, so a checked box gets the checked colour
        // and every other enabled box gets the unchecked one.
        val colorState = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
                ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked)
            )
        )
        binding.checkboxOpen24.buttonTintList = colorState
        binding.checkboxClose.buttonTintList = colorState
        // When the dialog does not come from a location, the open-all-day box is labelled with the
        // same "00:00-23:59" value that initAdapter reads as open 24 hours.
        val checkBoxTitle24 = if (fromLocation) "Open 24 hours" else "00:00-23:59"
        val checkBoxTitleClose =
            if (fromLocation) "Closed" else requireContext().getString(R.string.appointment_oba_create_config_status_unavailable)
        binding.checkboxOpen24.text = checkBoxTitle24
        binding.checkboxClose.text = checkBoxTitleClose
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The system display metrics give the full screen size; on a 1080-pixel-wide screen the
        // dialog becomes 1080 × 0.92 = 993.6, truncated to 993 pixels, while the height follows
        // the content.
        val dm = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        val percentWidth = rect.width() * (92f / 100f)
        dialog?.window?.setLayout(
            percentWidth.toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // A var because the open-24 and closed items replace the list instead of clearing it.
        var timeRows = mutableListOf<TimeOfficeHourModel>()

        // The value holds ';'-separated "HH:mm-HH:mm" items, for example
        // "09:00-12:00;13:00-17:00", which gives two rows (spaces around '-' are dropped). "00:00-23:59" means open 24 hours and
        // "-" means closed. Either of them clears any rows parsed before it. A null or empty value
        // is treated as closed.
        if (!officeHoursOfDay.isNullOrEmpty()) {
            val timeOfficeHoursSplit = officeHoursOfDay.split(";")
            for (timeOfficeItem in timeOfficeHoursSplit) {
                if (timeOfficeItem.isNotEmpty()) {
                    // The checkbox listeners are already attached, so setting isChecked here runs
                    // them: the list and add-hour button are hidden and the other box is
                    // unchecked. The adapter is still null at this point.
                    if (timeOfficeItem == "00:00-23:59") {
                        timeRows = mutableListOf()
                        binding.checkboxOpen24.isChecked = true
                    } else if (timeOfficeItem == "-") {
                        timeRows = mutableListOf()
                        binding.checkboxClose.isChecked = true
                    } else {
                        // Every other non-empty item must contain '-', since the second part is
                        // read by index; "09:00 - 12:00" splits into "09:00 " and " 12:00", and
                        // the trim leaves "09:00" and "12:00".
                        val openCloseSplit = timeOfficeItem.split("-")
                        val open = openCloseSplit[0].trim()
                        val close = openCloseSplit[1].trim()
                        // The two trailing nulls are errorOpen and errorClose, so a parsed row
                        // starts with no error text.
                        timeRows.add(TimeOfficeHourModel(open, close, null, null))
                    }
                }
            }
        } else {
            // Ticking closed here runs its listener, so a day with no stored hours opens with the
            // list hidden.
            timeRows = mutableListOf()
            binding.checkboxClose.isChecked = true
        }
        // The adapter gets the same timeRows list object, so rows parsed above are what it shows.
        adapter = TimeOfficeHourAdapter(requireContext(), timeRows)
        adapter?.actionListener = (object : TimeOfficeHourAdapter.TimeOfficeActionListener {
            // hour and minute come from the adapter and seed the picker; the picked time is
            // returned through callback, and the adapter decides which row gets it.
            override fun onClickPickerOpen(hour: Int, minute: Int, callback: (time: String) -> Unit) {
                Log.d("Test", "clickopen")
                val officeHourTimePicker = OfficeHourTimePicker(requireContext(), hour, minute)
                // Stops back presses and outside taps from dismissing this dialog while the picker
                // is open. The picker listener sets it back to true.
                setCancelable(false)
                officeHourTimePicker.listener = (object :
                    OfficeHourTimePicker.OfficeHourTimePickerListener {
                    override fun onPositive(hourOfDay: Int, minute: Int) {
                        // Pads single-digit values, so hour 9 and minute 5 become "09" and "05"
                        // and the callback gets "09:05", the same "HH:mm" form that checkTime and
                        // mixTime split on ':'.
                        val stringHour = if (hourOfDay.toString().length == 1) {
                            "0${hourOfDay}"
                        } else {
                            "${hourOfDay}"
                        }
                        val stringMinute = if (minute.toString().length == 1) {
                            "0${minute}"
                        } else {
                            "${minute}"
                        }
                        callback("${stringHour}:${stringMinute}")
                        // Clearing focus after either outcome leaves no row field focused once the
                        // picker closes.
                        view?.clearFocus()
                        setCancelable(true)
                    }

                    override fun onDismiss() {
                        view?.clearFocus()
                        setCancelable(true)
                    }
                })
                officeHourTimePicker.show()
            }

            override fun onClickPickerClose(
                hour: Int,
                minute: Int,
                callback: (time: String) -> Unit
            ) {
                // Works like the open picker, but the adapter passes a callback for the close
                // field.
                val officeHourTimePicker = OfficeHourTimePicker(requireContext(), hour, minute)
                setCancelable(false)
                officeHourTimePicker.listener = (object :
                    OfficeHourTimePicker.OfficeHourTimePickerListener {
                    override fun onPositive(hourOfDay: Int, minute: Int) {
                        val stringHour = if (hourOfDay.toString().length == 1) {
                            "0${hourOfDay}"
                        } else {
                            "${hourOfDay}"
                        }
                        val stringMinute = if (minute.toString().length == 1) {
                            "0${minute}"
                        } else {
                            "${minute}"
                        }
                        callback("${stringHour}:${stringMinute}")
                        view?.clearFocus()
                        setCancelable(true)
                    }

                    override fun onDismiss() {
                        view?.clearFocus()
                        setCancelable(true)
                    }
                })
                officeHourTimePicker.show()
            }

            // Recomputes the add-hour button from the current row count whenever the adapter
            // reports this action.
            override fun onClickClose() {
                updateViewAddHourButton()
            }
        })
        binding.listItemStep1.adapter = adapter
    }

    private fun initView() {
        // If day is null or no entry has that day, nothing is marked selected; otherwise the
        // edited day starts selected and updateCustomView paints the buttons to match.
        val isDayData = officeHours.firstOrNull { it.day == day }
        isDayData?.selected = true
        updateCustomView()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Each button toggles the entry whose day number matches: 2 to 7 for Monday to Saturday
        // and 1 for Sunday. A button whose day has no entry does nothing.
        binding.monBtn.setOnClickListener {
            val val2 = officeHours.firstOrNull { it.day == 2 }
            val2?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.tueBtn.setOnClickListener {
            val val3 = officeHours.firstOrNull { it.day == 3 }
            val3?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.wedBtn.setOnClickListener {
            val val4 = officeHours.firstOrNull { it.day == 4 }
            val4?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.thuBtn.setOnClickListener {
            val val5 = officeHours.firstOrNull { it.day == 5 }
            val5?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.friBtn.setOnClickListener {
            val val6 = officeHours.firstOrNull { it.day == 6 }
            val6?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.satBtn.setOnClickListener {
            val val7 = officeHours.firstOrNull { it.day == 7 }
            val7?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.sunBtn.setOnClickListener {
            val val1 = officeHours.firstOrNull { it.day == 1 }
            val1?.let {
                it.selected = !it.selected
                updateCustomView()
            }
        }

        binding.saveBtn.setOnClickListener {
            Log.d("TimeAdapter", "${adapter?.times}")
            // Only explicit time rows are checked; the open-24 and closed boxes untick each other,
            // so at most one of them is ticked.
            if (!binding.checkboxOpen24.isChecked && !binding.checkboxClose.isChecked) {
                // checkTime runs its callback synchronously; on false the rows show their error
                // texts and the dialog stays open.
                checkTime { status ->
                    if (status) {
                        Log.d("Time", "true")
                        mixTime {
                            // mixTime has already replaced adapter.times, so this reads the merged
                            // and sorted rows.
                            val timeList = adapter?.times ?: mutableListOf()
                            onOkClickListener.invoke(
                                officeHours,
                                timeList,
                                binding.checkboxOpen24.isChecked,
                                binding.checkboxClose.isChecked
                            )
                            dismiss()
                        }
                    } else {
                        Log.d("Time", "false")
                    }
                }
            } else {
                // With a checkbox ticked, the rows skip checkTime and mixTime and are passed on as
                // they are, including any "--:--" placeholders.
                val timeList = adapter?.times ?: mutableListOf()
                onOkClickListener.invoke(
                    officeHours,
                    timeList,
                    binding.checkboxOpen24.isChecked,
                    binding.checkboxClose.isChecked
                )
                dismiss()
            }
        }

        binding.cancelBtn.setOnClickListener {
            // The close listener runs before dismiss, while the dialog is still attached.
            onCloseClickListener.invoke()
            dismiss()
        }

        binding.addHourBtn.setOnClickListener {
            // A new row starts as "--:--" on both sides; checkTime marks it with add_correct_time
            // until real times are picked.
            adapter?.times?.add(TimeOfficeHourModel("--:--", "--:--", null, null))
            adapter?.notifyDataSetChanged()
            updateViewAddHourButton()
        }

        // Unticking open 24 while closed is also unticked shows the list again and adds one
        // placeholder row if it is empty. This listener hides the add-hour button only at exactly
        // 4 rows, while updateViewAddHourButton hides it at 4 or more.
        binding.checkboxOpen24.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.checkboxClose.isChecked = false
                binding.listItemStep1.visibility = View.GONE
                binding.addHourBtn.visibility = View.GONE
            } else {
                if (binding.checkboxClose.isChecked) {
                    binding.listItemStep1.visibility = View.GONE
                    binding.addHourBtn.visibility = View.GONE
                } else {
                    binding.addHourBtn.visibility =
                        if (adapter?.times?.size ?: 0 != 4) View.VISIBLE else View.GONE
                    binding.listItemStep1.visibility = View.VISIBLE
                    if (adapter?.times?.size ?: 0 == 0) {
                        adapter?.times?.add(TimeOfficeHourModel("--:--", "--:--", null, null))
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        // Mirrors the open-24 listener. Unticking the other box from here runs that box's
        // listener, which finds this one ticked and keeps the list hidden.
        binding.checkboxClose.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.checkboxOpen24.isChecked = false
                binding.addHourBtn.visibility = View.GONE
                binding.listItemStep1.visibility = View.GONE
            } else {
                if (binding.checkboxOpen24.isChecked) {
                    binding.listItemStep1.visibility = View.GONE
                    binding.addHourBtn.visibility = View.GONE
                } else {
                    binding.addHourBtn.visibility =
                        if (adapter?.times?.size ?: 0 != 4) View.VISIBLE else View.GONE
                    binding.listItemStep1.visibility = View.VISIBLE
                    if (adapter?.times?.size ?: 0 == 0) {
                        adapter?.times?.add(TimeOfficeHourModel("--:--", "--:--", null, null))
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun checkCanMakeSlot(callback: (status: Boolean) -> Unit) {
        adapter?.times?.forEach {
            val openTime = it.open
            val closeTime = it.close

            val openSplit = openTime.split(":")
            val openHourMainThread = openSplit[0]
            val openMinuteMainThread = openSplit[1]

            if (openHourMainThread != "--" && openMinuteMainThread != "--") {
                val fromTime = DateTime()
                    .withHourOfDay(openHourMainThread.toInt())
                    .withMinuteOfHour(openMinuteMainThread.toInt())

                val closeSplit = closeTime.split(":")
                val closeHourMainThread = closeSplit[0]
                val closeMinuteMainThread = closeSplit[1]

                if (closeHourMainThread != "--" && closeMinuteMainThread != "--") {
                    val toTime = DateTime()
                        .withHourOfDay(closeHourMainThread.toInt())
                        .withMinuteOfHour(closeMinuteMainThread.toInt())
                    val minute = Minutes.minutesBetween(fromTime, toTime)
                    Log.d("making", minute.minutes.toString())
                    if (mode == MODE_DURATION) {
                        if (minute.minutes >= durationTime) {
                            callback.invoke(true)
                        } else {
                            it.errorOpen = requireContext().getString(R.string.time_not_reach_min)
                            callback.invoke(false)
                        }
                    } else if (mode == MODE_TIME_RANGE) {
                        if (minute.minutes >= timeRangeMin) {
                            callback.invoke(true)
                        } else {
                            it.errorOpen = requireContext().getString(R.string.time_not_reach_min)
                            callback.invoke(false)
                        }
                    }
                } else {
                    it.errorClose = requireContext().getString(R.string.add_correct_time)
                }
            } else {
                it.errorOpen = requireContext().getString(R.string.add_correct_time)
            }
        }
    }

    /**
     * Marks errors on each row, then reports true only if no row has errorOpen or errorClose set.
     * For example, "--:--" to "10:00" gets add_correct_time on open only, and the close side is
     * never read; "13:00" to "09:00" gets both order errors. Every open and close value must
     * contain ':'.
     */
    private fun checkTime(callback: (status: Boolean) -> Unit) {
        adapter?.times?.forEach {
            val openTime = it.open
            val closeTime = it.close

            val openSplit = openTime.split(":")
            val openHourMainThread = openSplit[0]
            val openMinuteMainThread = openSplit[1]

            if (openHourMainThread != "--" && openMinuteMainThread != "--") {
                val fromTime = DateTime()
                    .withHourOfDay(openHourMainThread.toInt())
                    .withMinuteOfHour(openMinuteMainThread.toInt())

                val closeSplit = closeTime.split(":")
                val closeHourMainThread = closeSplit[0]
                val closeMinuteMainThread = closeSplit[1]

                if (closeHourMainThread != "--" && closeMinuteMainThread != "--") {
                    val toTime = DateTime()
                        .withHourOfDay(closeHourMainThread.toInt())
                        .withMinuteOfHour(closeMinuteMainThread.toInt())

                    if (fromTime.isAfter(toTime)) {
                        it.errorOpen =
                            requireContext().getString(R.string.time_cannot_more_than_close)
                        it.errorClose =
                            requireContext().getString(R.string.time_cannot_less_than_open)
                    }
                } else {
                    it.errorClose = requireContext().getString(R.string.add_correct_time)
                }
            } else {
                it.errorOpen = requireContext().getString(R.string.add_correct_time)
            }
        }

        // Redraws the rows so the error texts set above become visible.
        adapter?.notifyDataSetChanged()
        // If the adapter is null, the callback never runs and save does nothing.
        adapter?.times?.let { times ->
            if (times.all { it.errorOpen == null && it.errorClose == null }) {
                callback.invoke(true)
            } else {
                callback.invoke(false)
            }
        }
    }

    /**
     * Called only after checkTime returned true, so every open and close value splits into numbers
     * that toInt can parse. It turns the rows into ranges, merges them, writes them back as new
     * rows and then runs callback.
     */
    private fun mixTime(callback: () -> Unit) {
        adapter?.times?.let { timeList ->
            val mergeTimes = arrayListOf<MergeTimeOfficeHourModel>()
            for (i in timeList) {
                val openSplit = i.open.split(":")
                val positionStartTimeHour = openSplit[0]
                val positionStartTimeMinute = openSplit[1]
                // Each time is put on the start of today, so only hour and minute carry meaning
                // when ranges are compared, and equal times compare equal.
                val timeStart = DateTime().withTimeAtStartOfDay()
                    .withHourOfDay(positionStartTimeHour.toInt())
                    .withMinuteOfHour(positionStartTimeMinute.toInt())

                val closeSplit = i.close.split(":")
                val positionEndTimeHour = closeSplit[0]
                val positionEndTimeMinute = closeSplit[1]
                val timeEnd = DateTime().withTimeAtStartOfDay()
                    .withHourOfDay(positionEndTimeHour.toInt())
                    .withMinuteOfHour(positionEndTimeMinute.toInt())

                mergeTimes.add(MergeTimeOfficeHourModel(timeStart, timeEnd))
            }
            Log.d("Time", mergeTimes.toString())

            // Sort list by the date start of each element
            if (mergeTimes.size > 1) {
                mergeTimes.sortBy { mergeDates -> mergeDates.startDate }
            }

            Log.d("Time", mergeTimes.toString())
            // The ranges are already sorted by start here, which the merge scan depends on.
            val timeResult = verifyMergingTime(mergeTimes)
            Log.d("time", "$timeResult")
            val timeRows = arrayListOf<TimeOfficeHourModel>()

            for (item in timeResult) {
                val startHour = item.startDate.hourOfDay
                val startMinute = item.startDate.minuteOfHour
                val endHour = item.endDate.hourOfDay
                val endMinute = item.endDate.minuteOfHour

                // Pads a number string to two digits, so "7" becomes "07" and "30" stays "30".
                fun checkIndexValue(value: String): String {
                    val digit = value.length == 1
                    return if (digit) {
                        "0$value"
                    } else {
                        value
                    }
                }

                val startTime =
                    "${checkIndexValue(startHour.toString())}:${checkIndexValue(startMinute.toString())}"
                val endTime =
                    "${checkIndexValue(endHour.toString())}:${checkIndexValue(endMinute.toString())}"

                // Rebuilt rows start with no error text.
                val time = TimeOfficeHourModel(open = startTime, close = endTime, errorOpen = null, errorClose = null)
                timeRows.add(time)
            }

            // The list is replaced before callback runs, so the save handler reads the merged
            // rows.
            adapter?.times = timeRows
            adapter?.notifyDataSetChanged()
            callback.invoke()
        }
    }

    /**
     * Expects ranges sorted by start. For 09:00-12:00, 11:00-13:00 and 14:00-15:00, index 0
     * matches the first two starts, extends the end to 13:00 and, with the count at 2, adds
     * 09:00-13:00. Index 1 is below the count and is skipped. Index 2 matches only itself, the
     * count becomes 3, and 14:00-15:00 is added. The result is two ranges.
     */
    private fun verifyMergingTime(mergeTime: List<MergeTimeOfficeHourModel>): List<MergeTimeOfficeHourModel> {
        val resultMergeTimeOfficeHour: ArrayList<MergeTimeOfficeHourModel> = arrayListOf()
        val tempList: ArrayList<MergeTimeOfficeHourModel> = arrayListOf()

        // Counts matches over all ranges so far; indices below it were already merged
        var mergeTimeCount = 0
        // Once an index is skipped this stays true, so every later group goes to tempList instead
        // of resultMergeTimeOfficeHour. Both lists are joined and sorted at the end, so the list a
        // range lands in does not change the output.
        var skipSameDay = false
        for (indexMerge in mergeTime.indices) {

            // Skip same day
            if (indexMerge < mergeTimeCount) {
                skipSameDay = true
            } else {
                val dateRangeStart = mergeTime[indexMerge].startDate
                var endTimeMergeOverLap = mergeTime[indexMerge].endDate

                // Every position is scanned, and a start equal to the current end counts as
                // overlapping, so 09:00-10:00 and 10:00-11:00 become 09:00-11:00.
                for (position in mergeTime.indices) {
                    val startTimeMerge = mergeTime[position].startDate

                    // Get duplicate time in list
                    if (startTimeMerge >= dateRangeStart && startTimeMerge <= endTimeMergeOverLap) {

                        // Get end time overlap
                        endTimeMergeOverLap =
                            if (endTimeMergeOverLap >= mergeTime[position].endDate) {
                                endTimeMergeOverLap
                            } else {
                                mergeTime[position].endDate
                            }

                        // Each position is counted in exactly one group, so after a group the
                        // count equals the index of the first range not yet merged.
                        mergeTimeCount += 1
                    }
                }

                // IF found duplicate time in list
                if (mergeTimeCount > 1 && !skipSameDay) {
                    resultMergeTimeOfficeHour.add(
                        MergeTimeOfficeHourModel(
                            dateRangeStart,
                            endTimeMergeOverLap
                        )
                    )
                }
                if ((mergeTimeCount == 1) || skipSameDay) {
                    tempList.add(
                        MergeTimeOfficeHourModel(
                            dateRangeStart,
                            endTimeMergeOverLap
                        )
                    )
                }
            }
        }

        val tempResultList: ArrayList<MergeTimeOfficeHourModel> = arrayListOf()
        tempResultList.addAll(resultMergeTimeOfficeHour)
        tempResultList.addAll(tempList)

        // Sorting the joined lists puts ranges from both lists back in start order.
        if (tempResultList.size > 1) {
            tempResultList.sortBy { mergeDates -> mergeDates.startDate }
        }
        return tempResultList
    }

    /**
     * Caps the rows at four: the add-hour button shows for 0 to 3 rows and hides from 4.
     */
    private fun updateViewAddHourButton() {
        if ((adapter?.times?.size ?: 0) < 4) {
            binding.addHourBtn.visibility = View.VISIBLE
        } else {
            binding.addHourBtn.visibility = View.GONE
        }
    }

    /**
     * Paints each weekday button from its entry's selected flag; a day with no entry keeps its
     * current background.
     */
    private fun updateCustomView() {
        officeHours.firstOrNull { it.day == 2 }?.let {
            binding.monBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }

        officeHours.firstOrNull { it.day == 3 }?.let {
            binding.tueBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }

        officeHours.firstOrNull { it.day == 4 }?.let {
            binding.wedBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }

        officeHours.firstOrNull { it.day == 5 }?.let {
            binding.thuBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }

        officeHours.firstOrNull { it.day == 6 }?.let {
            binding.friBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }

        officeHours.firstOrNull { it.day == 7 }?.let {
            binding.satBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }

        officeHours.firstOrNull { it.day == 1 }?.let {
            binding.sunBtn.background = if (it.selected) {
                requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
            } else {
                requireContext().getDrawable(R.drawable.bg_location_office_round)
            }
        }
    }

    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val adapter = listView.adapter ?: return
        val numberOfItems = adapter.count
        // Get total height of all items.
        var totalItemsHeight = 0
        for (itemPos in 0 until numberOfItems) {
            val item = adapter.getView(itemPos, null, listView)
            item.measure(0, 0)
            totalItemsHeight += item.measuredHeight
        }

        // Get total height of all item dividers.
        val totalDividersHeight: Int = listView.dividerHeight * (numberOfItems - 1)

        // Set list height.
        val params = listView.layoutParams
        params.height = totalItemsHeight + totalDividersHeight
        listView.layoutParams = params
        listView.requestLayout()
    }
}
