/*
 * Adapts a local data source's Timeframe list result for the outer callback: on success it stores
 * the current time as the account's last time-frame fetch, then forwards the list; when no data is
 * available it reports a database error.
 */
package th.co.velravo.rest.client.account.data.source.remote

import org.joda.time.DateTime

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.useraccount.UserAccount

class GetAccountTimeFramesLocalCallback(private val dataSource: AccountsRemoteDataSource,
                                        private val account: UserAccount,
                                        private val callback: AccountsDataSource.LoadDataListCallback<Timeframe>?) : AccountsLocalDataSource.LoadDataListCallback<Timeframe> {
    override fun onDataListLoaded(results: List<Timeframe>) {
        // Runs before the callback and also for an empty list; the value is the current epoch
        // milliseconds, keyed by userAccountId.
        dataSource.settingsDao.updateLastFetchTimeFrameDate(account.userAccountId, DateTime.now().millis)
        callback?.onDataListLoaded(results)
    }

    override fun onDataNotAvailable() {
        callback?.onError(dataSource.errorMessageHandler.databaseServiceErrorMessageHandler(this@GetAccountTimeFramesLocalCallback::class.java.simpleName))
    }
}
