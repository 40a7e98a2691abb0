/*
 * Writes a given base URL into the form's baseUrlText field; a null holder or field makes it a
 * no-op.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

internal class BaseUrlTextBinder(
    private val viewHolder: SubStep1AppointmentMakingViewHolder.CreateConfig?,
) : (String) -> Unit {
    override fun invoke(baseUrl: String) {
        viewHolder?.baseUrlText?.setText(baseUrl)
    }
}
