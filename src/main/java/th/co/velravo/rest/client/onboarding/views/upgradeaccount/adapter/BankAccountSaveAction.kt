/*
 * Handles the answer to a bank-account confirmation in the fifth stepper. On acceptance it fills a
 * missing owner name, then either advances the stepper or saves the edited account.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

internal class BankAccountSaveAction(
    private val adapter: UpgradeAccountAdapter,
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper5,
    private val position: Int,
) : (Boolean) -> Unit {
    override fun invoke(accept: Boolean) {
        if (accept) {
            val isEmptyOwner = adapter.bankAccount?.owner.isNullOrEmpty()
            if (isEmptyOwner) {
                adapter.bankAccount?.owner =
                    adapter.account.firstName + " " + adapter.account.lastName
            }
            // An IBAN equal to the customer's stored one means nothing changed, so the step is
            // skipped instead of saved.
            if (viewHolder.ibanInputText.text.toString() == adapter.customer?.bankAccount?.iban) {
                adapter.actionListener?.onNextStep(position + 1)
            } else {
                adapter.bankAccount?.let { bank ->
                    adapter.actionListener?.saveSepaData(bank)
                }
            }
        }
    }
}
