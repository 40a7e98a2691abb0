/*
 * Shows a dialog for picking days of the week and giving them open and close time rows, or marking
 * them open all day or closed. onViewCreated paints the day buttons from mode and registers the
 * listeners. It then parses the day's current hours into the list adapter. On save with neither
 * checkbox ticked, checkTime writes error texts into the rows, and if all pass, mixTime merges
 * overlapping ranges through verifyMergingTime. onOkClickListener then receives the days, the rows
 * and both flags. The officeHours entries belong to the caller, and their selected flags are
 * changed in place.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.dialog

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ListAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.LocationOfficeHourCustomDialogBinding
import org.joda.time.DateTime
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.TimeOfficeHourAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.MergeTimeOfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.TimeOfficeHourModel
import java.util.Calendar

/**
 * mode picks which days start selected in initView. day is a Calendar day constant read only by
 * "select_one_day". officeHoursOfDay is a ';'-separated list of "HH:mm-HH:mm" ranges, where
 * "00:00-23:59" means open all day and "-" means closed.
 */
class OfficeHourDialogFragment(
  private val mode: String,
  internal val officeHours: List<OfficeHourModel>,
  private val day: Int?,
  private val officeHoursOfDay: String?) :
  DialogFragment() {

  /**
   * Lets the framework recreate the fragment with empty values; onCreate then dismisses such an
   * instance.
   */
  constructor() : this("", listOf(), null, null)

  private lateinit var binding: LocationOfficeHourCustomDialogBinding
  /**
   * Gets the day list, the time rows (merged when they were validated) and the two checkbox
   * states; it runs once per save, just before dismiss.
   */
  var onOkClickListener: (dateTimes: List<OfficeHourModel>,
      listTime: List<TimeOfficeHourModel>, open24Hours: Boolean, close24Hours: Boolean) -> Unit = { _, _, _, _ -> }
  /**
   * Called only from the cancel button, not when the dialog goes away in other ways.
   */
  var onCloseClickListener: () -> Unit = { }
  /**
   * Created in initAdapter during onViewCreated. While it is null, checkTime never calls back and
   * the checkbox listeners cannot match the row count against four.
   */
  var adapter: TimeOfficeHourAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = LocationOfficeHourCustomDialogBinding.inflate(layoutInflater)
    // Made anew on recreation, it has lost its days, hours and listeners: it closes, and the day's
    // row opens it again.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(true)
    // Requested before the fragment's view is put into the dialog, since a window feature must be
    // requested before content is added.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initListener must run before initAdapter: when initAdapter ticks a checkbox, the change goes
    // through that box's listener, which hides the list and the add button.
    initView()
    initListener()
    initAdapter()

    // set checkbox color
    val states = arrayOf(
      intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled))
    val colors = intArrayOf(
      ContextCompat.getColor(requireContext(), R.color.calendar_check_box_checked),
      ContextCompat.getColor(requireContext(), R.color.calendar_check_box_unchecked))

    val colorStateList = ColorStateList(states, colors)
    binding.checkboxOpen24.buttonTintList = colorStateList
    binding.checkboxClose.buttonTintList = colorStateList
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Uses the device screen size from system resources; the factor 100f / 100f is 1, so the
    // window spans the full screen width and wraps its content in height.
    val displayMetrics = Resources.getSystem().displayMetrics
    val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    dialog?.window?.setLayout(
      (rect.width() * (100f / 100f)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  private fun initAdapter() {
    // A later "00:00-23:59" or "-" entry drops every row parsed before it, while rows after it are
    // still added. For example, "09:00-12:00;13:00-17:00" gives two rows and ticks no box.
    var timeOfficeHours = mutableListOf<TimeOfficeHourModel>()

    // Build the time list from the office hours of the day
    if (officeHoursOfDay.isNullOrEmpty()) {
      timeOfficeHours = mutableListOf()
      binding.checkboxClose.isChecked = true
    } else {
      val timesOfDay = officeHoursOfDay.split(";")
      timesOfDay.forEach {
        if (it.isNotEmpty()) {
          if (it == "00:00-23:59") {
            timeOfficeHours = mutableListOf()
            binding.checkboxOpen24.isChecked = true
          } else if (it == "-") {
            timeOfficeHours = mutableListOf()
            binding.checkboxClose.isChecked = true
          } else {
            // Splits on the first and only '-', so "09:00-12:00" gives open "09:00" and close
            // "12:00" (spaces around '-', as in the suggested "09:00 - 17:00", are dropped).
            val openClose = it.split("-")
            timeOfficeHours.add(
              TimeOfficeHourModel(
                openClose[0].trim(), openClose[1].trim(), null, null
              ))
          }
        }
      }
    }

    // From here on the rows are read and replaced only through adapter.times.
    adapter = TimeOfficeHourAdapter(requireContext(), timeOfficeHours)
    adapter?.actionListener = (object : TimeOfficeHourAdapter.TimeOfficeActionListener {
      override fun onClickPickerOpen(
        hour: Int, minute: Int, callback: (hoursMinutes: String) -> Unit) {
        Log.d("Test", "clickopen")
        val officeHourTimePicker =
          OfficeHourTimePicker(requireContext(), hour, minute)
        // The dialog cannot be cancelled while the picker is up; both picker outcomes make it
        // cancelable again.
        this@OfficeHourDialogFragment.isCancelable = false
        officeHourTimePicker.listener = (object :
          OfficeHourTimePicker.OfficeHourTimePickerListener {
          override fun onPositive(hourOfDay: Int, minute: Int) {
            // Single digits get a leading zero, so hour 7 and minute 5 give "07:05", while 14 and
            // 30 give "14:30".
            val hours = if (hourOfDay.toString().length == 1) "0$hourOfDay" else hourOfDay
            val minutes = if (minute.toString().length == 1) "0$minute" else minute
            callback("$hours:$minutes")
            view?.clearFocus()
            this@OfficeHourDialogFragment.isCancelable = true
          }

          override fun onDismiss() {
            view?.clearFocus()
            this@OfficeHourDialogFragment.isCancelable = true
          }
        })
        officeHourTimePicker.show()
      }

      // Same flow as onClickPickerOpen, but for the row's closing time.
      override fun onClickPickerClose(hour: Int, minute: Int, callback: (hoursMinutes: String) -> Unit) {
        val officeHourTimePicker =
          OfficeHourTimePicker(requireContext(), hour, minute)
        this@OfficeHourDialogFragment.isCancelable = false
        officeHourTimePicker.listener = (object :
          OfficeHourTimePicker.OfficeHourTimePickerListener {
          override fun onPositive(hourOfDay: Int, minute: Int) {
            val hours = if (hourOfDay.toString().length == 1) "0$hourOfDay" else hourOfDay
            val minutes = if (minute.toString().length == 1) "0$minute" else minute
            callback("$hours:$minutes")
            view?.clearFocus()
            this@OfficeHourDialogFragment.isCancelable = true
          }

          override fun onDismiss() {
            view?.clearFocus()
            this@OfficeHourDialogFragment.isCancelable = true
          }
        })
        officeHourTimePicker.show()
      }

      override fun onClickClose() {
        // Recomputes the add button against the four-row limit after the adapter reports this
        // action.
        updateViewAddHourButton()
      }
    })

    binding.listItemStep1.adapter = adapter
  }

  private fun initView() {
    // Any other mode changes no selected flag and skips updateCustomView, so the buttons keep the
    // backgrounds set by the layout.
    when (mode) {
      "select_mon_fri" -> {
        officeHours.forEach {
          // Every entry that is neither Saturday nor Sunday is selected, whatever its day value
          // is.
          if (it.day != Calendar.SATURDAY && it.day != Calendar.SUNDAY) {
            it.selected = true
          }
        }
        updateCustomView()
      }
      "select_sat_sun" -> {
        officeHours.forEach {
          if (it.day == Calendar.SATURDAY || it.day == Calendar.SUNDAY) {
            it.selected = true
          }
        }
        updateCustomView()
      }
      "select_all_hours" -> {
        officeHours.forEach {
          it.selected = true
        }
        updateCustomView()
      }
      "select_one_day" -> {
        // If no entry matches day, nothing gets selected.
        officeHours.find { it.day == day }?.selected = true
        updateCustomView()
      }
    }
  }

  private fun initListener() {
    // Each day button flips its entry's selected flag and repaints all seven buttons. A day
    // missing from officeHours makes its button do nothing.
    binding.monBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.MONDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }

    binding.tueBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.TUESDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }

    binding.wedBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.WEDNESDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }

    binding.thuBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.THURSDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }

    binding.friBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.FRIDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }

    binding.satBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.SATURDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }

    binding.sunBtn.setOnClickListener {
      officeHours.find { it.day == Calendar.SUNDAY }?.let {
        it.selected = !it.selected
        updateCustomView()
      }
    }


    binding.saveBtn.setOnClickListener {
      Log.d("TimeAdapter", adapter?.times.toString())
      // Times are only validated and merged when hours are actually entered. A failed check leaves
      // the dialog open with the row errors shown.
      if (!binding.checkboxOpen24.isChecked && !binding.checkboxClose.isChecked) {
        checkTime {
          if (it) {
            Log.d("Time", "true")
            mixTime {
              // adapter.times is read inside the callback, after mixTime has replaced it, so the
              // listener gets the merged rows.
              onOkClickListener(officeHours, adapter?.times?: mutableListOf(), binding.checkboxOpen24.isChecked, binding.checkboxClose.isChecked)
              dismiss()
            }
          } else {
            Log.d("Time", "false")
          }
        }
      } else {
        // With either box ticked, the rows go out as they stand, with no validation or merge.
        onOkClickListener(officeHours, adapter?.times?: mutableListOf(), binding.checkboxOpen24.isChecked, binding.checkboxClose.isChecked)
        dismiss()
      }
    }

    binding.cancelBtn.setOnClickListener { onCloseClickListener(); dismiss() }

    binding.addHourBtn.setOnClickListener {
      // A new row holds "--:--" placeholders, which checkTime rejects until both times are picked.
      adapter?.times?.add(TimeOfficeHourModel("--:--", "--:--", null, null))
      adapter?.notifyDataSetChanged()
      updateViewAddHourButton()
    }

    // The two boxes exclude each other. Ticking this one unticks the other, whose listener then
    // runs with isChecked false, sees this box ticked, and keeps the list hidden.
    binding.checkboxOpen24.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        binding.checkboxClose.isChecked = false
        binding.listItemStep1.visibility = View.GONE
        binding.addHourBtn.visibility = View.GONE
      } else {
        if (binding.checkboxClose.isChecked) {
          binding.listItemStep1.visibility = View.GONE
          binding.addHourBtn.visibility = View.GONE
        } else {
          // The add button hides at exactly four rows. If no box is ticked and the list is empty,
          // one placeholder row is added so there is something to fill in.
          binding.addHourBtn.visibility = if (adapter?.times?.size == 4) View.GONE else View.VISIBLE
          binding.listItemStep1.visibility = View.VISIBLE
          if (adapter?.times?.size == 0) {
            adapter?.times?.add(TimeOfficeHourModel("--:--", "--:--", null, null))
            adapter?.notifyDataSetChanged()
          }
        }
      }
    }

    // Mirror of the open-24 listener with the roles of the two boxes swapped.
    binding.checkboxClose.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        binding.checkboxOpen24.isChecked = false
        binding.addHourBtn.visibility = View.GONE
        binding.listItemStep1.visibility = View.GONE
      } else {
        if (binding.checkboxOpen24.isChecked) {
          binding.listItemStep1.visibility = View.GONE
          binding.addHourBtn.visibility = View.GONE
        } else {
          binding.addHourBtn.visibility = if (adapter?.times?.size == 4) View.GONE else View.VISIBLE
          binding.listItemStep1.visibility = View.VISIBLE
          if (adapter?.times?.size == 0) {
            adapter?.times?.add(TimeOfficeHourModel("--:--", "--:--", null, null))
            adapter?.notifyDataSetChanged()
          }
        }
      }
    }
  }

  // Validate open close time please
  private fun checkTime(callback: (Boolean) -> Unit) {
    // Checks each row in turn. An open time of "--" sets errorOpen and skips its close time.
    // Otherwise a close of "--" sets errorClose. Otherwise an open later than the close sets both
    // errors. For example, 13:00 to 09:30 flags both, while 09:00 to 09:00 passes because isAfter
    // is strict.
    adapter?.times?.forEach {
      val open = it.open.split(":")
      if (open[0] != "--" && open[1] != "--") {
        val openDate = DateTime().withHourOfDay(open[0].toInt()).withMinuteOfHour(open[1].toInt())
        val close = it.close.split(":")
        if (close[0] != "--" && close[1] != "--") {
          val closeDate =
            DateTime().withHourOfDay(close[0].toInt()).withMinuteOfHour(close[1].toInt())
          if (openDate.isAfter(closeDate)) {
            it.errorOpen = requireContext().getString(R.string.time_cannot_more_than_close)
            it.errorClose = requireContext().getString(R.string.time_cannot_less_than_open)
          }
        } else {
          it.errorClose = requireContext().getString(R.string.add_correct_time)
        }
      } else {
        it.errorOpen = requireContext().getString(R.string.add_correct_time)
      }
    }
    adapter?.notifyDataSetChanged()
    // An empty row list counts as valid. If adapter is null, the callback never runs and save does
    // nothing.
    val valid = adapter?.times?.all { it.errorOpen == null && it.errorClose == null }
    if (valid != null) {
      callback(valid)
    }
  }

  /**
   * Expects every row to have passed checkTime. A "--" placeholder would make toInt throw. Each
   * time is put on the start of today, so only hour and minute are compared and equal times are
   * equal.
   */
  internal fun mixTime(callback: () -> Unit) {
    val data = adapter?.times ?: return
    val list = mutableListOf<MergeTimeOfficeHourModel>()
    data.forEach {
      val open = it.open.split(":")
      val openDate = DateTime().withTimeAtStartOfDay().withHourOfDay(open[0].toInt()).withMinuteOfHour(open[1].toInt())
      val close = it.close.split(":")
      val closeDate = DateTime().withTimeAtStartOfDay().withHourOfDay(close[0].toInt()).withMinuteOfHour(close[1].toInt())
      list.add(MergeTimeOfficeHourModel(startDate = openDate, endDate = closeDate))
    }
    Log.d("Time", list.toString())
    // Sorting by start lets verifyMergingTime skip rows already absorbed into an earlier range.
    if (1 < list.size) list.sortBy { it.startDate }
    Log.d("Time", list.toString())
    val result = verifyMergingTime(list)
    Log.d("time", result.toString())
    val merge = mutableListOf<TimeOfficeHourModel>()
    result.forEach {
      // Pads hour and minute back to two digits, so a start of 9:05 becomes "09:05", matching the
      // picker's format.
      val open = "${if (it.startDate.hourOfDay.toString().length == 1) "0" + it.startDate.hourOfDay else it.startDate.hourOfDay}:" +
          "${if (it.startDate.minuteOfHour.toString().length == 1) "0" + it.startDate.minuteOfHour else it.startDate.minuteOfHour}"
      val close = "${if (it.endDate.hourOfDay.toString().length == 1) "0" + it.endDate.hourOfDay else it.endDate.hourOfDay}:" +
          "${if (it.endDate.minuteOfHour.toString().length == 1) "0" + it.endDate.minuteOfHour else it.endDate.minuteOfHour}"
      merge.add(TimeOfficeHourModel(open, close, null, null))
    }
    // The merged rows replace the adapter's list, which is what onOkClickListener reads next.
    adapter?.times = merge
    adapter?.notifyDataSetChanged()
    callback()
  }

  /**
   * Recursively takes the first two items: if the first ends after the second starts, it adds one
   * range from the first's start to the second's end and drops both; otherwise it moves the first
   * item across. Only neighbours are compared, so the result depends on list order. For example,
   * [09-12, 11-14, 15-16] gives [09-14, 15-16].
   */
  private fun mergeTime(
    mergeTimes: MutableList<MergeTimeOfficeHourModel>,
    newMergeTimes: MutableList<MergeTimeOfficeHourModel>,
    callback: (newList: List<MergeTimeOfficeHourModel>) -> Unit
  ) {
    if (mergeTimes.isEmpty()) {
      callback(newMergeTimes)
    } else {
      val item1 = mergeTimes[0]
      if (1 < mergeTimes.size) {
        val item2 = mergeTimes[1]
        // Strict comparison, so ranges that only touch stay apart here.
        if (item1.endDate > item2.startDate) {
          newMergeTimes.add(
            MergeTimeOfficeHourModel(
              startDate = item1.startDate,
              endDate = item2.endDate
            )
          )
          mergeTimes.remove(item1)
          mergeTimes.remove(item2)
          mergeTime(mergeTimes, newMergeTimes, callback)
        } else {
          newMergeTimes.add(item1)
          mergeTimes.remove(item1)
          mergeTime(mergeTimes, newMergeTimes, callback)
        }
      } else {
        newMergeTimes.add(item1)
        mergeTimes.remove(item1)
        mergeTime(mergeTimes, newMergeTimes, callback)
      }
    }
  }

  /**
   * Expects the input sorted by start. Each row not yet absorbed opens a range and scans every
   * row, widening the range over any row that starts inside it. For example, [09:00-12:00,
   * 11:00-14:00, 15:00-16:00] gives [09:00-14:00, 15:00-16:00]. At i=0, rows 0 and 1 match, so
   * index becomes 2. Row 1 is then skipped, and row 2 matches only itself.
   */
  private fun verifyMergingTime(mergeTime: MutableList<MergeTimeOfficeHourModel>): List<MergeTimeOfficeHourModel> {
    var index = 0
    val mergeTemp = mutableListOf<MergeTimeOfficeHourModel>()
    val tempNewMergeTime = mutableListOf<MergeTimeOfficeHourModel>()
    var flag = false

    for (i in 0 until mergeTime.size) {

      // index counts every match across all passes. With sorted input, that equals the number of
      // rows already taken into ranges, so those rows are skipped. Once any row has been skipped,
      // flag stays true.
      if (i < index) {
        flag = true
        continue
      }

      val rangeStart = mergeTime[i].startDate
      var rangeEnd = mergeTime[i].endDate

      for (j in 0 until mergeTime.size) {
        val t = mergeTime[j].startDate
        // Both bounds are inclusive, so 09:00-11:00 and 11:00-13:00 become 09:00-13:00. Rows are
        // tested in list order while rangeEnd grows.
        if (t >= rangeStart && t <= rangeEnd) {
          rangeEnd = if (rangeEnd >= mergeTime[j].endDate) {
            rangeEnd
          } else {
            mergeTime[j].endDate
          }
          index++
        }
      }
      // The scan always matches row i itself, so index is at least 1 here, and each row that is
      // not skipped adds exactly one range to exactly one of the two lists.
      if (index > 1 && !flag) {
        mergeTemp.add(MergeTimeOfficeHourModel(startDate = rangeStart, endDate = rangeEnd))
      }
      if (index == 1 || flag) tempNewMergeTime.add(MergeTimeOfficeHourModel(startDate = rangeStart, endDate = rangeEnd))
    }

    val newList = mutableListOf<MergeTimeOfficeHourModel>()
    newList.addAll(mergeTemp)
    newList.addAll(tempNewMergeTime)
    // Both lists are joined and sorted again, so which list a range went into does not change the
    // result.
    if (1 < newList.size) newList.sortBy { it.startDate }
    return newList
  }

  private fun updateViewAddHourButton() {
    // A null adapter counts as zero rows, which shows the button.
    if ((adapter?.times?.size ?: 0) < 4) {
      binding.addHourBtn.visibility = View.VISIBLE
    } else {
      binding.addHourBtn.visibility = View.GONE
    }
  }

  /**
   * A day with no entry in officeHours keeps its button's current background.
   */
  private fun updateCustomView() {
    officeHours.find { it.day == Calendar.MONDAY }?.let {
      if (it.selected) {
        binding.monBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.monBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }

    officeHours.find { it.day == Calendar.TUESDAY }?.let {
      if (it.selected) {
        binding.tueBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.tueBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }

    officeHours.find { it.day == Calendar.WEDNESDAY }?.let {
      if (it.selected) {
        binding.wedBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.wedBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }

    officeHours.find { it.day == Calendar.THURSDAY }?.let {
      if (it.selected) {
        binding.thuBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.thuBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }

    officeHours.find { it.day == Calendar.FRIDAY }?.let {
      if (it.selected) {
        binding.friBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.friBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }

    officeHours.find { it.day == Calendar.SATURDAY }?.let {
      if (it.selected) {
        binding.satBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.satBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }

    officeHours.find { it.day == Calendar.SUNDAY }?.let {
      if (it.selected) {
        binding.sunBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round_selected)
      } else {
        binding.sunBtn.background = requireContext().getDrawable(R.drawable.bg_location_office_round)
      }
    }
  }

  private fun setListViewHeightBasedOnChildren(listView: ListView) {
    // Sets the list's height to the total of its rows, so the list needs no scrolling of its own.
    val listAdapter: ListAdapter = listView.adapter ?: return

    var totalHeight = 0
    for (i in 0 until listAdapter.count) {
      val listItem = listAdapter.getView(i, null, listView)
      // Zero specs measure each row with no size constraint, giving its natural height.
      listItem.measure(0, 0)
      totalHeight += listItem.measuredHeight
    }

    val params = listView.layoutParams
    // Dividers appear only between rows, hence count minus one of them.
    params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1)
    listView.layoutParams = params
    listView.requestLayout()
  }

  companion object {
    const val TAG_PICKER_OPEN = "picker_open"
    const val TAG_PICKER_CLOSE = "picker_close"
    const val TAG = "OfficeHourDialogFragment"
  }

}
