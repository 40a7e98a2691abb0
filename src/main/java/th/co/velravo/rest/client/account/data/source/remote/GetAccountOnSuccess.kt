/*
 * Success handler that passes the loaded UserAccount straight to the callback's onDataLoaded;
 * nothing happens when callback is null.
 */
package th.co.velravo.rest.client.account.data.source.remote

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

internal class GetAccountOnSuccess(private val callback: AccountsDataSource.GetDataCallback<UserAccount>?): Function1<UserAccount, Unit> {
    override fun invoke(account: UserAccount) {
        callback?.onDataLoaded(account)
    }
}
