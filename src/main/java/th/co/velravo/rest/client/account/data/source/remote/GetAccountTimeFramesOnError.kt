/*
 * Reports a failed request for a Service list to the Timeframe list callback as a generic service
 * error built from the Throwable.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.customer.Service
import th.co.velravo.rest.model.customer.Timeframe

internal class GetAccountTimeFramesOnError(private val callback: AccountsDataSource.LoadDataListCallback<Timeframe>?,
private val dataSource: AccountsRemoteDataSource,
private val flowable: Flowable<List<Service>>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Only the Flowable's runtime class name is used, so its element type does not affect the
        // message.
        callback?.onError(dataSource.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, throwable))
    }
}
