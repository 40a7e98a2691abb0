package th.co.velravo.rest.client.logging.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import th.co.velravo.rest.client.logging.data.LoggingDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.logging.LoggingBody
import th.co.velravo.rest.service.logging.LoggingService

/**
 * Sends log messages to the service's log endpoint, on behalf of the account. The request runs on
 * the io scheduler; the callback is called on the main thread.
 */
class LoggingRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    fun logMessage(
        userAccountId: Int,
        loggingBody: LoggingBody,
        callback: LoggingDataSource.GetDataCallback<ResponseBody>
    ) {
        val loggingService = ServiceGenerator.createService(context, LoggingService::class.java, userAccountId.toString())
        loggingService.logMessage(loggingBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody -> responseBody.use { callback.onDataLoaded(it) } },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        private var instance: LoggingRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): LoggingRemoteDataSource {
            if (instance == null) {
                synchronized(LoggingRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = LoggingRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
