package de.miverix.android.answerings.repo

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.greetings.GreetingsRequestBody
import th.co.velravo.rest.model.greetings.GreetingsStatusRequestBody
import th.co.velravo.rest.service.answering.GreetingsService

/**
 * The greeting templates and the phone service's greeting text and outsourcing flag on the server
 * (GreetingsService). Requests run on the io scheduler and report on the main thread.
 */
class GreetingsRemoteDataSource private constructor(private val context: Context) : GreetingsDataSource {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, GreetingsService::class.java, userAccountId.toString())

    override fun getGreetingTemplates(
        userAccountId: Int,
        languageId: Int,
        brandId: Int,
        callback: GreetingsDataSource.GreetingsLoadedCallback
    ) {
        service(userAccountId).getGreetingsTemplate(languageId, brandId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onLoaded(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    override fun updateGreetingsText(
        userAccountId: Int,
        phoneServiceId: Int,
        greetingsText: String,
        callback: GreetingsDataSource.UpdateGreetingsCallback,
    ) {
        service(userAccountId).updateGreetingText(phoneServiceId, GreetingsRequestBody(greetingsText))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onUpdated(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    override fun updateOutsourceStatus(
        userAccountId: Int,
        phoneServiceId: Int,
        outSourceStatus: Boolean,
        callback: GreetingsDataSource.UpdateGreetingsCallback,
    ) {
        service(userAccountId).updateOurSourcingStatus(phoneServiceId, GreetingsStatusRequestBody(outSourceStatus))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onUpdated(it) },
                { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        @Volatile
        private var instance: GreetingsRemoteDataSource? = null

        fun getInstance(context: Context): GreetingsRemoteDataSource =
            instance ?: synchronized(GreetingsRemoteDataSource::class.java) {
                instance ?: GreetingsRemoteDataSource(context.applicationContext).also { instance = it }
            }
    }
}
