/*
 * Shows call statistics for a chosen date range. A preset button (week, month or three months) or
 * a date-range picker asks the nullable viewModel for data, and an observer on its callStatistic
 * stream updates the screen. On success, the observer switches the empty-state layouts, draws the
 * per-date stacked column charts through setChartView and fills the two lists through setAdapter.
 * On an error or a message, it shows a snackbar instead. The observer's Loading state shows the
 * loading indicator and each other state hides it, so viewModel must be assigned before
 * onViewCreated, where the observer is registered.
 */
package th.co.velravo.rest.client.callstatistic.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.formatter.AxisValueFormatter
import com.patrykandpatrick.vico.core.axis.horizontal.HorizontalAxis
import com.patrykandpatrick.vico.core.axis.vertical.VerticalAxis
import com.patrykandpatrick.vico.core.chart.column.ColumnChart
import com.patrykandpatrick.vico.core.chart.values.ChartValues
import com.patrykandpatrick.vico.core.entry.FloatEntry
import com.patrykandpatrick.vico.core.entry.entryModelOf
import com.patrykandpatrick.vico.core.entry.entryOf
import de.miverix.android.R
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.FragmentCallStatisticBinding
import java.math.BigDecimal
import java.util.Date
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import th.co.velravo.rest.client.callstatistic.CallsByAllScenarioAdapter
import th.co.velravo.rest.client.callstatistic.CallsByContactPersonAdapter
import th.co.velravo.rest.client.callstatistic.model.CallStatistic
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.callscenario.Async
import th.co.velravo.rest.model.useraccount.UserAccount

class CallStatisticFragment : BaseFragment() {
  /**
   * Inflated once in onCreate rather than in onCreateView, so every call to onCreateView returns
   * the same view tree, and the views keep whatever state they last had.
   */
  private lateinit var binding: FragmentCallStatisticBinding
  private val responseFormat = DateTimeFormat.forPattern("d MMM")
  /**
   * Both card transitions in the success branch share this vertical shared-axis motion of 400 ms,
   * whose curve starts at full speed and eases out to rest.
   */
  private val enterSharedAxis =
    MaterialSharedAxis(MaterialSharedAxis.Y, false).setDuration(400)
      .setInterpolator(PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f))

  /**
   * Assigned from outside the fragment. While it is null, no observer is registered, and the
   * buttons, picker and account changes request nothing.
   */
  var viewModel: CallStatisticViewModel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = FragmentCallStatisticBinding.inflate(layoutInflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    setHasOptionsMenu(true)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setSegmentButton()
    // Each state ends by setting the loading indicator, so it is visible only while the latest
    // state is Loading.
    this.viewModel?.callStatistic?.observe(viewLifecycleOwner) { callStatistic ->
      when (callStatistic) {
        is Async.Error -> {
          Snackbar.make(binding.root, R.string.error_text, Snackbar.LENGTH_LONG).show()
          this.setLoadingIndicator(false)
        }
        Async.Loading -> {
          this.setLoadingIndicator(true)
        }

        is Async.Message -> {
          // A message from the view model gets the same generic error text as an error, and its
          // own content is not shown.
          Snackbar.make(binding.root, R.string.error_text, Snackbar.LENGTH_LONG).show()
          this.setLoadingIndicator(false)
        }

        is Async.Success -> {
          val statistic = callStatistic.data
          // Started before any visibility change below, so the empty-state swaps and new content
          // in both cards animate with enterSharedAxis.
          TransitionManager.beginDelayedTransition(
            binding.callByCallScenarioCard,
            enterSharedAxis
          )
          TransitionManager.beginDelayedTransition(
            binding.callsContactPersonCard,
            enterSharedAxis
          )

          // Each card shows either its body or its empty layout, never both.
          if (statistic.callsByTopCallScenarios.isEmpty()) {
            binding.callByCallScenarioBody.visibility = View.GONE
            binding.noCallByCallScenarioLayout.visibility = View.VISIBLE
          } else {
            binding.callByCallScenarioBody.visibility = View.VISIBLE
            binding.noCallByCallScenarioLayout.visibility = View.GONE
          }

          if (statistic.callsByContactPersons.isEmpty()) {
            binding.callsByContactBody.visibility = View.GONE
            binding.noCallByContactLayout.visibility = View.VISIBLE
          } else {
            binding.callsByContactBody.visibility = View.VISIBLE
            binding.noCallByContactLayout.visibility = View.GONE
          }

          // Only the first date series decides whether the chart card counts as empty.
          // setChartView still runs in both cases and reads the first two series, so callsByDate
          // must hold at least two.
          if (statistic.callsByDate[0].series.isEmpty()) {
            binding.callsByDateBody.visibility = View.GONE
            binding.noCallByDate.visibility = View.VISIBLE
          } else {
            binding.callsByDateBody.visibility = View.VISIBLE
            binding.noCallByDate.visibility = View.GONE
          }
          // Chart before lists. Both run on every success and replace the previous chart model and
          // adapters.
          this.setChartView(statistic)
          this.setAdapter(statistic)
          this.setLoadingIndicator(false)
        }
      }
    }
  }

  private fun setLoadingIndicator(active: Boolean) {
    if (active) {
      binding.progressIndicator.visibility = View.VISIBLE
      binding.progressIndicator.animate()
    } else {
      binding.progressIndicator.visibility = View.GONE
    }
  }

  private fun setChartView(callStatistic: CallStatistic) {
    // One map per date series, from x value (epoch day) back to its date, used by the bottom-axis
    // formatter.
    val xWithRangeMap = mutableListOf<Map<Float, LocalDate>>()
    val customEntrise = mutableListOf<List<FloatEntry>>()
    val pattern = "d MMM"
    val responseFormat = DateTimeFormatter.ofPattern(pattern)

    for (callByDate in callStatistic.callsByDate) {
      // Zero values are dropped, so those days get no column. Null values are kept and plotted as
      // 0 on the next line, so values 3, 0 and null give two entries, with y 3 and 0.
      val filteredMap = callByDate.series.filter { it.value == null || it.value != 0 }
      // Dates are parsed from the series names. If a date appears twice, only its last value is
      // kept.
      val customData = filteredMap.map { LocalDate.parse(it.name) to (it.value?.toFloat() ?: 0f) }
        .associate { it.first to it.second }
      // x values are epoch days, mapped back to their dates for the axis labels
      val xWithRange = customData.keys.associateBy { it.toEpochDay().toFloat() }

      // Keys and values of customData keep insertion order, and distinct dates give distinct epoch
      // days, so index i in yAxisEntries belongs to the i-th x value.
      val yAxisEntries = customData.values.toList()
      // An x value with no y at its index would be skipped rather than fail. With the equal sizes
      // above, this does not occur.
      val entries = xWithRange.keys.mapIndexed { index, x ->
        if (index >= yAxisEntries.size) return@mapIndexed null
        entryOf(x, yAxisEntries[index])
      }.filterNotNull()
      customEntrise.add(entries)
      xWithRangeMap.add(xWithRange)
    }
    // The first two series become one model. With stack merge mode set below, both appear as
    // segments of the same column per day. Any series after the second is not charted.
    val model = entryModelOf(customEntrise[0], customEntrise[1])

    val horizontalAxisValuesFormatter =
      object : AxisValueFormatter<AxisPosition.Horizontal.Bottom> {
        override fun formatValue(value: Float, chartValues: ChartValues): CharSequence {
          // Looks the x value up in the first series' dates, then in the second's. A value found
          // in neither is turned back into a date from its epoch-day number, so every label reads
          // as a date.
          return if (xWithRangeMap[0][value] != null) {
            (xWithRangeMap[0][value] ?: LocalDate.ofEpochDay(value.toLong())).format(
              responseFormat
            )
          } else {
            (xWithRangeMap[1][value] ?: LocalDate.ofEpochDay(value.toLong())).format(
              responseFormat
            )
          }
        }
      }
    val verticalAxisValuesFormatter =
      object : AxisValueFormatter<AxisPosition.Vertical.Start> {
        override fun formatValue(value: Float, chartValues: ChartValues): CharSequence {
          // toInt truncates, so a tick at 2.7 prints as 2.
          return BigDecimal(value.toInt()).toString()
        }
      }

    // Only the first series sets the label count, and nulls count as 0. A peak of 3 asks for at
    // most 4 labels, and any peak from 5 up asks for at most 5.
    val maxYRange = callStatistic.callsByDate[0].series.maxOfOrNull { it.value ?: 0 } ?: 0
    val verticalItemPlacer = if (maxYRange < 5) {
      AxisItemPlacer.Vertical.default(maxYRange + 1)
    } else {
      AxisItemPlacer.Vertical.default(5)
    }
    val horizontalItemPlacer = AxisItemPlacer.Horizontal.default()

    // Both chart views get identical axes, step and model. Only chartView is left visible at the
    // end.
    binding.chartView.apply {
      zoomEnabled = false
      (startAxis as VerticalAxis<AxisPosition.Vertical.Start>).apply {
        valueFormatter = verticalAxisValuesFormatter
        itemPlacer = verticalItemPlacer
      }
      (bottomAxis as HorizontalAxis<AxisPosition.Horizontal.Bottom>).apply {
        valueFormatter = horizontalAxisValuesFormatter
        itemPlacer = horizontalItemPlacer
      }
      // One x unit per column, matching one epoch day per date.
      getXStep = { 1f }
      setModel(model)
      (chart as ColumnChart).mergeMode = ColumnChart.MergeMode.Stack
    }
    binding.chartViewBsag.apply {
      zoomEnabled = false
      (startAxis as VerticalAxis<AxisPosition.Vertical.Start>).apply {
        valueFormatter = verticalAxisValuesFormatter
        itemPlacer = verticalItemPlacer
      }
      (bottomAxis as HorizontalAxis<AxisPosition.Horizontal.Bottom>).apply {
        valueFormatter = horizontalAxisValuesFormatter
        itemPlacer = horizontalItemPlacer
      }

      getXStep = { 1f }
      setModel(model)
      (chart as ColumnChart).mergeMode = ColumnChart.MergeMode.Stack
    }

    // Sums every series, including the zero days left off the chart, and nulls add 0.
    var totalCalls = 0
    callStatistic.callsByDate.forEach { callsByDate ->
      callsByDate.series.forEach { series ->
        totalCalls += series.value ?: 0
      }
    }
    binding.totalCallText.text = totalCalls.toString()
    // chartView is shown and chartViewBsag hidden, with imageView9 and imageView10 shown in place
    // of imageView11 and imageView12.
    binding.chartView.visibility = View.VISIBLE
    binding.chartViewBsag.visibility = View.GONE
    binding.imageView11.visibility = View.GONE
    binding.imageView12.visibility = View.GONE
    binding.imageView9.visibility = View.VISIBLE
    binding.imageView10.visibility = View.VISIBLE
  }

  private fun setSegmentButton() {
    // Captured once when the view is set up. Every preset button measures its range back from this
    // moment, not from the time of the click.
    val dateNow = org.joda.time.LocalDateTime.now()
    // The month range is the initial selection. The picker is preselected to it and its label is
    // shown, but no request is sent from here.
    val selectDate = dateNow.minusMonths(1)
    setDateRangePicker(selectDate, dateNow, binding.monthButton)
    binding.timeText.text = formatDateRange(selectDate, dateNow)
    // Each preset button follows the same steps. It logs the filter event, highlights itself and
    // clears the other two, then requests the range ending at dateNow. Last, it rebuilds the
    // picker preselected to that range, with itself as the button to clear on a custom pick.
    binding.weekButton.setOnClickListener {
      val bundle = bundleOf(
        "username" to this.account.username,
        "range" to "week"
      )
      AnalyticsHelper.trackEvent("filter_activated", bundle)
      binding.weekButton.background = AppCompatResources.getDrawable(
        requireContext(),
        R.drawable.rounded_rectangle_grey
      )
      binding.monthButton.background = AppCompatResources.getDrawable(
        requireContext(),
        R.color.transparent
      )
      binding.threeMonthButton.background =
        AppCompatResources.getDrawable(
          requireContext(),
          R.color.transparent
        )
      binding.weekButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.stroke_color_card_active
        )
      )
      binding.monthButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.deactivate_pressed
        )
      )
      binding.threeMonthButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.deactivate_pressed
        )
      )
      // The view model is put into its loading step before the new range is requested.
      viewModel?.setLoading()
      viewModel?.getCallStatistic(dateNow.minusWeeks(1), dateNow)
      val selectDate = dateNow.minusWeeks(1)
      setDateRangePicker(selectDate, dateNow, binding.weekButton)
      binding.timeText.text = formatDateRange(selectDate, dateNow)
    }

    binding.monthButton.setOnClickListener {
      val bundle = bundleOf(
        "username" to this.account.username,
        "range" to "month"
      )
      AnalyticsHelper.trackEvent("filter_activated", bundle)
      viewModel?.setLoading()
      binding.monthButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.stroke_color_card_active
        )
      )
      binding.monthButton.background = AppCompatResources.getDrawable(
        requireContext(),
        R.drawable.rounded_rectangle_grey
      )
      binding.weekButton.background = AppCompatResources.getDrawable(
        requireContext(),
        R.color.transparent
      )
      binding.threeMonthButton.background =
        AppCompatResources.getDrawable(
          requireContext(),
          R.color.transparent
        )
      binding.weekButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.deactivate_pressed
        )
      )
      binding.threeMonthButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.deactivate_pressed
        )
      )
      viewModel?.getCallStatistic(dateNow.minusMonths(1), dateNow)
      val selectDate = dateNow.minusMonths(1)
      setDateRangePicker(selectDate, dateNow, binding.monthButton)
      binding.timeText.text = formatDateRange(selectDate, dateNow)
    }

    binding.threeMonthButton.setOnClickListener {
      val bundle = bundleOf(
        "username" to this.account.username,
        "range" to "3_month"
      )
      AnalyticsHelper.trackEvent("filter_activated", bundle)
      viewModel?.setLoading()
      binding.threeMonthButton.background = AppCompatResources.getDrawable(
        requireContext(),
        R.drawable.rounded_rectangle_grey
      )
      binding.weekButton.background =
        AppCompatResources.getDrawable(requireContext(), R.color.transparent)
      binding.monthButton.background =
        AppCompatResources.getDrawable(requireContext(), R.color.transparent)
      binding.threeMonthButton.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.stroke_color_card_active
        )
      )
      binding.weekButton.setTextColor(
        ContextCompat.getColor(requireContext(), R.color.deactivate_pressed)
      )
      binding.monthButton.setTextColor(
        ContextCompat.getColor(requireContext(), R.color.deactivate_pressed)
      )
      viewModel?.getCallStatistic(dateNow.minusMonths(3), dateNow)
      val selectDate = dateNow.minusMonths(3)
      setDateRangePicker(selectDate, dateNow, binding.threeMonthButton)
      binding.timeText.text = formatDateRange(selectDate, dateNow)
    }
  }

  /**
   * Builds a new range picker preselected to the given range and binds the calendar icon to it.
   * This replaces any earlier click listener, so the icon opens the latest picker. isSelect is the
   * preset button to un-highlight when a custom range is confirmed.
   */
  private fun setDateRangePicker(
    startDateTime: LocalDateTime,
    endDateTime: LocalDateTime,
    isSelect: TextView?,
  ) {
    // Only dates up to today can be chosen.
    val constraintsBuilder =
      CalendarConstraints.Builder()
        .setValidator(DateValidatorPointBackward.now())
    val calendarBuilder = MaterialDatePicker.Builder.dateRangePicker()
      .setTitleText(R.string.calendar_title_statistic)
      // The picker reads its selection in UTC, so the local dates are given at UTC as well.
      .setSelection(
        androidx.core.util.Pair<Long, Long>(
          startDateTime.toDateTime(org.joda.time.DateTimeZone.UTC).millis,
          endDateTime.toDateTime(org.joda.time.DateTimeZone.UTC).millis
        )
      )
      .setCalendarConstraints(constraintsBuilder.build())

    val calendarDateRange = calendarBuilder.build()
    // On confirm, it logs the event, requests the chosen range and shows its label. Then it
    // un-highlights the preset button and rebuilds the picker with the new range preselected and
    // no button to clear.
    calendarDateRange.addOnPositiveButtonClickListener { range ->
      val bundle = bundleOf(
        "username" to this.account.username,
        "range" to "custom"
      )
      AnalyticsHelper.trackEvent("filter_activated", bundle)
      // The picker returns epoch milliseconds at UTC midnight, which are read here in UTC.
      val startDateRange: Date = Date(range.first)
      val endDateRange = Date(range.second)
      val startDate =
        org.joda.time.LocalDateTime(
          startDateRange,
          org.joda.time.DateTimeZone.UTC
        )
      val endDate = org.joda.time.LocalDateTime(
        endDateRange,
        org.joda.time.DateTimeZone.UTC
      )
      viewModel?.setLoading()
      viewModel?.getCallStatistic(startDate, endDate)
      binding.timeText.text = formatDateRange(startDate, endDate)
      isSelect?.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.deactivate_pressed
        )
      )
      isSelect?.background =
        AppCompatResources.getDrawable(requireContext(), R.color.transparent)
      // Passing null means a second custom pick has no button to clear, which matches the state
      // after the first one, where no preset is highlighted.
      setDateRangePicker(startDate, endDate, null)
    }

    binding.iconButton.setOnClickListener {
      calendarDateRange.show(childFragmentManager, "Date Picker")
    }
  }

  /**
   * Creates fresh adapters on each success and resets both link texts to see_more to go with them.
   */
  fun setAdapter(callStatistic: CallStatistic) {
    binding.seeMoreCallByCallScenario.text =
      requireContext().getString(R.string.see_more)
    binding.seeMoreCallByContact.text = requireContext().getString(R.string.see_more)

    val allScenarioAdapter = CallsByAllScenarioAdapter()
    val callsByContactPersonAdapter = CallsByContactPersonAdapter()

    allScenarioAdapter.callStatistic = callStatistic
    callsByContactPersonAdapter.callStatistic = callStatistic

    // The see-more link appears only for more than five items: five items hide it, and six show
    // it.
    if (callStatistic.callsByTopCallScenarios.size <= 5) {
      binding.seeMoreCallByCallScenario.visibility = View.GONE
    } else {
      binding.seeMoreCallByCallScenario.visibility = View.VISIBLE
    }

    if (callStatistic.callsByContactPersons.size <= 5) {
      binding.seeMoreCallByContact.visibility = View.GONE
    } else {
      binding.seeMoreCallByContact.visibility = View.VISIBLE
    }

    binding.seeMoreCallByCallScenario.setOnClickListener {
      // Each click flips isShow on the adapter, sets the link text to match and redraws the whole
      // list.
      allScenarioAdapter.isShow = !allScenarioAdapter.isShow
      if (allScenarioAdapter.isShow) {
        binding.seeMoreCallByCallScenario.text =
          requireContext().getString(R.string.see_less)
      } else {
        binding.seeMoreCallByCallScenario.text =
          requireContext().getString(R.string.see_more)
      }
      allScenarioAdapter.notifyDataSetChanged()
    }

    binding.seeMoreCallByContact.setOnClickListener {
      callsByContactPersonAdapter.isShow = !callsByContactPersonAdapter.isShow
      if (callsByContactPersonAdapter.isShow) {
        binding.seeMoreCallByContact.text =
          requireContext().getString(R.string.see_less)
      } else {
        binding.seeMoreCallByContact.text =
          requireContext().getString(R.string.see_more)
      }
      callsByContactPersonAdapter.notifyDataSetChanged()
    }

    binding.callByCallScenarioRecyclerview.apply {
      // Fixed size is off because a click on see-more can change how much each list shows.
      setHasFixedSize(false)
      adapter = allScenarioAdapter
      layoutManager = LinearLayoutManager(requireContext())
      isNestedScrollingEnabled = false
    }
    binding.callByContactPersonRecyclerview.apply {
      setHasFixedSize(false)
      adapter = callsByContactPersonAdapter
      layoutManager = LinearLayoutManager(requireContext())
      isNestedScrollingEnabled = false
    }
    allScenarioAdapter.notifyDataSetChanged()
    callsByContactPersonAdapter.notifyDataSetChanged()
  }

  /**
   * Month names come from Joda's MMMM pattern in the default locale. The year appears only when
   * the start and end years differ, and then on both ends. Within one year, the result is "Month D
   * - Month D".
   */
  private fun formatDateRange(startDate: LocalDateTime, endDate: LocalDateTime): String {
    val startMonth = startDate.toString("MMMM")
    val startDay = startDate.dayOfMonth().get()
    val endMonth = endDate.toString("MMMM")
    val endDay = endDate.dayOfMonth().get()
    val endYear = endDate.year().get()
    val startYear = if (startDate.year().get() != endDate.year().get()) startDate.year().get() else null

    return if (startYear != null) {
      "$startMonth $startDay, $startYear - $endMonth $endDay, $endYear"
    } else {
      "$startMonth $startDay - $endMonth $endDay"
    }
  }

  /**
   * The statistic of the new account is loaded (the month ending now).
   */
  override fun onAccountChanged(account: UserAccount) {
    super.onAccountChanged(account)
    // With no viewModel assigned, an account change reloads nothing here.
    viewModel?.onAccountChanged(account)
  }

  companion object {
    /**
     * Takes no arguments, so the caller must assign viewModel before the view is created.
     */
    fun newInstance(): CallStatisticFragment {
      return CallStatisticFragment()
    }
  }
}
