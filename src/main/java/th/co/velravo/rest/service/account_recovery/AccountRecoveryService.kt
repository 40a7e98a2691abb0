/*
 * Declares the endpoints for recovering a forgotten username or resetting a password, and each
 * call emits the raw response body through an RxJava Flowable. Each operation exists twice: one
 * form sends everything as query parameters, the other posts a model body with an e query value.
 * The leading slash in the test pair's "/" path makes Retrofit post to the host root and ignore
 * any path in the base URL.
 */
package th.co.velravo.rest.service.account_recovery

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import th.co.velravo.rest.model.account_recovery.RequestPassword
import th.co.velravo.rest.model.account_recovery.RequestUsername

interface AccountRecoveryService {

    @POST("useraccount/v1/accountrecovery/sendusernames")
    fun requestUsername(
        @Query("sendVia") method: String,
        @Query("target") targetURL: String
    ): Flowable<ResponseBody>

    @POST("useraccount/v1/accountrecovery/changepassword")
    fun resetPassword(
        @Query("sendVia") method: String,
        @Query("username") username: String,
        @Query("targetURL") targetURL: String
    ): Flowable<ResponseBody>

    /**
     * Overloads the query-only requestUsername by parameter types, so passing a RequestUsername
     * body instead of two strings selects this endpoint.
     */
    @POST("rest/account-recovery")
    fun requestUsername(
        @Query("e") function: String,
        @Body body: RequestUsername
    ): Flowable<ResponseBody>

    @POST("rest/account-recovery")
    fun resetPassword(
        @Query("e") function: String,
        @Body body: RequestPassword
    ): Flowable<ResponseBody>


    // --- Test APIs ---

    @POST("/")
    fun requestUsernameTest(
        @Query("e") function: String,
        @Body body: RequestUsername
    ): Flowable<ResponseBody>

    @POST("/")
    fun resetPasswordTest(
        @Query("e") function: String,
        @Body body: RequestPassword
    ): Flowable<ResponseBody>
}
