/*
 * Mutable holder for a view type (default 0) and two flags, both false at first.
 */
package th.co.velravo.rest.client.onboarding.views.calendar.model

class CalendarModel {

    var viewType: Int = 0
    var isDone = false
    var isActive = false

}
