/*
 * Adapts the secretary number save result back to the outer list callback: saved numbers are
 * forwarded as they are, and a failed save becomes a database error.
 */
package th.co.velravo.rest.client.account.data.source.remote

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

class SecretaryNumbersSaveCallback(private val callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>?,
                                   private val dataSource: AccountsRemoteDataSource): AccountsLocalDataSource.LoadDataListCallback<SecretaryNumber> {

    override fun onDataListLoaded(results: List<SecretaryNumber>) {
        callback?.onDataListLoaded(results)
    }

    override fun onDataNotAvailable() {
        // Tagged with this class's simple name, since no Throwable is available here.
        callback?.onError(dataSource.errorMessageHandler.databaseServiceErrorMessageHandler(this@SecretaryNumbersSaveCallback::class.java.simpleName))
    }
}
