package th.co.velravo.rest.client.localization.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.localization.LocalizationDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.localization.LocalizationService

/**
 * Localization requests of one account, on the IO scheduler, answered on the main thread.
 */
class LocalizationRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(account: UserAccount): LocalizationService =
        ServiceGenerator.createService(context, LocalizationService::class.java, account.userAccountId.toString())

    /**
     * The translations under "url" / "external_appointment_booking" in the account's language,
     * falling back to the default language where the brand has none.
     */
    fun getExternalBaseUrl(account: UserAccount, callback: LocalizationDataSource.GetDataCallback<ExternalBaseUrlResponse>) {
        service(account).getExternalBaseUrl(account.language, account.brandId,
            GLOBAL_KEY_URL, CATEGORY_EXTERNAL_APPOINTMENT_BOOKING, LOCAL_KEY_EXTERNAL_APPOINTMENT_BOOKING, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    fun getLegalForms(account: UserAccount, brandId: Int, countryId: Int?, callback: LocalizationDataSource.GetDataCallback<List<LegalForm>>) {
        service(account).getLegalForms(brandId, countryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    companion object {
        const val GLOBAL_KEY_URL = "url"
        const val CATEGORY_EXTERNAL_APPOINTMENT_BOOKING = "external_appointment_booking"
        const val LOCAL_KEY_EXTERNAL_APPOINTMENT_BOOKING = "external_appointment_booking"

        @Volatile
        private var INSTANCE: LocalizationRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): LocalizationRemoteDataSource {
            return INSTANCE ?: synchronized(LocalizationRemoteDataSource::class.java) {
                INSTANCE ?: LocalizationRemoteDataSource(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
