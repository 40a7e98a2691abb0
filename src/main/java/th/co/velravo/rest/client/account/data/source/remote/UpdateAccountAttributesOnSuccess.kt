/*
 * Forwards the ResponseBody from an account attributes update to the callback's onDataLoaded
 * unread; nothing happens when callback is null.
 */
package th.co.velravo.rest.client.account.data.source.remote

import okhttp3.ResponseBody

import th.co.velravo.rest.client.account.data.source.AccountsDataSource

internal class UpdateAccountAttributesOnSuccess(private val callback: AccountsDataSource.GetDataCallback<ResponseBody>?): Function1<ResponseBody, Unit> {
    override fun invoke(responseBody: ResponseBody) {
        callback?.onDataLoaded(responseBody)
    }
}
