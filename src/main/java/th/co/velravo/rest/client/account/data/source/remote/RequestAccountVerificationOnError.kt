/*
 * Turns a failed account verification request, whose stream carries a raw ResponseBody, into a
 * generic service error message for the callback.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import okhttp3.ResponseBody

import th.co.velravo.rest.client.account.data.source.AccountsDataSource

internal class RequestAccountVerificationOnError(private val callback: AccountsDataSource.GetDataCallback<Any>?,
                                                 private val dataSource: AccountsRemoteDataSource,
                                                 private val flowable: Flowable<ResponseBody>): Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // The message tag is the runtime class name of the Flowable object.
        callback?.onError(dataSource.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, throwable))
    }
}
