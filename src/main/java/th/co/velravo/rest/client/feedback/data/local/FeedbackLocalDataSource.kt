package th.co.velravo.rest.client.feedback.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.SubConcern

/**
 * Stores the concern tree (concern, sub_concern, field). Reads and writes run on diskIO, callbacks
 * on the main thread. A read gives the concerns with their sub-concerns and fields put back.
 */
class FeedbackLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) : FeedbackDataSource {

    private val concernDao by lazy { database.concernDao() }
    private val subConcernDao by lazy { database.subConcernDao() }
    private val fieldDao by lazy { database.fieldDao() }

    fun getConcerns(concernType: String, callback: (List<Concern?>) -> Unit) {
        appExecutors.diskIO.execute {
            val concerns = concernDao.getConcerns(concernType).map { withChildren(it) }
            appExecutors.mainThread.execute { callback(concerns) }
        }
    }

    /**
     * Replaces the whole stored tree by the given concerns (null stores nothing), then hands back
     * what was stored.
     */
    fun saveConcerns(concerns: List<Concern>?, callback: (List<Concern?>) -> Unit) {
        appExecutors.diskIO.execute {
            database.runInTransaction {
                fieldDao.deleteAll()
                subConcernDao.deleteAll()
                concernDao.deleteAll()
                concerns?.let { list ->
                    concernDao.insert(list)
                    list.forEach { concern -> saveSubConcerns(concern.id, concern.subConcerns) }
                }
            }
            val stored = concernDao.getConcerns().map { withChildren(it) }
            appExecutors.mainThread.execute { callback(stored) }
        }
    }

    private fun saveSubConcerns(parentId: Int, subConcerns: List<SubConcern>?) {
        subConcerns?.forEach { subConcern ->
            subConcern.parentId = parentId
            subConcernDao.insert(subConcern)
            subConcern.fields?.let { fields ->
                fields.forEach { it.concernId = subConcern.id }
                fieldDao.insert(fields)
            }
            saveSubConcerns(subConcern.id, subConcern.subConcerns)
        }
    }

    private fun withChildren(concern: Concern): Concern {
        concern.subConcerns = subConcernsOf(concern.id)
        return concern
    }

    private fun subConcernsOf(parentId: Int): List<SubConcern> {
        return subConcernDao.getSubConcerns(parentId).onEach { subConcern ->
            subConcern.fields = fieldDao.getFields(subConcern.id)
            subConcern.subConcerns = subConcernsOf(subConcern.id)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: FeedbackLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): FeedbackLocalDataSource {
            return INSTANCE ?: synchronized(FeedbackLocalDataSource::class.java) {
                INSTANCE ?: FeedbackLocalDataSource(appExecutors, database).also { INSTANCE = it }
            }
        }
    }
}
