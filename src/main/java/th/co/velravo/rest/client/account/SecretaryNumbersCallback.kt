/*
 * Finishes loading an account's secretary numbers: on success they are set on the account, on
 * error they are not, and either way the stored account is looked up by userAccountId and
 * delivered through onDataLoaded.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class SecretaryNumbersCallback(private val account: UserAccount,
                               private val accountManager: AccountManager,
                               private val callback: AccountsDataSource.GetDataCallback<UserAccount>) : AccountsDataSource.LoadDataListCallback<SecretaryNumber> {
    override fun onDataListLoaded(result: List<SecretaryNumber>) {
        account.secretaryNumbers = result
        // If a stored record exists the caller gets that record; otherwise it gets this account
        // carrying the new numbers.
        accountManager.accountsLocalDataSource.getAccountByUserAccountId(
                account.userAccountId.toString(), AccountLookupCallback(callback, account))
    }

    override fun onError(error: String?) {
        accountManager.accountsLocalDataSource.getAccountByUserAccountId(
                account.userAccountId.toString(), ErrorAccountLookupCallback(callback, account))
    }
}
