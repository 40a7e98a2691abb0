/*
 * Mutable holder of a view type plus done and active flags.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount.model

class AddCalendarAccountModel {
    var viewType: Int = 0
    var isDone: Boolean = false
    var isActive: Boolean = false
}
