/*
 * Flips the second checkbox of the sixth stepper each time it is invoked.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

internal class OrderConsentToggleAction(private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper6?) : () -> Unit {
    override fun invoke() {
        viewHolder?.checkbox2?.isChecked = !viewHolder?.checkbox2?.isChecked!!
    }
}
