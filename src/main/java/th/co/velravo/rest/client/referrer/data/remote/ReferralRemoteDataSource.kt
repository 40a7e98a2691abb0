package th.co.velravo.rest.client.referrer.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.referrer.data.ReferralDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.referral.Referral
import th.co.velravo.rest.service.referral.ReferralService

/**
 * Referral requests: the referral of an account (created by the server, or the one it already
 * has) and the update of a referral by its code. Requests run on the IO scheduler, answers on the
 * main thread.
 */
class ReferralRemoteDataSource private constructor(private val context: Context) {

    private val errorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    fun getReferral(userAccountId: Int, referral: Referral, callback: ReferralDataSource.GetDataCallback<Referral>) {
        ServiceGenerator.createService(context, ReferralService::class.java, userAccountId.toString())
            .createReferral(referral)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    /**
     * Sent before any sign-in (the app may have been opened from a referral link), so the request
     * goes without an account.
     */
    fun updateReferral(referralCode: String, referral: Referral, callback: ReferralDataSource.GetDataCallback<Referral>) {
        ServiceGenerator.createService(context, ReferralService::class.java, "")
            .updateReferral(referralCode, referral)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    companion object {
        @Volatile
        private var INSTANCE: ReferralRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): ReferralRemoteDataSource {
            return INSTANCE ?: synchronized(ReferralRemoteDataSource::class.java) {
                INSTANCE ?: ReferralRemoteDataSource(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
