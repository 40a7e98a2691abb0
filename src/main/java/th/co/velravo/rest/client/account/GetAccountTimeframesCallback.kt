/*
 * Reads an account's timeframes from the local source first. If it supplies a list, that list goes
 * to the caller. If it has none, the same request is repeated against the remote source for the
 * account captured at construction.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for the local data source, falling back to the remote data source.
 */
class GetAccountTimeframesCallback(private val callback : AccountsDataSource.LoadDataListCallback<Timeframe>,
                                   private val accountManager: AccountManager,
                                   private val account: UserAccount)
    : AccountsLocalDataSource.LoadDataListCallback<Timeframe> {
    /**
     * The list is forwarded as received, whether or not it is empty.
     */
    override fun onDataListLoaded(results: List<Timeframe>) {
        callback.onDataListLoaded(results)
    }

    /**
     * The caller's callback is handed to the remote source directly, so the remote result or error
     * reaches the caller without passing back through this class.
     */
    override fun onDataNotAvailable() {
        accountManager.accountsRemoteDataSource.getAccountTimeFrames(account = account,
                                                                     callback = callback)
    }
}
