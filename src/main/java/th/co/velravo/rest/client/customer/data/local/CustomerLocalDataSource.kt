package th.co.velravo.rest.client.customer.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * What the device keeps of the customer: the tariff plans and promo package of the customer, its
 * company locations, and the company images picked on the device before they are uploaded. DAO
 * work runs on diskIO, callbacks on mainThread.
 */
class CustomerLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {

    private val planDao by lazy { database.tariffPlanDao() }
    private val promoPackageDao by lazy { database.promoPackageDao() }
    private val companyLocationDao by lazy { database.companyLocationDao() }
    private val companyImageDao by lazy { database.companyImageDao() }

    fun getTariffPlans(customerId: Int, callback: (List<TariffPlan>?) -> Unit) {
        appExecutors.diskIO.execute {
            val plans = planDao.getByCustomerId(customerId)
            appExecutors.mainThread.execute { callback(plans.ifEmpty { null }) }
        }
    }

    fun saveTariffPlans(customerId: Int, plans: List<TariffPlan>, callback: (List<TariffPlan>?) -> Unit) {
        appExecutors.diskIO.execute {
            plans.forEach {
                it.customerId = customerId
                planDao.insert(it)
            }
            val saved = planDao.getByCustomerId(customerId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun getPromoPackage(customerId: Int, callback: (PromoPackage?) -> Unit) {
        appExecutors.diskIO.execute {
            val promoPackage: PromoPackage? = promoPackageDao.getByCustomerId(customerId)
            appExecutors.mainThread.execute { callback(promoPackage) }
        }
    }

    fun savePromoPackage(customerId: Int, promoPackage: PromoPackage, callback: (PromoPackage?) -> Unit) {
        appExecutors.diskIO.execute {
            promoPackage.customerId = customerId
            promoPackageDao.insert(promoPackage)
            appExecutors.mainThread.execute { callback(promoPackage) }
        }
    }

    fun getCompanyLocations(account: UserAccount, callback: (List<CompanyLocation>) -> Unit) {
        appExecutors.diskIO.execute {
            val locations = companyLocationDao.getCompanyLocation(account.customerId)
            appExecutors.mainThread.execute { callback(locations) }
        }
    }

    /**
     * Stores (or replaces) the customer's locations and hands back all stored ones.
     */
    fun saveCompanyLocations(account: UserAccount, locations: List<CompanyLocation>, callback: (List<CompanyLocation>) -> Unit) {
        appExecutors.diskIO.execute {
            locations.forEach {
                it.customerId = account.customerId
                companyLocationDao.insert(it)
            }
            val saved = companyLocationDao.getCompanyLocation(account.customerId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    /**
     * Replaces all the customer's stored locations with the given ones.
     */
    fun replaceCompanyLocations(account: UserAccount, locations: List<CompanyLocation>, callback: (List<CompanyLocation>) -> Unit) {
        appExecutors.diskIO.execute {
            companyLocationDao.deletedByCustomerId(account.customerId)
            locations.forEach {
                it.customerId = account.customerId
                companyLocationDao.insert(it)
            }
            val saved = companyLocationDao.getCompanyLocation(account.customerId)
            appExecutors.mainThread.execute { callback(saved) }
        }
    }

    fun saveCompanyImage(companyImage: CompanyImageModel, callback: (CompanyImageModel) -> Unit) {
        appExecutors.diskIO.execute {
            companyImage.id?.let { companyImageDao.delete(it) }
            companyImageDao.insert(companyImage)
            appExecutors.mainThread.execute { callback(companyImage) }
        }
    }

    fun getCompanyImage(companyImageId: Int, callback: (CompanyImageModel?) -> Unit) {
        appExecutors.diskIO.execute {
            val image = companyImageDao.getCompanyImage(companyImageId)
            appExecutors.mainThread.execute { callback(image) }
        }
    }

    fun deleteCompanyImage(companyImageId: Int) {
        appExecutors.diskIO.execute {
            companyImageDao.delete(companyImageId)
        }
    }

    companion object {
        private var instance: CustomerLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): CustomerLocalDataSource {
            if (instance == null) {
                synchronized(CustomerLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = CustomerLocalDataSource(database, appExecutors)
                    }
                }
            }
            return instance!!
        }
    }
}
