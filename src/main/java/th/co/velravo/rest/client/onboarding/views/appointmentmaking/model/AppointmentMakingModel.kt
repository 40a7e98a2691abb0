/*
 * Holds a view type code and the done and active flags, all mutable.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.model

class AppointmentMakingModel {
    var viewType: Int = 0
    var isDone: Boolean = false
    var isActive: Boolean = false
}
