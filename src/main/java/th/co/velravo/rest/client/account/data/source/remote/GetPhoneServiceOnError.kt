/*
 * Turns a failed PhoneService request into an error on the optional callback, using the remote
 * data source's generic service message handler with the Throwable.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService

internal class GetPhoneServiceOnError(private val callback: AccountsDataSource.GetDataCallback<PhoneService>?,
                                      private val dataSource: AccountsRemoteDataSource,
                                      private val flowable: Flowable<PhoneService>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Nothing is built or reported when callback is null.
        callback?.onError(dataSource.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, throwable))
    }
}
