package th.co.velravo.rest.client.flutter.source

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.flutter.ChatForwardResponseRequest
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.flutter.FlutterService

/**
 * Chat requests made by the native side: the answer to a forwarded chat. The request runs on the
 * IO scheduler, the answer comes on the main thread.
 */
class FlutterRemoteDataSource private constructor(private val context: Context) : FlutterDataSource {

    override fun sendForwardResponse(
        account: UserAccount,
        chatId: Int,
        accept: Boolean,
        callback: FlutterDataSource.GetDataCallBack<ResponseBody>
    ) {
        ServiceGenerator.createService(context, FlutterService::class.java, account.userAccountId.toString())
            .forwardResponse(chatId, ChatForwardResponseRequest(accept))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, { callback.onError(it) })
    }

    companion object {
        @Volatile
        private var INSTANCE: FlutterRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): FlutterRemoteDataSource {
            return INSTANCE ?: synchronized(FlutterRemoteDataSource::class.java) {
                INSTANCE ?: FlutterRemoteDataSource(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
