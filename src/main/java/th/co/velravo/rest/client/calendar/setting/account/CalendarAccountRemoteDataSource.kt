package th.co.velravo.rest.client.calendar.setting.account

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.calendar.OAuthInfoRequestBody
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.calendar.StateTokenResult
import th.co.velravo.rest.service.calendar.CalendarOAuthService

/**
 * Linking a calendar account on the server (CalendarOAuthService): the providers of the brand,
 * the provider's sign-in page with its state token, and the result of that sign-in. Requests run
 * on the io scheduler and report on the main thread.
 */
class CalendarAccountRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int) =
        ServiceGenerator.createService(context, CalendarOAuthService::class.java, userAccountId.toString())

    fun getProviders(userAccountId: Int, brandId: Int, callback: ICalendarDataSource.LoadDataListCallback<Provider>) {
        val flowable = service(userAccountId).getProviders(brandId)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, it)) })
    }

    fun getProviderOAuthInfo(userAccountId: Int, providerId: Int, callback: ICalendarDataSource.GetDataCallback<ProviderOAuthInfo>) {
        val flowable = service(userAccountId).createProviderOAuthInfo(OAuthInfoRequestBody(providerId, userAccountId))
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, it)) })
    }

    fun getStateTokenResult(userAccountId: Int, stateToken: String, callback: ICalendarDataSource.GetDataCallback<StateTokenResult>) {
        val flowable = service(userAccountId).getStateTokenResult(stateToken)
        flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) },
                { callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, it)) })
    }

    companion object {
        private var instance: CalendarAccountRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): CalendarAccountRemoteDataSource {
            if (instance == null) {
                synchronized(CalendarAccountRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = CalendarAccountRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
