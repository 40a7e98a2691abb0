/*
 * Converts call-handling data between the server models (CallHandlingCalendar,
 * CallHandlingCalendarEvent, DefaultCallHandling), the local models (LocalCallHandlingCalendar,
 * InstructionData with EventData) and calendar IEvent objects. Every function is a stateless
 * companion function. Forwarding instructions are held as enum-name strings on the server models
 * and as ForwardingInstruction values locally, and every parse falls back to NEVER on an
 * unrecognised name. Date strings are written with the zone-less pattern "yyyy-MM-dd'T'HH:mm:ss".
 * All-day events are snapped to midnight, with an exclusive end at the following midnight.
 */
package th.co.velravo.rest.client.calendar

import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.ForwardingInstruction.ALWAYS
import de.miverix.android.calendars.data.ForwardingInstruction.NEVER
import de.miverix.android.calendars.data.ForwardingInstruction.NONE
import de.miverix.android.calendars.data.ForwardingInstruction.VIPS
import de.miverix.android.calendars.data.IEvent
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.calendar.instruction.model.EventData
import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

class CallHandlingCalendarUtil {
  companion object {
    /**
     * Joins each account's calendars to the call-handling calendars on calendar id, using nested
     * loops. Each matching pair yields one entry, so one calendar matched by two call-handling
     * calendars produces two entries. Unmatched calendars and accounts whose calendars list is
     * null contribute nothing.
     */
    fun convertToLocalCallHandlingCalendar(
      calendars: List<CalendarAccount>,
      callHandlingCalendars: List<CallHandlingCalendar>
    ): List<LocalCallHandlingCalendar> {
      val list = mutableListOf<LocalCallHandlingCalendar>()
      val accountList = calendars.toMutableList()
      val callList = callHandlingCalendars.toMutableList()
      accountList.forEach { account ->
        account.calendars?.forEach { calendar ->
          callList.forEach { callCalendar ->
            if (calendar.id == callCalendar.calendarId) {
              // The result's output order follows account order, then calendar order, then
              // call-handling-calendar order. A forwardingInstruction string that is not an enum
              // name becomes NEVER.
              list.add(
                LocalCallHandlingCalendar(
                  callCalendar.id.toString(),
                  account.emailAddress.orEmpty(),
                  account.type.orEmpty(),
                  callCalendar.excuse,
                  calendar.name.orEmpty(),
                  callCalendar.info,
                  account.userAccountId.toString(),
                  callCalendar.phoneServiceId.toString(),
                  callCalendar.calendarId.toString(),
                  callCalendar.forwardingInstruction!!.let { try { ForwardingInstruction.valueOf(it) } catch (e: Exception) { NEVER } },
                  callCalendar.priority
                )
              )
            }
          }
        }
      }
      return list
    }
    /**
     * Builds a new server event from local instruction data. When topPriority is false,
     * desiredPriority is not set at all.
     */
    fun convertToCallHandlingCalendarEvent(instructionData: InstructionData, topPriority: Boolean): CallHandlingCalendarEvent = CallHandlingCalendarEvent().also { event ->
      val callHandling = CallHandling().also { ch ->
        ch.forwardingInstruction = when (instructionData.instructionType) {
          // When instructionType is null, the else branch gives the CallHandling NEVER, while the
          // event's own forwardingInstruction below is left unset.
          ALWAYS -> ALWAYS.name
          NEVER -> NEVER.name
          VIPS -> VIPS.name
          NONE -> NONE.name
          else -> NEVER.name
        }
        // The CallHandling info carries the calendar name, not the event title.
        instructionData.eventData?.let { ch.info = it.calendarName.orEmpty() }
        if(topPriority){
          ch.desiredPriority = "TOP";
        }
        ch.excuse = instructionData.excuse.orEmpty()
      }
      event.callHandling = callHandling
      instructionData.instructionType?.let { it ->
        event.forwardingInstruction = it.name // setting instructionType
      }
      instructionData.eventData?.let { eventData ->
        event.subject = eventData.title
        eventData.startDateTime?.let {
          event.startDateTime = it
          if (instructionData.eventData != null && instructionData.eventData!!.allDay) {
            // For all-day events, the time part is dropped: a start at 14:30 becomes 00:00 on the
            // same day.
            event.startDateTime = DateTime(event.startDateTime).withTimeAtStartOfDay().toString("yyyy-MM-dd'T'HH:mm:ss")
          }
        }
        eventData.endDateTime?.let {
          event.endDateTime = it
          if (instructionData.eventData != null && instructionData.eventData!!.allDay) {
            // for all day event use start of next day (must use withTimeAtStartOfDay, since endDateTime may have other time)
            event.endDateTime = DateTime(event.endDateTime).withTimeAtStartOfDay().plusDays(1).toString("yyyy-MM-dd'T'HH:mm:ss")
          }
        }
        eventData.callHandlingCalendarId?.let {
          // toInt throws NumberFormatException if the id string is not numeric.
          event.callHandlingCalendarId = it.toInt()
        }
        event.allDay = eventData.allDay
      }
      // Description and location are always sent as empty strings.
      event.description = ""
      event.location = ""
    }
    /**
     * Mutates the passed event in place and returns that same instance. A null instructionType
     * clears forwardingInstruction to an empty string, and a null excuse clears excuse to an empty
     * string.
     */
    fun convertToCallHandlingCalendarEvent(event: CallHandlingCalendarEvent, data: InstructionData): CallHandlingCalendarEvent {
      event.forwardingInstruction = data.instructionType?.name.orEmpty()
      event.excuse = data.excuse.orEmpty()
      data.eventData?.let {
        event.allDay = it.allDay
        it.startDateTime?.let {
          event.startDateTime = it
          // allDay was assigned just above, so this check uses the incoming value rather than the
          // event's old flag.
          if (event.allDay) { // all day event must use only time @ midnight
            event.startDateTime = DateTime(it).withTimeAtStartOfDay().toString("yyyy-MM-dd'T'HH:mm:ss")
          }
        }
        it.endDateTime?.let {
          event.endDateTime = it
          if (event.allDay) { // all day event must use only time @ midnight, end time is exclusive
            event.endDateTime = DateTime(it).withTimeAtStartOfDay().plusDays(1).toString("yyyy-MM-dd'T'HH:mm:ss")
          }
        }
        it.callHandlingCalendarId?.let { id ->
          if (id.isNotEmpty()) {
            event.callHandlingCalendarId = id.toInt()
          }
        }
        event.subject = it.title.orEmpty()
        event.calendarName = it.calendarName
        // Both effectiveCallHandling and callHandling receive the same instruction, excuse and
        // priority. Unlike the event-level excuse, a null excuse leaves the existing excuse on
        // these objects untouched.
        event.effectiveCallHandling?.let { ch ->
          data.instructionType?.let { ins ->
            ch.forwardingInstruction = ins.name
          }
          data.excuse?.let { ch.excuse = it }
          ch.priority = it.priority
        }

        event.callHandling?.let { ch ->
          data.instructionType?.let { ins ->
            ch.forwardingInstruction = ins.name
          }
          data.excuse?.let { ch.excuse = it }
          ch.priority = it.priority
        }
        event.allDay = it.allDay
      }
      return event
    }
    /**
     * Fills the result only when effectiveCallHandling is non-null; otherwise an InstructionData
     * with no fields assigned is returned. The instruction, excuse and priority come from the
     * effective handling, not from callHandling.
     */
    fun convertToInstructionData(event: CallHandlingCalendarEvent): InstructionData {
      val zoneFormatInput = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
      return InstructionData().also { instructionData ->
        event.effectiveCallHandling?.let { eff ->
          instructionData.instructionType = try { ForwardingInstruction.valueOf(eff.forwardingInstruction) } catch (e: Exception) { NEVER }
          instructionData.excuse = eff.excuse
          val eventData = EventData()
          eventData.title = event.subject
          // The stored date strings are parsed with Joda and re-printed in the zone-less pattern,
          // so any offset or fraction of a second is dropped.
          eventData.startDateTime = DateTime(event.startDateTime).toString(zoneFormatInput)
          eventData.endDateTime = DateTime(event.endDateTime).toString(zoneFormatInput)
          eventData.callHandlingCalendarId = event.callHandlingCalendarId.toString()
          eventData.calendarName = event.calendarName
          eventData.priority = eff.priority
          eventData.allDay = event.allDay
          instructionData.eventData = eventData
        }
      }
    }

    /**
     * Empty strings are treated like null: they leave the corresponding InstructionData field
     * unassigned instead of parsing to NEVER.
     */
    fun convertToInstructionData(event: DefaultCallHandling): InstructionData = InstructionData().also { instructionData ->
      event.forwardingInstruction?.let {
        if (it.isNotEmpty()) {
          instructionData.instructionType = try { ForwardingInstruction.valueOf(it) } catch (e: Exception) { NEVER }
        }
      }
      event.excuse?.let {
        if (it.isNotEmpty()) {
          instructionData.excuse = event.excuse
        }
      }
    }

    /**
     * Unlike the DefaultCallHandling variant, an empty instruction string reaches valueOf, throws,
     * and becomes NEVER. The excuse is copied even when null or empty.
     */
    fun convertToInstructionData(callhandlingCalendar: CallHandlingCalendar): InstructionData = InstructionData().also { instructionData ->
      callhandlingCalendar.forwardingInstruction?.let {
        instructionData.instructionType = try { ForwardingInstruction.valueOf(it) } catch (e: Exception) { NEVER }
      }
      instructionData.excuse = callhandlingCalendar.excuse

    }

    /**
     * Builds an updated server event from an edited IEvent without writing to the passed
     * CallHandlingCalendarEvent's own fields.
     */
    fun convertToCallHandlingCalendarEvent(callHandlingCalendarEvent: CallHandlingCalendarEvent, event: IEvent): CallHandlingCalendarEvent {
      val eventCopy = callHandlingCalendarEvent.getCopy()
      // effectiveCallHandling is replaced with a copy() result before its fields are overwritten
      // below.
      eventCopy.effectiveCallHandling = callHandlingCalendarEvent.effectiveCallHandling?.copy()
      eventCopy.subject = event.subject.orEmpty()
      eventCopy.calendarName = event.subTitle
      // The IEvent's callHandlingCalendarId must be a numeric string, or toInt throws.
      eventCopy.callHandlingCalendarId = event.callHandlingCalendarId.toInt()
      val zoneFormatOutput = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
      eventCopy.startDateTime = event.startTime.toString(zoneFormatOutput)
      eventCopy.endDateTime = event.endTime.toString(zoneFormatOutput)
      eventCopy.effectiveCallHandling?.let {
        it.excuse = event.excuse.orEmpty()
        // A null forwarding instruction on the IEvent is stored as an empty string, which the
        // converters above would read back as NEVER.
        it.forwardingInstruction = event.forwardingInstruction?.name.orEmpty()
        it.priority = event.priority
      }

      eventCopy.allDay = event.allDay

      return eventCopy
    }

  }
}
