/*
 * Declares the Retrofit endpoints for a phone service's numbers and their tags. Each call emits a
 * Flowable. phoneServiceId is a String in the number list and tag calls and an Int in the linked
 * number calls, and Retrofit writes either form into the URL segment. Path values are URL-encoded
 * by default.
 */
package th.co.velravo.rest.service.secretary

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

/**
 * SecretaryPhoneService
 *
 * It declares API connections with MyO24 API to provide Secretary APP
 */
interface SecretaryPhoneService {

  // region Number API

  @GET("phoneservice/v3/phoneservices/{phoneServiceId}/numbers")
  fun getSecretaryNumbers(@Path("phoneServiceId") phoneServiceId: String): Flowable<List<SecretaryPhoneNumber>>

  /**
   * POSTs to the number's answeringmachine subpath with no body and emits the resulting
   * SecretaryPhoneNumber.
   */
  @POST("phoneservice/v3/phoneservices/{phoneServiceId}/numbers/{number}/answeringmachine")
  fun createLinkedSecretaryNumber(@Path("phoneServiceId") phoneServiceId: Int, @Path("number") number: String): Flowable<SecretaryPhoneNumber>

  /**
   * Sends a PUT with no body to the same answeringmachine path used by the create call and emits
   * the raw response.
   */
  @PUT("phoneservice/v3/phoneservices/{phoneServiceId}/numbers/{number}/answeringmachine")
  fun deleteLinkedSecretaryNumber(@Path("phoneServiceId") phoneServiceId: Int, @Path("number") number: String): Flowable<ResponseBody>

  // endregion

  // region Tag API

  @POST("phoneservice/v3/phoneservices/{phoneServiceId}/numbers/{number}/tags")
  fun createTag(@Path("phoneServiceId") phoneServiceId: String, @Path("number") number: String, @Body tag: PhoneNumberTag): Flowable<ResponseBody>

  /**
   * Names the tag by its id as a third path segment and emits the raw response.
   */
  @DELETE("phoneservice/v3/phoneservices/{phoneServiceId}/numbers/{number}/tags/{tagId}")
  fun deleteTag(@Path("phoneServiceId") phoneServiceId: String, @Path("number") number: String, @Path("tagId") tagId: String): Flowable<ResponseBody>

  // endregion
}
