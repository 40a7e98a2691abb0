/*
 * Passes the verification ResponseBody unread to a callback typed Any, so the receiver must cast
 * it to use it.
 */
package th.co.velravo.rest.client.account.data.source.remote

import okhttp3.ResponseBody

import th.co.velravo.rest.client.account.data.source.AccountsDataSource

internal class RequestAccountVerificationOnSuccess(private val callback: AccountsDataSource.GetDataCallback<Any>?): Function1<ResponseBody, Unit> {
    override fun invoke(responseBody: ResponseBody) {
        callback?.onDataLoaded(responseBody)
    }
}
