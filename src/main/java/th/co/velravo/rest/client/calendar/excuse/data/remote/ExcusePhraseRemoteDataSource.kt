package th.co.velravo.rest.client.calendar.excuse.data.remote

import android.content.Context
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.service.excuse.ExcuseService

/**
 * The suggested excuse phrases of a language and the account's frequently used ones, from the
 * server. Requests run on the io scheduler, callbacks on the main thread.
 */
class ExcusePhraseRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, ExcuseService::class.java, userAccountId.toString())

    fun getExcuses(
        userAccountId: Int,
        languageId: Int,
        callback: ExcusePhraseDataSource.GetExcuseCallback<JsonObject>
    ) {
        service(userAccountId).getExcuses(languageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onExcuseLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun getFrequentExcuses(
        userAccountId: Int,
        phoneServiceId: Int,
        callback: ExcusePhraseDataSource.LoadExcusessCallback<Excuse>
    ) {
        service(userAccountId).getFrequentExcuses(phoneServiceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onExcusesLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        private var instance: ExcusePhraseRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): ExcusePhraseRemoteDataSource {
            if (instance == null) {
                synchronized(ExcusePhraseRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = ExcusePhraseRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
