/*
 * Declares an asynchronous call that answers a forwarded chat request by accept flag, reporting
 * the raw response body or an error through GetDataCallBack.
 */
package th.co.velravo.rest.client.flutter.source

import okhttp3.ResponseBody
import th.co.velravo.rest.model.useraccount.UserAccount

interface FlutterDataSource {
    interface GetDataCallBack<T> {
        fun onDataLoaded(data: T)
        fun onError(error: Throwable)
    }

    fun sendForwardResponse(
        account: UserAccount,
        chatId: Int,
        accept: Boolean,
        callback: GetDataCallBack<ResponseBody>
    )
}
