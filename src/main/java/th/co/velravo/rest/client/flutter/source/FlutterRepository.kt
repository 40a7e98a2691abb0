/*
 * Implements FlutterDataSource by handing each forward response straight to the remote data
 * source, with one shared instance kept in the companion object.
 */
package th.co.velravo.rest.client.flutter.source

import android.content.Context
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody
import th.co.velravo.rest.model.useraccount.UserAccount

@Suppress("unused")
class FlutterRepository(private val context: Context,
                        private val flutterRemoteDataSource: FlutterRemoteDataSource) : FlutterDataSource {
    override fun sendForwardResponse(
        account: UserAccount,
        chatId: Int,
        accept: Boolean,
        callback: FlutterDataSource.GetDataCallBack<ResponseBody>
    ) {
        flutterRemoteDataSource.sendForwardResponse(account, chatId, accept, callback)
    }

    companion object {
        private var INSTANCE: FlutterRepository? = null

        @JvmStatic
        fun getInstance(context: Context,
                        flutterRemoteDataSource: FlutterRemoteDataSource): FlutterRepository {
            // The first call's arguments win: later calls return the same instance and ignore the
            // context and data source passed, until destroyInstance clears it.
            if (INSTANCE == null) {
                INSTANCE = FlutterRepository(context, flutterRemoteDataSource)
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun destroyInstance() {
            // After clearing, the next getInstance builds a fresh repository from its own
            // arguments.
            INSTANCE = null
        }
    }
}
