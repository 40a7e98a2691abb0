/*
 * Turns a failed UserAccount request into a callback error, built by the remote data source's
 * generic service message handler from the Throwable.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

internal class GetAccountOnError(private val callback: AccountsDataSource.GetDataCallback<UserAccount>?,
                                 private val dataSource: AccountsRemoteDataSource,
                                 private val flowable: Flowable<UserAccount>): Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // The tag passed is the runtime class name of the Flowable object, not of UserAccount.
        callback?.onError(dataSource.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, throwable))
    }
}
