package th.co.velravo.rest.client.settings.paymentdata

/**
 * Callback for saving the bank account data.
 * If the owner is empty, the user's first and last name are taken as account owner name
 * before the debit data is updated.
 */
class BankAccountSaveListener(
        private val fragment: PaymentDataFragment
) : (Boolean) -> Unit {

    /**
     * Does nothing when result is false or no bank account is set.
     */
    override fun invoke(result: Boolean) {
        if (result) {
            // A null or empty owner is replaced by first and last name before the update, e.g.
            // "Anna Berg".
            if (fragment.bankAccount?.owner.isNullOrEmpty()) {
                fragment.bankAccount?.owner = fragment.account.firstName + " " + fragment.account.lastName
            }

            fragment.bankAccount?.let {
                fragment.presenter?.updateDebitData(fragment.account, it)
            }
        }
    }

}
