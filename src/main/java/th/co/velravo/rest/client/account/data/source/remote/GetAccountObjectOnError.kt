/*
 * Turns a failed UserAccountAttributes request into a callback error: the Throwable goes through
 * the remote data source's generic service message handler.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccountAttributes

internal class GetAccountObjectOnError(private val callback: AccountsDataSource.GetDataCallback<UserAccountAttributes>?,
                                       private val dataSource: AccountsRemoteDataSource,
                                       private val flowable: Flowable<UserAccountAttributes>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // If callback is null, the safe call skips evaluating the argument, so no message is
        // built.
        callback?.onError(dataSource.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, throwable))
    }
}
