package th.co.velravo.rest.client.localization.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.localization.LegalForm

/**
 * Stored legal forms (table legal_form), read and written on diskIO, answered on the main thread.
 */
class LocalizationLocalDataSource private constructor(
    private val database: AppDatabase,
    private val appExecutors: AppExecutors
) {
    private val legalFormDao by lazy { database.legalFormDao() }

    fun getLegalForms(brandId: Int, callback: (List<LegalForm>) -> Unit) {
        appExecutors.diskIO.execute {
            val legalForms = legalFormDao.getByBrandId(brandId)
            appExecutors.mainThread.execute { callback(legalForms) }
        }
    }

    /**
     * Inserts (or replaces, by id) each form, then answers with the stored forms of the brand.
     */
    fun saveLegalForms(brandId: Int, legalForms: List<LegalForm>, callback: (List<LegalForm>) -> Unit) {
        appExecutors.diskIO.execute {
            legalForms.forEach { legalFormDao.insert(it) }
            val stored = legalFormDao.getByBrandId(brandId)
            appExecutors.mainThread.execute { callback(stored) }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: LocalizationLocalDataSource? = null

        @JvmStatic
        fun getInstance(database: AppDatabase, appExecutors: AppExecutors): LocalizationLocalDataSource {
            return INSTANCE ?: synchronized(LocalizationLocalDataSource::class.java) {
                INSTANCE ?: LocalizationLocalDataSource(database, appExecutors).also { INSTANCE = it }
            }
        }
    }
}
