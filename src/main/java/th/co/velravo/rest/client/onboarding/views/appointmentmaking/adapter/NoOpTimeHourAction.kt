/*
 * Zero-argument callback whose invocation does nothing and returns Unit.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

internal object NoOpTimeHourAction : () -> Unit {
    override fun invoke() = Unit
}
