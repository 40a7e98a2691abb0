package th.co.velravo.rest.client.feedback.tracking

import okhttp3.ResponseBody
import th.co.velravo.rest.client.feedback.tracking.data.TrackingDataSource
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackingLocalDataSource
import th.co.velravo.rest.client.feedback.tracking.data.remote.TrackingRemoteDataSource
import th.co.velravo.rest.model.feedback.TrackingData

/**
 * Tracked events are stored first, then sent; the stored copy carries whether sending worked
 * (TRACKING_STATUS_SENT / TRACKING_STATUS_ERROR).
 */
class TrackingRepository private constructor(
    val trackingRemoteDataSource: TrackingRemoteDataSource,
    val trackingLocalDataSource: TrackingLocalDataSource
) : TrackingDataSource {

    override fun trackingMessage(
        userAccountId: Int,
        trackingData: TrackingData,
        localCallback: TrackingDataSource.GetDataCallback<Any>?,
        remoteCallback: TrackingDataSource.GetDataCallback<Any>?
    ) {
        trackingData.userAccountId = userAccountId
        trackingData.status = TrackingData.TRACKING_STATUS_CREATE
        trackingLocalDataSource.saveTrackingData(trackingData, object : TrackingDataSource.GetDataCallback<TrackingData> {
            override fun onDataLoaded(result: TrackingData?) {
                localCallback?.onDataLoaded(trackingData)
                trackingRemoteDataSource.trackingMessage(userAccountId, trackingData, object : TrackingDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(result: ResponseBody?) {
                        trackingData.status = TrackingData.TRACKING_STATUS_SENT
                        trackingLocalDataSource.updateTrackingData(listOf(trackingData)) {
                            remoteCallback?.onDataLoaded(trackingData)
                        }
                    }

                    override fun onError(error: String?) {
                        trackingData.status = TrackingData.TRACKING_STATUS_ERROR
                        trackingLocalDataSource.updateTrackingData(listOf(trackingData)) {
                            remoteCallback?.onError(error)
                        }
                    }
                })
            }

            override fun onError(error: String?) {
                localCallback?.onError(error)
            }
        })
    }

    override fun getTrackingMessages(userAccountId: Int, function: String, callback: TrackingDataSource.LoadDataListCallback<TrackingData>) {
        trackingRemoteDataSource.getTrackingMessages(userAccountId, function, callback)
    }

    override fun getTrackingLogMessage(userAccountId: Int, function: String, callback: (List<TrackingData>) -> Unit) {
        trackingLocalDataSource.getTrackingData(userAccountId, function, callback)
    }

    override fun updateTrackingLogMessage(userAccountId: Int, trackingData: List<TrackingData>, callback: (List<TrackingData>) -> Unit) {
        trackingLocalDataSource.updateTrackingData(trackingData, callback)
    }

    override fun deleteTrackingLogMessage(trackingData: List<TrackingData>, callback: (Boolean) -> Unit) {
        trackingLocalDataSource.deleteTrackingData(trackingData, callback)
    }

    override fun getUnCountedTrackingMessages(userAccountId: Int, function: String, callback: (List<TrackingData>) -> Unit) {
        trackingLocalDataSource.getUnCountedTrackingData(userAccountId, function, callback)
    }

    companion object {
        @Volatile
        private var INSTANCE: TrackingRepository? = null

        @JvmStatic
        fun getInstance(
            trackingRemoteDataSource: TrackingRemoteDataSource,
            trackingLocalDataSource: TrackingLocalDataSource
        ): TrackingRepository {
            val instance = INSTANCE
            if (instance != null && instance.trackingRemoteDataSource === trackingRemoteDataSource &&
                instance.trackingLocalDataSource === trackingLocalDataSource) {
                return instance
            }
            synchronized(TrackingRepository::class.java) {
                return TrackingRepository(trackingRemoteDataSource, trackingLocalDataSource).also { INSTANCE = it }
            }
        }
    }
}
