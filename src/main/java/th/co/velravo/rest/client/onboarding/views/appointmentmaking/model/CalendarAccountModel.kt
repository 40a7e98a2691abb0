/*
 * Pairs a view type with an optional calendar account id and calendar id.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.model

data class CalendarAccountModel(
    var viewType:Int = 0,
    var calendarAccountId:Int? = null,
    var calendarId:Int? = null
)
