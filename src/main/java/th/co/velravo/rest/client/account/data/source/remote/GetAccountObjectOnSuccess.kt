/*
 * Success handler that forwards the loaded UserAccountAttributes to the callback's onDataLoaded
 * unchanged; with a null callback the value is simply dropped.
 */
package th.co.velravo.rest.client.account.data.source.remote

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccountAttributes

internal class GetAccountObjectOnSuccess(private val callback: AccountsDataSource.GetDataCallback<UserAccountAttributes>?): Function1<UserAccountAttributes, Unit> {
    override fun invoke(account: UserAccountAttributes) {
        callback?.onDataLoaded(account)
    }

}
