/*
 * Zero-argument callback whose invoke does nothing.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

internal object NoOpAction: () -> Unit {
    override fun invoke() {}
}
