package th.co.velravo.rest.client.incomingcall.data.source.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.ForwardDestination
import th.co.velravo.rest.service.incomingcall.IncomingCallService

/**
 * Asks the server for the call the secretary is handling right now for the phone service and is
 * forwarding to one of the given destinations (IncomingCallService). The request runs on the io
 * scheduler and reports on the main thread.
 */
class IncomingCallRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    fun getOngoingCall(
        userAccountId: Int,
        phoneServiceId: Int,
        destinations: List<String>,
        callback: IncomingCallDataSource.GetDatCallBack<ForwardDestination>
    ) {
        ServiceGenerator.createService(context, IncomingCallService::class.java, userAccountId.toString())
            .getOnGoingCall(phoneServiceId, destinations)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        private var instance: IncomingCallRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): IncomingCallRemoteDataSource {
            if (instance == null) {
                synchronized(IncomingCallRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = IncomingCallRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
