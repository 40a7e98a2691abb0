package th.co.velravo.rest.client.livetest.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import th.co.velravo.rest.client.livetest.data.LiveTestSetupDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.service.livetest.LiveTestService

/**
 * Requests a free trial account at the trial service: first with the person's data (the service
 * sends an SMS code), then again with the code to verify it. A 409 answer (the person or number
 * already has an account) goes to onConflict. Requests run on the io scheduler and report on the
 * main thread.
 */
class LiveTestRemoteDataSource private constructor(
    private val context: Context,
    private val liveTestService: LiveTestService
) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    fun requestFreeTrialAccount(
        freeTrialAccount: FreeTrialRequest,
        callback: LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse>
    ) {
        send(freeTrialAccount, callback)
    }

    fun verifyFreeTrialAccount(
        freeTrialAccount: FreeTrialRequest,
        callback: LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse>
    ) {
        send(freeTrialAccount, callback)
    }

    private fun send(request: FreeTrialRequest, callback: LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse>) {
        liveTestService.requestFreeTrialAccount(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, { error ->
                val message = errorMessageHandler.getErrorMessage(error)
                if (error is HttpException && error.code() == 409) callback.onConflict(message) else callback.onError(message)
            })
    }

    companion object {
        private var instance: LiveTestRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context, liveTestService: LiveTestService): LiveTestRemoteDataSource {
            if (instance == null) {
                synchronized(LiveTestRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = LiveTestRemoteDataSource(context.applicationContext, liveTestService)
                    }
                }
            }
            return instance!!
        }
    }
}
