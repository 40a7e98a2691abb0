package th.co.velravo.rest.service.users

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.customer.Service
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.Passwords
import th.co.velravo.rest.model.useraccount.Preference
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VerifyResult

/**
 * UserService
 *
 * Provide the API to manage User
 */
interface UserService {

    /**
     * Get account information
     *
     * @param username An username which can be email or username
     * @param accessToken Value of the Authorization header
     */
    @GET("useraccount/v1/useraccounts")
    fun getAccountInfo(@Query(value = "username", encoded = true) username: String, @Header("Authorization") accessToken: String): Flowable<UserAccount>

    /**
     * Same endpoint and query as getAccountInfo, but the reply is parsed as UserAccountAttributes.
     * With encoded = true, Retrofit passes username unchanged, so the caller must percent-encode
     * characters such as '+' or '&'.
     */
    @GET("useraccount/v1/useraccounts")
    fun getAccountObject(@Query(value = "username", encoded = true) username: String, @Header("Authorization") accessToken: String): Flowable<UserAccountAttributes>

    /**
     * Verify account as a requirement of improving customer security
     *
     * @param userAccountId user account ID from Account Info
     * @param code verification code
     */
    @POST("useraccount/v1/uids/verify")
    fun verifyAccount(@Query("userAccountId") userAccountId: Int, @Query("code") code: String): Flowable<VerifyResult>

    /**
     * Retrieve secretary number
     *
     * @param phoneServiceId Customer's phone service ID
     */
    @GET("phoneservice/v3/phoneservices/{phoneServiceId}/numbers")
    fun getSecretaryNumbers(@Path("phoneServiceId") phoneServiceId: String): Flowable<List<SecretaryNumber>>

    /**
     * Retrieve services of a customer
     *
     * @param customerId Customer's ID
     */
    @GET("bookingmgmt/v2/services")
    fun getServices(@Query("customerId") customerId: String?): Flowable<List<Service>>

    /**
     * Retrieve phone service information
     *
     * @param userAccountId User account ID
     */
    @GET("phoneservice/v3/phoneservices")
    fun getPhoneServiceInfo(@Query("userAccountId") userAccountId: String?): Flowable<PhoneService>

    /**
     * Requests an account verification
     *
     * @param userAccountId User account ID
     * @param type Verification type
     */
    @POST("bookingmgmt/v2/useraccounts/{userAccountId}/sendverificationcode")
    fun requestAccountVerification(@Path("userAccountId") userAccountId: Int, @Query("verificationType") type: String?): Flowable<ResponseBody>

    /**
     * Get visible features of a user
     *
     * @param userAccountId
     */
    @GET("useraccount/v1/useraccounts/{userAccountId}/visiblefeatures")
    fun getVisibleFeatures(@Path("userAccountId") userAccountId: Int): Flowable<List<String>>

    /**
     * Get features of a user
     *
     * @param userAccountId
     */
    @GET("useraccount/v1/useraccounts/{userAccountId}/features")
    fun getVisibleFeaturesWithMaxAllow(@Path("userAccountId") userAccountId: Int): Flowable<List<UserFeature>>

    /**
     * Request a password change for a user account
     *
     * @param method
     * @param username
     * @param targetURL
     */
    @POST("useraccount/v1/accountrecovery/changepassword")
    fun resetPassword(@Query("sendVia") method: String?, @Query("username") username: String, @Query("targetURL") targetURL: String): Flowable<ResponseBody>

    /**
     * Unlike resetPassword, the destination goes in a "target" parameter. Both values are non-null
     * here, so both are always sent; Retrofit leaves out a null query value.
     */
    @POST("useraccount/v1/accountrecovery/sendusernames")
    fun requestUsername(@Query("sendVia") method: String, @Query("target") targetURL: String): Flowable<ResponseBody>

    /**
     * Passwords travel in the POST body, not in the URL.
     */
    @POST("useraccount/v1/useraccounts/{userAccountId}/password")
    fun changePassword(
        @Path("userAccountId") userAccountId: Int,
        @Body passwords: Passwords
    ): Flowable<ResponseBody>

    /**
     * Update UserAccount attributes
     *
     * @param userAccountId User account ID
     * @param patchAttributes UserAccountAttributes model object
     * @return Flowable<ResponseBody>
     */
    @PATCH("useraccount/v1/useraccounts/{userAccountId}")
    fun updateUserAccountAttributes(
        @Path("userAccountId") userAccountId: Int,
        @Body patchAttributes: UserAccountAttributes
    ): Flowable<ResponseBody>

    // region Preferences
    @GET("useraccount/v1/useraccounts/{userAccountId}/preferences")
    fun getPreferences(@Path("userAccountId") userAccountId: Int): Flowable<List<Preference>>

    /**
     * The path has no preference ID, so the body alone says which preference is meant.
     */
    @POST("useraccount/v1/useraccounts/{userAccountId}/preferences")
    fun createPreference(@Path("userAccountId") userAccountId: Int, @Body preference: Preference): Flowable<Preference>

    /**
     * Uses PUT on the same collection path that createPreference POSTs to.
     */
    @PUT("useraccount/v1/useraccounts/{userAccountId}/preferences")
    fun updatePreference(@Path("userAccountId") userAccountId: Int, @Body preference: Preference): Flowable<Preference>
    // endregion
}
