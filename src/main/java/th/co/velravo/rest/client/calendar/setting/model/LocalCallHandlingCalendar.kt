/*
 * Holds one call-handling calendar with every id as a String, a ForwardingInstruction and an Int
 * priority, with data-class equality and copy.
 */
package th.co.velravo.rest.client.calendar.setting.model

import de.miverix.android.calendars.data.ForwardingInstruction

data class LocalCallHandlingCalendar(
  val callHandlingCalendarId: String,
  val email: String,
  val type: String,
  val excuse: String,
  val name: String,
  val info: String? = null,
  val userAccountId: String,
  val phoneServiceId: String,
  val calendarId: String,
  val forwardingInstruction: ForwardingInstruction,
  val priority: Int,
)
