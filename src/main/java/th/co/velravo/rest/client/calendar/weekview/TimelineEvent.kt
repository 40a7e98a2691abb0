/*
 * A mutable row model for the popover list: isStandard decides whether the adapter shows detail or
 * the linked event and title, and the instruction defaults to NEVER.
 */
package th.co.velravo.rest.client.calendar.weekview

import de.miverix.android.calendars.data.ForwardingInstruction

import org.joda.time.DateTime

import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

data class TimelineEvent(var id: String) {
    var isStandard: Boolean = false
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var title: String = ""
    var detail: String = ""
    var event: CallHandlingCalendarEvent? = null
    var forwardingInstruction: ForwardingInstruction = ForwardingInstruction.NEVER
}
