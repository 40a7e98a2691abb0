/*
 * Turns a failed SecretaryNumber list request into an error on the list callback, built by the
 * generic service message handler from the Throwable.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

internal class SecretaryNumbersOnError(private val callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>?,
                                       private val dataSource: AccountsRemoteDataSource,
                                       private val flowable: Flowable<List<SecretaryNumber>>): Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // With a null callback the safe call skips building the message.
        callback?.onError(dataSource.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, throwable))
    }
}
