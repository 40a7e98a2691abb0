/*
 * Stores the two flags on the sub-adapter as canShowExternal and canShowUpSelling, then redraws
 * the whole list. Nothing happens when the adapter is null.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

internal class InitDataHandler(private val fragment: AppointmentMakingFragment) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(canCally: Boolean, canUpSelling: Boolean) {
        fragment.subAdapter?.canShowExternal = canCally
        fragment.subAdapter?.canShowUpSelling = canUpSelling
        fragment.subAdapter?.notifyDataSetChanged()
    }
}
