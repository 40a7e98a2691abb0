/*
 * Declares Retrofit endpoints around one customer: the contract record, company locations and
 * their images, direct debit and credit card data, payment type, promo packages, tariff plans, a
 * booking upgrade and Stripe payment sessions. Most methods return a Flowable that sends its
 * request when subscribed; deleteCompanyLocation returns a Call that the caller must execute or
 * enqueue. Endpoints typed ResponseBody hand back the raw, unparsed body. Paths with a leading
 * slash resolve from the host root, and the others are appended to the base URL's path.
 */
package th.co.velravo.rest.service.customer

import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.CreditCard
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.PaymentTypeRequest
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage

interface CustomerService {

    @GET("/contract/v2/rest/customers/{customerId}")
    fun getCustomer(
            @Path("customerId") customerId: Int
    ): Flowable<Customer>

    @PATCH("contract/v2/rest/customers/{customerId}")
    fun updateCustomer(
            @Path("customerId") customerId: Int,
            @Body payload: Customer
    ): Flowable<Customer>

    @GET("customer/v2/companylocations")
    fun getCompanyLocations(
            @Query("customerId") customerId: Int
    ): Flowable<List<CompanyLocation>>

    @POST("customer/v2/companylocations")
    fun createCompanyLocation(
            @Query("customerId") customerId: Int,
            @Body companyLocation: CompanyLocation
    ): Flowable<CompanyLocation>

    /**
     * The path carries no location id, so the request consists only of customerId in the query and
     * the body.
     */
    @PATCH("customer/v2/companylocations")
    fun updateCompanyLocation(
            @Query("customerId") customerId: Int,
            @Body companyLocation: CompanyLocation
    ): Flowable<CompanyLocation>

    /**
     * Returns a Call, unlike the other location endpoints, so nothing is sent until the caller
     * executes or enqueues it.
     */
    @DELETE("customer/v2/companylocations/{id}")
    fun deleteCompanyLocation(
            @Path("id") id: Int
    ): Call<ResponseBody>

    @GET("customer/v2/companylocations/{companyLocationId}/images/{imageId}")
    fun getCompanyImage(
            @Path("companyLocationId") companyLocationId: Int,
            @Path("imageId") imageId: Int
    ): Flowable<ResponseBody>

    @DELETE("customer/v2/companylocations/{companyLocationId}/images/{imageId}")
    fun deleteLocationImage(
            @Path("companyLocationId") companyLocationId: Int,
            @Path("imageId") imageId: Int
    ): Flowable<ResponseBody>

    /**
     * Sends a multipart request. Because the Part annotation gives no name, the MultipartBody.Part
     * must carry its own name and content type.
     */
    @Multipart
    @PUT("customer/v2/companylocations/{companyLocationId}/images/{imageId}")
    fun updateLocationImage(
            @Path("companyLocationId") companyLocationId: Int,
            @Path("imageId") imageId: Int,
            @Part file: MultipartBody.Part
    ): Flowable<CompanyImage>


    @GET("contract/v2/rest/customers/{customerId}/paymentdata/directdebit")
    fun getBankAccount(
            @Path("customerId") customerId: Int
    ): Flowable<BankAccount>

    /**
     * Writes the bank data with PUT and returns the raw body rather than a parsed BankAccount.
     */
    @PUT("contract/v2/rest/customers/{customerId}/paymentdata/directdebit")
    fun updateDebitData(
            @Path("customerId") customerId: Int,
            @Body bankData: BankAccount
    ): Flowable<ResponseBody>

    @GET("contract/v2/rest/customers/{customerId}/paymentdata/creditcard")
    fun getCreditCard(
            @Path("customerId") customerId: Int
    ): Flowable<CreditCard>

    @PUT("contract/v2/rest/customers/{customerId}/paymentdata/paymenttype")
    fun updatePaymentType(
            @Path("customerId") customerId: Int,
            @Body paymentTypeWrapper: PaymentTypeRequest
    ): Flowable<ResponseBody>


    @GET("contract/v2/rest/customers/{customerId}/availablepromopackages")
    fun getPromoPackage(
            @Path("customerId") customerId: Int
    ): Flowable<PromoPackage>

    /**
     * date goes into the query as a plain string, so its format is whatever the caller builds. The
     * leading slash roots this path at the host.
     */
    @POST("/bookingmgmt/v2/customers/{customerId}/upgrade")
    fun bookingUpdate(
            @Path("customerId") customerId: Int,
            @Query("date") date: String,
            @Body upgradeData: CheckoutRequestBody
    ): Flowable<ResponseBody>

    /**
     * checkBestPlan is written into the query as true or false.
     */
    @GET("contract/v2/rest/plans")
    fun getTariffPlan(
            @Query("customerId") customerId: Int,
            @Query("checkBestPlan") checkBestPlan: Boolean,
    ): Flowable<List<TariffPlan>>

    @GET("payment/v2/stripe")
    fun getStripePaymentState(
            @Query("session_id") session_id: String,
            @Query("customerId") customerId: Int,
    ): Flowable<ResponseBody>

    /**
     * The session id that getStripePaymentState sends as a query parameter goes into the path
     * here.
     */
    @POST("payment/v2/initialpayments/stripe/sessions/{sessionId}")
    fun updateStripePaymentState(
            @Path("sessionId") session_id: String,
            @Query("customerId") customerId: Int,
    ): Flowable<ResponseBody>

    /**
     * Retrofit URL-encodes resultUrl into the query string, so callers pass it unencoded.
     */
    @GET("payment/v2/initialpayments/stripe/setup")
    fun getCheckOutStripeUrl(
            @Query("customerId") customerId: Int,
            @Query("resultUrl") resultUrl: String,
    ): Flowable<ResponseBody>
}
