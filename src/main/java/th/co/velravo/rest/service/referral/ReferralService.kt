/*
 * Declares the referral endpoints under useraccount/v1 as a Retrofit interface, with each call
 * returning a Flowable of Referral.
 */
package th.co.velravo.rest.service.referral

import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import th.co.velravo.rest.model.referral.Referral

interface ReferralService {
    @POST("useraccount/v1/referrals")
    fun createReferral(@Body referralCreate: Referral): Flowable<Referral>

    /**
     * Selects the referral by code in the path and sends a Referral body as the patch.
     */
    @PATCH("useraccount/v1/referrals/codes/{referralCode}")
    fun updateReferral(@Path("referralCode") referralCode: String, @Body referralCreate: Referral): Flowable<Referral>
}
