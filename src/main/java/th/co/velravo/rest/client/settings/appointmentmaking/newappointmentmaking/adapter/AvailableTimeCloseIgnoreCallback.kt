/*
 * Callback that does nothing when invoked, used where a close handler is required.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

/**
 * @see NewAppointmentMakingAdapter.showDialogTimeHour
 * */
object AvailableTimeCloseIgnoreCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
