package th.co.velravo.rest.client.advertisement

import android.content.Context
import io.reactivex.Flowable
import okhttp3.ResponseBody
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.advertisement.I18NAdvertisement
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.service.advertisement.AdvertisementService

/**
 * The advertisements of one account: the carousel cards of its brand and language (i18n), and the
 * advertisement targeted at its customer.
 */
class AdvertisementRemoteDatasource private constructor(
    private val context: Context,
    private val account: UserAccount
) {

    private val service: AdvertisementService by lazy {
        ServiceGenerator.createService(context, AdvertisementService::class.java, account.userAccountId.toString())
    }

    suspend fun getTargetAdvertisementFromI18N(): I18NAdvertisement {
        return service.getAdvertisementFromI18N(account.language, account.brandId, GLOBAL_KEY_CAROUSEL_CARDS, "true")
    }

    fun getTargetAdvertisement(): Flowable<ResponseBody?> {
        return service.getAdvertisement(account.customerId, ADVERTISEMENT_TYPE, account.language)
            .map<ResponseBody?> { it }
    }

    companion object {
        const val GLOBAL_KEY_CAROUSEL_CARDS = "carousel_cards"
        const val ADVERTISEMENT_TYPE = "mobile_app"

        @JvmStatic
        fun getInstance(context: Context, account: UserAccount): AdvertisementRemoteDatasource {
            return AdvertisementRemoteDatasource(context.applicationContext, account)
        }
    }
}
