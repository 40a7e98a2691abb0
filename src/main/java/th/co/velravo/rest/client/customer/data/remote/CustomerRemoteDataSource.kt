/*
 * Wraps the customer REST endpoints so callers receive results through a
 * CustomerDataSource.GetDataCallback instead of handling threads or HTTP themselves. Each method
 * asks ServiceGenerator for a CustomerService, passing the caller's user account id, and issues
 * one request. All but one method then subscribe to the returned reactive call on the RxJava IO
 * scheduler and deliver the result, or a message from APIErrorMessageHandler, on the Android main
 * thread. A single shared instance comes from getInstance and holds only the application context
 * and a lazily built error handler, so no state carries over between requests.
 */
package th.co.velravo.rest.client.customer.data.remote

import android.content.Context
import de.miverix.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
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
import th.co.velravo.rest.service.customer.CustomerService

/**
 * Keeps no per-request state, so its methods can be called in any order, and repeated calls simply
 * issue new requests.
 */
class CustomerRemoteDataSource(val context: Context) {
    companion object {
        /**
         * Volatile makes a write by one thread visible to the others, which the unlocked first
         * null check in getInstance relies on.
         */
        @Volatile
        private var instance: CustomerRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): CustomerRemoteDataSource {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both passed the outer one from each creating an instance.
            if (instance == null) {
                synchronized(CustomerRemoteDataSource::class.java) {
                    if (instance == null) {
                        // The application context is stored so the singleton never holds an
                        // Activity. Once an instance exists, any context passed to later calls is
                        // ignored.
                        instance = CustomerRemoteDataSource(context.applicationContext)
                    }
                }
            }
            // Cannot throw, because the block above assigns the field whenever it was null.
            return instance!!
        }
    }

    /**
     * Built on first access, which for most methods is the first failed request. Kotlin's default
     * lazy mode is synchronized, so it is created once even if errors arrive on several threads.
     */
    val errorMessageHandler: APIErrorMessageHandler by lazy {
        APIErrorMessageHandler.getInstance(context)
    }

    fun getCustomer(userAccountId: Int, customerId: Int, callback: CustomerDataSource.GetDataCallback<Customer>) {
        // A new service object is requested on every call, with the account id converted to a
        // string. Nothing is cached between calls.
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.getCustomer(customerId)
        // subscribeOn moves the network work to the IO pool, and observeOn returns the result to
        // the main thread. As a result, both onDataLoaded and onError run where views can be
        // touched. Every reactive method below repeats this pattern.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })

    }

    /**
     * checkBestPrice is passed to the service unchanged. The callback receives the whole list,
     * which may be empty.
     */
    fun getTariffPlan(userAccountId: Int, customerId: Int,
                      checkBestPrice: Boolean, callback: CustomerDataSource.GetDataCallback<List<TariffPlan>>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.getTariffPlan(customerId, checkBestPrice)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }


    fun getPromoPackage(userAccountId: Int, customerId: Int, callback: CustomerDataSource.GetDataCallback<PromoPackage>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.getPromoPackage(customerId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * Sends the complete Customer object and hands the caller the Customer that the server
     * returns, not the object that was passed in.
     */
    fun updateCustomer(userAccountId: Int, customerId: Int, customer: Customer,
                       callback: CustomerDataSource.GetDataCallback<Customer>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.updateCustomer(customerId, customer)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * The response is delivered as a raw ResponseBody without parsing, so the caller decides
     * whether to read or ignore it.
     */
    fun updateDebitData(userAccountId: Int, customerId: Int, bankAccount: BankAccount,
                        callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.updateDebitData(customerId, bankAccount)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun bookingUpgrade(userAccountId: Int, customerId: Int, date: String, upgradeData: CheckoutRequestBody,
                       callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        // The service method is named bookingUpdate even though this wrapper is named
        // bookingUpgrade. The date string is forwarded as given, with no format check here.
        val call = apiService.bookingUpdate(customerId, date, upgradeData)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun getCreditCard(userAccountId: Int, customerId: Int, callback: CustomerDataSource.GetDataCallback<CreditCard>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.getCreditCard(customerId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun getBankAccount(userAccountId: Int, customerId: Int, callback: CustomerDataSource.GetDataCallback<BankAccount>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.getBankAccount(customerId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * Like updateDebitData, it returns the raw ResponseBody, and only an error signals that the
     * change failed.
     */
    fun updatePaymentType(userAccountId: Int, customerId: Int, body: PaymentTypeRequest,
                          callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        val apiService = ServiceGenerator.createService(
                context,
                CustomerService::class.java,
                userAccountId.toString())
        val call = apiService.updatePaymentType(customerId, body)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * The customer id comes from the UserAccount, not from a separate argument. The request
     * depends only on that id.
     */
    fun getCompanyLocations(account: UserAccount, isHQ: Boolean, callback: CustomerDataSource.GetDataCallback<List<CompanyLocation>>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        val call = apiService.getCompanyLocations(account.customerId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * The image is addressed by location and image id alone. The caller receives the unparsed body
     * and must read its bytes itself.
     */
    fun getCompanyImage(account: UserAccount, companyLocationId: Int, imageId: Int, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        val call = apiService.getCompanyImage(companyLocationId, imageId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun createCompanyLocation(account: UserAccount, companyLocation: CompanyLocation, callback: CustomerDataSource.GetDataCallback<CompanyLocation>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        // The new location is posted under the account's customer id, and the callback gets the
        // server's copy, which may carry fields the input lacked.
        val call = apiService.createCompanyLocation(account.customerId, companyLocation)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun updateCompanyLocation(account: UserAccount, companyLocation: CompanyLocation, callback: CustomerDataSource.GetDataCallback<CompanyLocation>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        // Uses the same customer id as createCompanyLocation. Which location is changed depends on
        // the data inside companyLocation.
        val call = apiService.updateCompanyLocation(account.customerId, companyLocation)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun deleteCompanyLocation(account: UserAccount, companyLocationId: Int, callback: CustomerDataSource.GetDataCallback<Boolean>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        // Only the location id goes to the service; the account is used solely to build the
        // service.
        val call = apiService.deleteCompanyLocation(companyLocationId)
        // Uses a plain Retrofit call instead of a Flowable; reports whether the deletion succeeded
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any HTTP response, including 4xx and 5xx, arrives here, so a rejected deletion
                // reaches the caller as onDataLoaded(false) rather than onError. onFailure below
                // fires only when no response was received at all.
                callback.onDataLoaded(response.isSuccessful)
            }

            // Failures where no response arrived pass through the same error handler as the
            // reactive methods, so callers get messages in one format.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onError(errorMessageHandler.getErrorMessage(t))
            }
        })
    }

    fun updateLocationImage(account: UserAccount, locationId: Int, imageId: Int, file: File, callback: CustomerDataSource.GetDataCallback<CompanyImage>) {

        // The media type comes from the file extension as written. For example, a file named
        // logo.png is sent as image/png, and an uppercase extension keeps its case.
        val requestFile = RequestBody.create(("image/" + file.extension).toMediaTypeOrNull(), file)
        // The file goes as a single multipart part named file, with the file's own name as its
        // filename.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        val call = apiService.updateLocationImage(locationId, imageId, body)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun deleteLocationImage(account: UserAccount, locationId: Int, imageId: Int, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        val call = apiService.deleteLocationImage(locationId, imageId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * Requests a checkout URL for the account's customer and passes a redirect URL that is built
     * on the device from string resources.
     */
    fun getCheckOutStripeUrl(account: UserAccount, isSetting: Boolean, callback: CustomerDataSource.GetDataCallback<String>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        // isSetting chooses which of the two path-prefix resources ends the redirect URL.
        val pathPrefix = context.getString(if (isSetting) R.string.path_prefix_setting else R.string.path_prefix_oba)!!
        val redirectUrl = "https://${context.getString(R.string.host_result_url)}${pathPrefix}"
        val call = apiService.getCheckOutStripeUrl(account.customerId, redirectUrl)
        // Success goes through the same handler object that getStripePaymentState uses, while
        // errors still go through the plain error lambda.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CustomerRemoteDataSourceGetStripePaymentStateSuccess(callback), { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * Looks up the state of a payment session by session id and customer id, and returns it to the
     * caller as a String.
     */
    fun getStripePaymentState(account: UserAccount, sessionId: String, callback: CustomerDataSource.GetDataCallback<String>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        val call = apiService.getStripePaymentState(sessionId, account.customerId)
        // Unlike every other method, the error handler is an object that receives this data source
        // and the same call, as well as the callback.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CustomerRemoteDataSourceGetStripePaymentStateSuccess(callback), CustomerRemoteDataSourceGetStripePaymentStateError(callback, this, call))
    }

    /**
     * Sends the session id and customer id to the server and hands back the unparsed body.
     * Failures go through the plain error lambda.
     */
    fun updateStripePaymentState(account: UserAccount, sessionId: String, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        val apiService = ServiceGenerator.createService(context,
                CustomerService::class.java,
                account.userAccountId.toString())
        val call = apiService.updateStripePaymentState(sessionId, account.customerId)
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onDataLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

}
