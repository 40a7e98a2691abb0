/*
 * Defines how tracking records are saved, read, updated and deleted for a user account and a
 * function name. Two callback styles are used: callback interfaces that also have an onError path,
 * and plain lambdas that only receive a result.
 */
package th.co.velravo.rest.client.feedback.tracking.data

import th.co.velravo.rest.model.feedback.TrackingData

interface TrackingDataSource {

    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>?)
        fun onError(error: String?)
    }

    interface GetDataCallback<T> {
        fun onDataLoaded(result: T?)
        fun onError(error: String?)
    }

    /**
     * The local and remote callbacks are separate, and each defaults to null, so a caller can skip
     * either one.
     */
    fun trackingMessage(userAccountId: Int, trackingData: TrackingData, localCallback: GetDataCallback<Any>? = null, remoteCallback: GetDataCallback<Any>? = null)
    fun getTrackingMessages(userAccountId: Int, function: String, callback: LoadDataListCallback<TrackingData>)
    fun getTrackingLogMessage(userAccountId: Int, function: String, callback: (List<TrackingData>) -> Unit)
    fun updateTrackingLogMessage(userAccountId: Int, trackingData: List<TrackingData>, callback: (List<TrackingData>) -> Unit)
    fun deleteTrackingLogMessage(trackingData: List<TrackingData>, callback: (Boolean) -> Unit)
    /**
     * Like the log methods above, this reports only through a lambda, so it has no way to signal
     * an error.
     */
    fun getUnCountedTrackingMessages(userAccountId: Int, function: String, callback: (List<TrackingData>) -> Unit)
}
