package th.co.velravo.rest.client.calendar.dayview

import android.util.Log
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.getCompatColor
import de.miverix.android.calendars.weekview.DateTimeInterpreter
import de.miverix.android.calendars.weekview.MonthLoader
import de.miverix.android.calendars.weekview.WeekViewEvent
import de.miverix.android.callinstruction.OnMonthViewListener
import de.miverix.android.common.interfaces.RefreshableFragment
import de.miverix.android.databinding.FragmentDayViewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.dayview.data.model.Event
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class DayViewFragment : BaseFragment(), DayViewContract.View, OnMonthViewListener,
        RefreshableFragment, MonthLoader.MonthChangeListener {
    var currentDate: DateTime  = DateTime()
    private var presenter: DayViewContract.Presenter? = null

    private var adjustPriorityStep = 0
    private lateinit var eventBottomActionBar: EventBottomActionBar

    private lateinit var binding: FragmentDayViewBinding

    /**
     * month change listener
     */
    override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent> {
        //return week view events here loaded from presenter
        val startTime = Calendar.getInstance()
        // No zone in the pattern, so strings are read as device-local time. Locale.ENGLISH keeps
        // parsing independent of the device language. Parse throws ParseException on a malformed
        // string.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        var weekViewEvents = mutableListOf<WeekViewEvent>()

        Log.d("WeekView", "onMonthChange -> newYear : $newYear  newMonth : $newMonth")

        // Keeps today's day and time of day. Joda clamps the day to the new month's length, so on
        // the 31st, month 2 gives Feb 28 or 29.
        val currentMonth = DateTime().withYear(newYear).withMonthOfYear(newMonth)
        // The list is null when there is no presenter, and then nothing is added.
        var filteredCallEvents = getPresenter()?.getWeekViewEvents(currentMonth)?.sortedBy {
            simpleDateFormat.parse(it.startDateTime)
        }

        filteredCallEvents?.forEach { callEvent ->
            val eventStart = startTime.clone() as Calendar
            eventStart.time = simpleDateFormat.parse(callEvent.startDateTime)

            val eventEnd = startTime.clone() as Calendar
            eventEnd.time = simpleDateFormat.parse(callEvent.endDateTime)

            val e = WeekViewEvent(callEvent.id, callEvent.subject, eventStart, eventEnd)
            e.isAllDay = callEvent.allDay

            // Events are only added while a context is attached, so a detached fragment returns an
            // empty list.
            context?.let { context ->
                // Unknown or missing instructions fall back to NEVER
                val instruction = try {
                    ForwardingInstruction.valueOf(callEvent.forwardingInstruction)
                } catch (ex: Exception) {
                    ForwardingInstruction.NEVER
                }
                when (instruction) {
                    ForwardingInstruction.ALWAYS ->
                        e.setColor(context.getCompatColor(R.color.instruction_all_transparent))
                    ForwardingInstruction.VIPS ->
                        e.setColor(context.getCompatColor(R.color.instruction_vip_transparent))
                    ForwardingInstruction.NEVER ->
                        e.setColor(context.getCompatColor(R.color.instruction_never_transparent))
                    ForwardingInstruction.NONE ->
                        e.setColor(context.getCompatColor(R.color.instruction_none_transparent))
                    else -> { }
                }

                e.event = Event.fromCallHandlingCalendar(callEvent)
                weekViewEvents.add(e)
            }

        }

        return weekViewEvents
    }

    private fun setupDateTimeInterpreter(shortDate: Boolean) {
        binding.weekViewLayout.weekView.setDateTimeInterpreter(
                object : DateTimeInterpreter {
                    override fun interpretDate(date: Calendar): String {
                        val weekDays = arrayOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the
                        // array; Monday (2) gives "MON".
                        val weekDay = weekDays[date[Calendar.DAY_OF_WEEK] - 1]

                        var month = "00"
                        //starts from January
                        when (date[Calendar.MONTH]) {
                            Calendar.JANUARY -> month = "Jan"
                            Calendar.FEBRUARY -> month = "Feb"
                            Calendar.MARCH -> month = "Mar"
                            Calendar.APRIL -> month = "Apr"
                            Calendar.MAY -> month = "May"
                            Calendar.JUNE -> month = "Jun"
                            Calendar.JULY -> month = "Jul"
                            Calendar.AUGUST -> month = "Aug"
                            Calendar.SEPTEMBER -> month = "Sep"
                            Calendar.OCTOBER -> month = "Oct"
                            Calendar.NOVEMBER -> month = "Nov"
                            Calendar.DECEMBER -> month = "Dec"
                            else -> { }
                        }
                        // For example, a Monday 5 January renders as "MON Jan 5".
                        return String.format("%s %s %d", weekDay, month, date[Calendar.DAY_OF_MONTH])
                    }

                    override fun interpretTime(hour: Int): String {
                        // Hours outside 7..17 get leading newlines, one after 17 and two before 7;
                        // 18 gives "\n18h" and 6 gives "\n\n6h".
                        return if (hour in 7..17) {
                            hour.toString() + "h"

                        } else if (hour > 17) {
                            "\n" + hour.toString() + "h"

                        } else {
                            "\n\n" + hour.toString() + "h"
                        }
                    }
                })
    }

    private fun getEventTitle(time: Calendar): String {
        // MONTH is zero-based, hence the +1; 09:05 on 14 March gives "Event of 09:05 3/14".
        return String.format("Event of %02d:%02d %s/%d",
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE),
                time.get(Calendar.MONTH) + 1,
                time.get(Calendar.DAY_OF_MONTH))
    }

    private fun setupEventBottomActionBar() {
        eventBottomActionBar.eventBottomActionBarListener = object : EventBottomActionBar.EventBottomActionBarActionListener {
            override fun onSaveButtonClicked(view: EventBottomActionBar) {
                binding.calendarDayView.onEventEditingConfirmClick()

                //If user changed event times, notify the API
                val dayViewChangedEvent = binding.calendarDayView.changedEvent
                // changedEvent is read only after the confirm call.
                if (dayViewChangedEvent != null) {
                    //Find the event in cache
                    val firedEvent =
                            getCachedEvents().firstOrNull { it.id == dayViewChangedEvent.id }

                    // If the event is not in the cache, no update is sent, but editing mode is
                    // still exited below.
                    if (firedEvent != null) {
                        //update
                        firedEvent.startDateTime = dayViewChangedEvent.startTime.toString()
                        firedEvent.endDateTime = dayViewChangedEvent.endTime.toString()

                        //notify API
                        getPresenter()?.updateCallHandlingEvent(firedEvent,
                                currentDate, false, adjustPriorityStep)

                        onEventEdited()
                    }
                }

                // Runs whether or not an update was sent, so both buttons always leave editing
                // mode.
                binding.calendarDayView.onExitEditingMode()
            }

            override fun onCancelButtonClicked(view: EventBottomActionBar) {
                binding.calendarDayView.onExitEditingMode()
            }
        }
    }
}
