package th.co.velravo.rest.client.feedback.tracking.data.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.tracking.data.TrackingDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.feedback.TrackingData

/**
 * Tracked events of the accounts (tables tracking_data and tracking_property). Storage work runs on
 * appExecutors.diskIO, results are posted to appExecutors.mainThread.
 */
class TrackingLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    private val trackingDao: ITrackingDao by lazy { database.trackingDao() }

    private val trackingPropertyDao: ITrackingPropertyDao by lazy { database.trackingPropertyDao() }

    /**
     * Stores the event with its properties; the stored event carries its new id.
     */
    fun saveTrackingData(trackingData: TrackingData, callback: TrackingDataSource.GetDataCallback<TrackingData>?) {
        appExecutors.diskIO.execute {
            val id = trackingDao.insert(trackingData).toInt()
            trackingData.id = id
            trackingData.properties?.let { properties ->
                properties.forEach { it.trackingId = id }
                trackingPropertyDao.insert(properties)
            }
            appExecutors.mainThread.execute { callback?.onDataLoaded(trackingData) }
        }
    }

    fun updateTrackingData(trackingData: List<TrackingData>, callback: (List<TrackingData>) -> Unit) {
        appExecutors.diskIO.execute {
            trackingDao.update(trackingData)
            appExecutors.mainThread.execute { callback(trackingData) }
        }
    }

    fun getTrackingData(userAccountId: Int, function: String, callback: (List<TrackingData>) -> Unit) {
        appExecutors.diskIO.execute {
            val trackingData = withProperties(trackingDao.getTrackingData(userAccountId, function))
            appExecutors.mainThread.execute { callback(trackingData) }
        }
    }

    fun getUnCountedTrackingData(userAccountId: Int, function: String, callback: (List<TrackingData>) -> Unit) {
        appExecutors.diskIO.execute {
            val trackingData = withProperties(trackingDao.getUnCountedTrackingData(userAccountId, function))
            appExecutors.mainThread.execute { callback(trackingData) }
        }
    }

    fun deleteTrackingData(trackingData: List<TrackingData>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            trackingData.forEach { trackingPropertyDao.deleteAll(it.id) }
            trackingDao.delete(trackingData)
            appExecutors.mainThread.execute { callback(true) }
        }
    }

    private fun withProperties(trackingData: List<TrackingData>): List<TrackingData> {
        trackingData.forEach { it.properties = trackingPropertyDao.getTrackingProperties(it.id) }
        return trackingData
    }

    companion object {
        @Volatile
        private var INSTANCE: TrackingLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): TrackingLocalDataSource {
            if (INSTANCE?.database !== database) {
                synchronized(TrackingLocalDataSource::class.java) {
                    if (INSTANCE?.database !== database) {
                        INSTANCE = TrackingLocalDataSource(appExecutors, database)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
