/*
 * Converts the local data source's callback for default call handling into the AccountsDataSource
 * callback. Loaded data passes through, and missing data becomes an error.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling

/**
 * Callback to get the default call handling information for phone service.
 */
class DefaultCallHandlingCallback(private val callback: AccountsDataSource.GetDataCallback<DefaultCallHandling>) :
        AccountsLocalDataSource.GetDataCallback<DefaultCallHandling> {
    override fun onDataLoaded(results: DefaultCallHandling) {
        callback.onDataLoaded(results)
    }

    /**
     * The local callback supplies no reason, so the error is sent with an empty string as its
     * message.
     */
    override fun onDataNotAvailable() {
        callback.onError("")
    }
}
