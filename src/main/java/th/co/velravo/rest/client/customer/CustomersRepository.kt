package th.co.velravo.rest.client.customer

import okhttp3.ResponseBody
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.customer.data.local.CustomerLocalDataSource
import th.co.velravo.rest.client.customer.data.remote.CustomerRemoteDataSource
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

/**
 * The customer behind an account: its data, tariff plans and promo package, bank account and
 * credit card, Stripe checkout, and company locations with their images. Tariff plans, promo
 * package and company locations are kept on the device (remote reads refresh them); the rest
 * always comes from the server.
 */
class CustomersRepository private constructor(
    private val customerRemoteDataSource: CustomerRemoteDataSource,
    val customerLocalDataSource: CustomerLocalDataSource
) : CustomerDataSource {

    override fun getCustomer(userAccountId: Int, customerId: Int, isRemote: Boolean, callback: CustomerDataSource.GetDataCallback<Customer>) {
        customerRemoteDataSource.getCustomer(userAccountId, customerId, callback)
    }

    override fun getTariffPlan(account: UserAccount, isRemote: Boolean, callback: CustomerDataSource.GetDataCallback<List<TariffPlan>>) {
        if (isRemote) {
            customerRemoteDataSource.getTariffPlan(account.userAccountId, account.customerId, false,
                object : CustomerDataSource.GetDataCallback<List<TariffPlan>> {
                    override fun onDataLoaded(result: List<TariffPlan>) {
                        customerLocalDataSource.saveTariffPlans(account.customerId, result, TariffPlanNotNullForwarder(callback))
                    }

                    override fun onError(error: String?) {
                        callback.onError(error)
                    }
                })
        } else {
            customerLocalDataSource.getTariffPlans(account.customerId, TariffPlanForwarder(callback))
        }
    }

    override fun getPromoPackage(account: UserAccount, isRemote: Boolean, callback: CustomerDataSource.GetDataCallback<PromoPackage>?) {
        if (callback == null) return
        if (isRemote) {
            customerRemoteDataSource.getPromoPackage(account.userAccountId, account.customerId,
                object : CustomerDataSource.GetDataCallback<PromoPackage> {
                    override fun onDataLoaded(result: PromoPackage) {
                        customerLocalDataSource.savePromoPackage(account.customerId, result, PromoPackageNotNullForwarder(callback))
                    }

                    override fun onError(error: String?) {
                        callback.onError(error)
                    }
                })
        } else {
            customerLocalDataSource.getPromoPackage(account.customerId, PromoPackageForwarder(callback))
        }
    }

    override fun updateCustomer(userAccountId: Int, customerId: Int, customer: Customer, callback: CustomerDataSource.GetDataCallback<Customer>) {
        customerRemoteDataSource.updateCustomer(userAccountId, customerId, customer, CustomerUpdateCallback(callback))
    }

    override fun getCompanyLocation(isRemote: Boolean, account: UserAccount, isHQ: Boolean, callback: CustomerDataSource.GetDataCallback<List<CompanyLocation>>) {
        if (isRemote) {
            customerRemoteDataSource.getCompanyLocations(account, isHQ, object : CustomerDataSource.GetDataCallback<List<CompanyLocation>> {
                override fun onDataLoaded(result: List<CompanyLocation>) {
                    customerLocalDataSource.replaceCompanyLocations(account, result, CompanyLocationForwarder(callback))
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
        } else {
            customerLocalDataSource.getCompanyLocations(account, CompanyLocationForwarder(callback))
        }
    }

    override fun deleteCompanyLocation(account: UserAccount, companyLocationId: Int, callback: CustomerDataSource.GetDataCallback<Boolean>) {
        customerRemoteDataSource.deleteCompanyLocation(account, companyLocationId, callback)
    }

    override fun getBankAccount(userAccountId: Int, customerId: Int, callback: CustomerDataSource.GetDataCallback<BankAccount>) {
        customerRemoteDataSource.getBankAccount(userAccountId, customerId, callback)
    }

    override fun updateDebitData(userAccountId: Int, customerId: Int, bankAccount: BankAccount, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        customerRemoteDataSource.updateDebitData(userAccountId, customerId, bankAccount, DebitDataUpdateCallback(callback))
    }

    override fun getCreditCard(userAccountId: Int, customerId: Int, callback: CustomerDataSource.GetDataCallback<CreditCard>) {
        customerRemoteDataSource.getCreditCard(userAccountId, customerId, callback)
    }

    override fun getCheckOutStripeUrl(account: UserAccount, isSetting: Boolean, callback: CustomerDataSource.GetDataCallback<String>) {
        customerRemoteDataSource.getCheckOutStripeUrl(account, isSetting, callback)
    }

    override fun updateStripePaymentState(account: UserAccount, sessionId: String, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        customerRemoteDataSource.updateStripePaymentState(account, sessionId, callback)
    }

    override fun getStripePaymentState(account: UserAccount, sessionId: String, callback: CustomerDataSource.GetDataCallback<String>) {
        customerRemoteDataSource.getStripePaymentState(account, sessionId, callback)
    }

    override fun bookingUpgrade(userAccountId: Int, customerId: Int, date: String, upgradeData: CheckoutRequestBody, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        customerRemoteDataSource.bookingUpgrade(userAccountId, customerId, date, upgradeData, callback)
    }

    override fun updatePaymentType(userAccountId: Int, customerId: Int, body: PaymentTypeRequest, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        customerRemoteDataSource.updatePaymentType(userAccountId, customerId, body, callback)
    }

    override fun saveCompanyImage(companyImageId: Int, name: String, byteArray: ByteArray, filePath: String?, callback: (CompanyImageModel) -> Unit) {
        customerLocalDataSource.saveCompanyImage(CompanyImageModel(companyImageId, name, byteArray, filePath), callback)
    }

    override fun getCompanyImage(companyImageId: Int, callback: (CompanyImageModel?) -> Unit) {
        customerLocalDataSource.getCompanyImage(companyImageId, callback)
    }

    override fun deleteCompanyImage(companyImageId: Int) {
        customerLocalDataSource.deleteCompanyImage(companyImageId)
    }

    override fun createCompanyLocation(
        account: UserAccount,
        companyLocation: CompanyLocation,
        imageList: List<CompanyImage>?,
        locationFiles: List<LocationImageFile>?,
        callback: CustomerDataSource.GetDataCallback<CompanyLocation>
    ) {
        customerRemoteDataSource.createCompanyLocation(account, companyLocation,
            CompanyLocationUpdateCallback(locationFiles.orEmpty().toMutableList(), this, account, callback))
    }

    override fun updateCompanyLocation(
        account: UserAccount,
        companyLocation: CompanyLocation,
        locationFiles: List<LocationImageFile>?,
        callback: CustomerDataSource.GetDataCallback<CompanyLocation>
    ) {
        customerRemoteDataSource.updateCompanyLocation(account, companyLocation,
            CompanyLocationUpdateCallback(locationFiles.orEmpty().toMutableList(), this, account, callback))
    }

    /**
     * Uploads the picked files one after the other into the location's image slots (a file goes
     * to the image of the same name, otherwise to a new image), then reads the location back,
     * stores it and hands it on.
     */
    fun updateLocationImages(
        account: UserAccount,
        locationId: Int,
        imageList: List<CompanyImage>?,
        locationFiles: MutableList<LocationImageFile>,
        callback: CustomerDataSource.GetDataCallback<CompanyLocation>
    ) {
        val images = imageList.orEmpty()
        if (locationFiles.isEmpty()) {
            customerRemoteDataSource.getCompanyLocations(account, false, object : CustomerDataSource.GetDataCallback<List<CompanyLocation>> {
                override fun onDataLoaded(result: List<CompanyLocation>) {
                    val location = result.firstOrNull { it.id == locationId }
                    if (location == null) {
                        callback.onError("")
                        return
                    }
                    customerLocalDataSource.saveCompanyLocations(account, listOf(location), CompanyLocationSavedForwarder(callback, location))
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
            return
        }
        val file = locationFiles.first()
        val imageId = images.firstOrNull { it.name == file.name }?.id ?: 0
        customerRemoteDataSource.updateLocationImage(account, locationId, imageId, file.file,
            LocationImageUploadCallback(locationFiles, this, account, locationId, images, callback))
    }

    override fun getCompanyImage(account: UserAccount, companyLocationId: Int, imageId: Int, callback: CustomerDataSource.GetDataCallback<ResponseBody>) {
        customerRemoteDataSource.getCompanyImage(account, companyLocationId, imageId, callback)
    }

    /**
     * Hands back the customer's locations as they are after the deletion.
     */
    override fun deleteLocationImage(account: UserAccount, locationId: Int, imageId: Int, callback: CustomerDataSource.GetDataCallback<List<CompanyLocation>>) {
        customerRemoteDataSource.deleteLocationImage(account, locationId, imageId, object : CustomerDataSource.GetDataCallback<ResponseBody> {
            override fun onDataLoaded(result: ResponseBody) {
                result.close()
                getCompanyLocation(true, account, false, callback)
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    companion object {
        private var instance: CustomersRepository? = null

        @JvmStatic
        fun getInstance(
            customerRemoteDataSource: CustomerRemoteDataSource,
            customerLocalDataSource: CustomerLocalDataSource
        ): CustomersRepository {
            return instance ?: CustomersRepository(customerRemoteDataSource, customerLocalDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
