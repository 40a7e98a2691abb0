/*
 * Declares the asynchronous contract for customer, plan, payment and company-location data. Every
 * operation returns Unit and hands its outcome to a callback, so an implementation may finish
 * later or on another thread. Most results go through GetDataCallback, which has an onError path
 * carrying a nullable message. The company-image calls keyed only by id instead take plain Kotlin
 * lambdas with no error path. Several reads take an isRemote flag that is passed through to the
 * implementation.
 */
package th.co.velravo.rest.client.customer.data

import okhttp3.ResponseBody

import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.LocationImageFile
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.CreditCard
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.PaymentTypeRequest
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.useraccount.UserAccount

interface CustomerDataSource {

    /**
     * Delivers list results. The error message is nullable, so a receiver must handle null before
     * showing it.
     */
    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String?)
    }

    /**
     * T may itself be a list, as in getTariffPlan and getCompanyLocation, so list results do not
     * always use LoadDataListCallback.
     */
    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String?)
    }

    fun getCustomer(
        userAccountId: Int,
        customerId: Int,
        isRemote: Boolean,
        callback: GetDataCallback<Customer>
    )

    fun getTariffPlan(
        account: UserAccount,
        isRemote: Boolean,
        callback: GetDataCallback<List<TariffPlan>>
    )

    /**
     * Unlike the other reads, the callback type is nullable here, so implementations must tolerate
     * a null callback and callers may ignore the result.
     */
    fun getPromoPackage(
        account: UserAccount,
        isRemote: Boolean,
        callback: GetDataCallback<PromoPackage>?
    )

    fun updateCustomer(
        userAccountId: Int,
        customerId: Int,
        customer: Customer,
        callback: GetDataCallback<Customer>
    )

    /**
     * isRemote comes first here, while getTariffPlan takes account first; positional calls must
     * follow each signature's own order.
     */
    fun getCompanyLocation(
        isRemote: Boolean,
        account: UserAccount,
        isHQ: Boolean,
        callback: GetDataCallback<List<CompanyLocation>>
    )

    /**
     * The Boolean result reports the deletion outcome, whereas deleteLocationImage answers with a
     * location list.
     */
    fun deleteCompanyLocation(
        account: UserAccount,
        companyLocationId: Int,
        callback: GetDataCallback<Boolean>
    )

    fun getBankAccount(
        userAccountId: Int,
        customerId: Int,
        callback: GetDataCallback<BankAccount>
    )

    /**
     * Answers with the raw OkHttp ResponseBody rather than a parsed model, so the receiver must
     * read and close it.
     */
    fun updateDebitData(
        userAccountId: Int,
        customerId: Int,
        bankAccount: BankAccount,
        callback: GetDataCallback<ResponseBody>
    )

    fun getCreditCard(
        userAccountId: Int,
        customerId: Int,
        callback: GetDataCallback<CreditCard>
    )

    /**
     * Delivers the checkout URL as a plain String; isSetting is passed through unchanged.
     */
    fun getCheckOutStripeUrl(
        account: UserAccount,
        isSetting: Boolean,
        callback: GetDataCallback<String>
    )

    /**
     * The sessionId should be the same one later given to getStripePaymentState when checking that
     * session.
     */
    fun updateStripePaymentState(
        account: UserAccount,
        sessionId: String,
        callback: GetDataCallback<ResponseBody>
    )

    fun getStripePaymentState(
        account: UserAccount,
        sessionId: String,
        callback: GetDataCallback<String>
    )

    /**
     * date is an untyped String, so its format is not checked by the signature.
     */
    fun bookingUpgrade(
        userAccountId: Int,
        customerId: Int,
        date: String,
        upgradeData: CheckoutRequestBody,
        callback: GetDataCallback<ResponseBody>
    )

    fun updatePaymentType(
        userAccountId: Int,
        customerId: Int,
        body: PaymentTypeRequest,
        callback: GetDataCallback<ResponseBody>
    )

    /**
     * The lambda receives the stored CompanyImageModel. There is no error branch, so a failed save
     * cannot be reported through it.
     */
    fun saveCompanyImage(
        companyImageId: Int,
        name: String,
        byteArray: ByteArray,
        filePath: String?,
        callback: ((CompanyImageModel) -> Unit)
    )

    /**
     * This overload works by image id and yields the stored CompanyImageModel, or null when none
     * is stored. The overload taking a location returns the raw ResponseBody.
     */
    fun getCompanyImage(
        companyImageId: Int,
        callback: ((CompanyImageModel?) -> Unit)
    )

    /**
     * Takes no callback, so the caller gets no signal of completion or failure.
     */
    fun deleteCompanyImage(
        companyImageId: Int
    )

    /**
     * Both imageList and locationFiles may be null, separate from the location itself.
     */
    fun createCompanyLocation(
        account: UserAccount,
        companyLocation: CompanyLocation,
        imageList: List<CompanyImage>?,
        locationFiles: List<LocationImageFile>?,
        callback: GetDataCallback<CompanyLocation>
    )

    fun updateCompanyLocation(
        account: UserAccount,
        companyLocation: CompanyLocation,
        locationFiles: List<LocationImageFile>?,
        callback: GetDataCallback<CompanyLocation>
    )

    /**
     * Needs the account and both the location and image ids. Kotlin picks this overload or the
     * id-only one from the argument list.
     */
    fun getCompanyImage(
        account: UserAccount,
        companyLocationId: Int,
        imageId: Int,
        callback: GetDataCallback<ResponseBody>
    )

    /**
     * Unlike deleteCompanyLocation, the result is a list of CompanyLocation values rather than a
     * Boolean.
     */
    fun deleteLocationImage(
        account: UserAccount,
        locationId: Int,
        imageId: Int,
        callback: GetDataCallback<List<CompanyLocation>>
    )
}
