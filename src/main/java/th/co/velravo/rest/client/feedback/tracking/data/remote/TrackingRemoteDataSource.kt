package th.co.velravo.rest.client.feedback.tracking.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.feedback.tracking.data.TrackingDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.feedback.TrackingData
import th.co.velravo.rest.service.feedback.FeedbackService

/**
 * Sends tracked events to the customer support service (customersupport/v1/tracking) and reads
 * them back.
 */
class TrackingRemoteDataSource private constructor(val context: Context) {

    private val errorMessageHandler by lazy {
        APIErrorMessageHandler.getInstance(context)
    }

    private fun service(userAccountId: Int): FeedbackService =
        ServiceGenerator.createService(context, FeedbackService::class.java, userAccountId.toString())

    fun trackingMessage(userAccountId: Int, trackingData: TrackingData, callback: TrackingDataSource.GetDataCallback<ResponseBody>) {
        service(userAccountId).trackingMessage(trackingData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun getTrackingMessages(userAccountId: Int, function: String, callback: TrackingDataSource.LoadDataListCallback<TrackingData>) {
        service(userAccountId).getTrackingMessages(function)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        @Volatile
        private var instance: TrackingRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): TrackingRemoteDataSource {
            if (instance?.context !== context.applicationContext) {
                synchronized(TrackingRemoteDataSource::class.java) {
                    if (instance?.context !== context.applicationContext) {
                        instance = TrackingRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
