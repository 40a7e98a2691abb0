package th.co.velravo.rest.client.calendar.dayview

import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.calendars.weekview.WeekView
import de.miverix.android.calendars.weekview.WeekViewEvent
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.ext.toast
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import de.miverix.android.main.MainActivity
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.instruction.event.AddEditCallHandlingEventActivity
import th.co.velravo.rest.client.calendar.weekview.WeekViewContainer
import th.co.velravo.rest.client.component.BaseFragment

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener, RefreshableFragment,
    MonthLoader.MonthChangeListener {

    companion object {
        fun newInstance(): DayViewFragment = DayViewFragment()
    }

    private var adjustPriorityStep = 0

    private lateinit var binding: FragmentDayViewBinding

    var presenter: DayViewContract.Presenter? = null

    var currentDate = DateTime()

    private var calendarPickerDidAppear = false

    private fun initWeekView() {
        binding.weekViewLayout.weekView.setMonthChangeListener(this)

        with(binding.weekViewLayout.weekView) {
            setScrollListener(object : WeekView.ScrollListener {
                override fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar?, oldFirstVisibleDay: Calendar?) {
                    newFirstVisibleDay?.let {
                        val text = it.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                        binding.weekViewLayout.weekViewMonthLabel.text = text
                        // The title follows the scroll only on tablets and only while resumed, so
                        // scroll callbacks during setup or in the background leave it alone.
                        if (this@DayViewFragment.resources.getBoolean(de.miverix.android.R.bool.isTablet) && this@DayViewFragment.isResumed) {
                            setTitle(DateTime(it.timeInMillis))
                        }
                        val newDate = DateTime(it.timeInMillis)
                        // Adding 3 days to the first visible day gives the middle of a seven-day
                        // span, e.g. a first visible day on the 1st puts currentDate on the 4th.
                        currentDate = newDate.plusDays(3)
                    }
                }
            })
        }

        with(binding.weekViewLayout.weekView) {
            setOnEventClickListener(object : WeekView.EventClickListener {
                override fun onEventClicked(weekEvent: WeekViewEvent, eventRect: RectF?, selectedDate: Calendar?) {
                    weekEvent.event?.let { timelineEvent ->
                        if (calendarPickerDidAppear) return
                        binding.weekViewLayout.apply {
                            // Any open popup and edit are closed before the preview decision is
                            // made.
                            dismissSecretaryPopupViewIfNeeded()
                            exitEditingMode()
                        }
                        // The tapped date becomes the selection only when previewing is allowed;
                        // notifyDatasetChanged redraws it.
                        shouldEnablePreviewingEvent { shouldEnable, _ ->
                            if (shouldEnable) {
                                binding.weekViewLayout.weekView.selectedDate = selectedDate
                                binding.weekViewLayout.weekView.notifyDatasetChanged()
                            }
                        }
                    }
                }
            })
        }

        with(binding.weekViewLayout.weekView) {
            setEmptyViewClickListener(object : WeekView.EmptyViewClickListener {
                override fun onEmptyViewClicked(time: Calendar?) {
                    binding.weekViewLayout.onEmptyViewClicked(time)
                    binding.weekViewLayout.weekView.notifyDatasetChanged()
                    // Tapping empty space also ends previewing mode in the fragment.
                    this@DayViewFragment.onExitPreviewingMode()
                }

            })
        }

        with(binding.weekViewLayout.weekView) {
            setEmptyViewLongPressListener(object : WeekView.EmptyViewLongPressListener {
                override fun onEmptyViewLongPress(time: Calendar?) {
                    this@DayViewFragment.context?.let { context ->
                        if (binding.calendarDayView.isEditingMode || binding.calendarDayView.isPreviewingMode) return

                        // The new event starts at the top of the long-pressed hour and lasts one
                        // hour, e.g. a press at 14:37 gives 14:00 to 15:00.
                        val start = DateTime(time).withMinuteOfHour(0).withSecondOfMinute(0)
                        val end = start.plusHours(1)

                        val i = AddEditCallHandlingEventActivity.newIntent(context, userAccount, false, null, start, end)
                        // The add screen's result comes back under request code 17.
                        startActivityForResult(i, 17)

                        setFabVisibility(false, false)
                    }
                }

            })
        }

        binding.weekViewLayout.setActionListeners(object : WeekViewContainer.WeekViewContainerActionListener {
            override fun onEventTimeChanged(event: WeekViewEvent) {
                // Search for an event that got changed.
                val eventToMove = cachedEvents.firstOrNull {
                    it.id == event.id
                }
                eventToMove?.let { timeDifferentEvent ->
                    timeDifferentEvent.apply {
                        // startTime and endTime must be set on a moved event; the !! throws
                        // otherwise.
                        startDateTime = DateTime(event.startTime!!.time.time).toString()
                        endDateTime = DateTime(event.endTime!!.time.time).toString()
                    }
                    presenter?.updateCallHandlingEvent(timeDifferentEvent, currentDate, false, adjustPriorityStep)
                    setFabVisibility(true, true)
                } ?: run {
                    // Search for an event that got changed.
                    val eventToMovePast =
                        presenter?.getWeekViewEvents(DateTime(event.startTime!!.time.time))?.firstOrNull {
                            it.id == event.id
                        }
                    eventToMovePast?.let { timeDifferentEvent ->
                        timeDifferentEvent.apply {
                            startDateTime = DateTime(event.startTime!!.time.time).toString()
                            endDateTime = DateTime(event.endTime!!.time.time).toString()
                        }
                        presenter?.updateCallHandlingEvent(timeDifferentEvent, currentDate, false, adjustPriorityStep)
                        setFabVisibility(true, true)
                    } ?: run {
                        activity?.toast("\'Something went wrong, please reload")
                    }
                }
            }

            override fun onEventEditing(event: WeekViewEvent) {
                setFabVisibility(false, true)
            }

            override fun onExitEventEditing() {
                setFabVisibility(true, true)
            }

            override fun onEmptySpaceTab() {
                // Empty-space taps close the date picker only when it is open, since toggling
                // would otherwise open it.
                if (calendarPickerDidAppear)
                    (activity as? MainActivity)?.toggleCalendarDatePicker()
            }

            override fun onSecretaryPopupViewFooterClicked() {
                binding.scheduleHeader?.defaultCallHandling?.let {
                    standardCallHandlingHeaderClicked(it)
                }
            }

            override fun onDateSelecting(date: Calendar, motionEvent: MotionEvent?) {
                // While previewing, a date tap only leaves preview mode and does not compute a
                // selection.
                if (binding.weekViewLayout.weekView.isPreviewingMode) {
                    binding.weekViewLayout.weekView.selectedDate = null
                    binding.weekViewLayout.weekView.onExitPreviewingMode()
                    onExitPreviewingMode()
                    return
                }
                presenter?.getDayEvents(DateTime(date.time.time))?.let { events ->
                    binding.scheduleHeader.defaultCallHandling?.let {
                        binding.weekViewLayout?.computeSelectingEvent(
                            date, it, events, motionEvent, activity as AppCompatActivity
                        )
                    }
                }
            }

        })

        binding.weekViewLayout.setOnWeekViewScrollListener(object : WeekView.ScrollingDirectionChangedListener {
            override fun onScrollingDirectionChangedListener(direction: WeekView.Direction) {
                if (binding.weekViewLayout.visibility == View.VISIBLE) {
                    binding.weekViewLayout.weekView.firstVisibleDay?.let {
                        val firstDate = DateTime(it)
                        val lastDate = firstDate.plusDays(6)
                        val today = DateTime.now()
                        val first = firstDate.dayOfYear
                        val last = lastDate.dayOfYear
                        val now = today.dayOfYear
                        // The today button hides when today falls within the seven days from the
                        // first visible day; while editing or previewing it is left as it is.
                        if (now in first..last) {
                            binding.floatingTodayButton.hide()
                        } else if (!binding.weekViewLayout.weekView.isEditingMode && !binding.weekViewLayout.weekView.isPreviewingMode) {
                            // Tablets never show the today button.
                            if (resources.getBoolean(de.miverix.android.R.bool.isTablet)) {
                                binding.floatingTodayButton.hide()
                            } else {
                                binding.floatingTodayButton.show()
                            }
                        }
                    }

                    Log.d("WeekView", "Event Size : ${binding.weekViewLayout.weekView.mEventRects.size}")
                }
            }

        })

        setupDateTimeInterpreter(false)
        // The initial scroll goes to currentDate's hour, which is the current hour unless
        // currentDate was set beforehand.
        binding.weekViewLayout.weekView.goToHour(currentDate.hourOfDay)
    }


}
