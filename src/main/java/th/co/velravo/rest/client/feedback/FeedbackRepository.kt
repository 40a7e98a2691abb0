/*
 * Sends feedback operations either to the backend or to device storage. getConcerns with isRemote
 * true fetches concerns for the account from the backend, saves them, and answers with the list
 * that the save step hands back; with isRemote false it reads stored concerns by type only. The
 * secretary and app shortcuts read storage with fixed type constants and never contact the
 * backend. Sending feedback and loading service information always go to the backend. Like the
 * documents repository, the companion keeps one shared instance and returns it whatever sources
 * are passed later.
 */
package th.co.velravo.rest.client.feedback

import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.feedback.data.local.FeedbackLocalDataSource
import th.co.velravo.rest.client.feedback.data.remote.FeedbackRemoteDataSource
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.feedback.ServiceInformation

/**
 * Concrete implementation to load feedback from the data sources into a cache.
 */
class FeedbackRepository private constructor(private val feedbackRemoteDataSource: FeedbackRemoteDataSource, private val feedbackLocalDataSource: FeedbackLocalDataSource) : IFeedbackRepository {

    override fun getConcerns(userAccountId: Int, concernType: String, isRemote: Boolean, callback: FeedbackDataSource.LoadDataListCallback<Concern?>) {
        if (isRemote) {
            feedbackRemoteDataSource.getConcerns(userAccountId, concernType, object : FeedbackDataSource.LoadDataListCallback<Concern?> {
                override fun onDataListLoaded(result: List<Concern?>) {
                    // The caller receives the list that saveConcerns passes back, not the remote
                    // list itself, and remote errors skip the save entirely.
                    feedbackLocalDataSource.saveConcerns(result as List<Concern>?) {
                        callback.onDataListLoaded(it)
                    }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }

            })
        } else {
            // The stored lookup filters by concernType alone; userAccountId plays no part on this
            // path.
            feedbackLocalDataSource.getConcerns(concernType) {
                callback.onDataListLoaded(it)
            }
        }
    }

    override fun sendFeedback(userAccountId: Int, feedback: FeedbackRequest, attachments: List<Any?>?, callback: FeedbackDataSource.GetDataCallback<Boolean?>) {
        // The caller's callback is handed through unchanged, so success and error come straight
        // from the remote source, and nothing is stored.
        feedbackRemoteDataSource.sendFeedback(userAccountId, feedback, attachments, callback)
    }

    override fun getSecretaryConcerns(callback: (List<Concern?>)-> Unit) {
        // No error path exists here because the lambda receives only a list.
        feedbackLocalDataSource.getConcerns(SECRETARY_CONCERN_TYPE) {
            callback(it)
        }
    }

    override fun getAppConcerns(callback: (List<Concern?>)-> Unit) {
        feedbackLocalDataSource.getConcerns(APP_CONCERN_TYPE) {
            callback(it)
        }
    }

    override fun getServiceInformation(userAccountId: Int, brandId: Int, callback: FeedbackDataSource.GetDataCallback<ServiceInformation?>) {
        // The brand id is sent as a string, and the wrapper adapts a callback of non-null
        // ServiceInformation to the caller's nullable one, because the generic callback type is
        // invariant and the two are not interchangeable.
        feedbackRemoteDataSource.getServiceInformation(userAccountId, brandId.toString(), object : FeedbackDataSource.GetDataCallback<ServiceInformation> {
            override fun onDataLoaded(result: ServiceInformation) {
                callback.onDataLoaded(result)
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }

        })
    }

    companion object {
        private var INSTANCE: FeedbackRepository? = null

        /**
         * Returns the single instance of this class, creating it if necessary.
         *
         * @param feedbackRemoteDataSource  the backend data source
         * @param feedbackLocalDataSource  the device storage data source
         * @return the [FeedbackRepository] instance
         */
        @JvmStatic
        fun getInstance(feedbackRemoteDataSource: FeedbackRemoteDataSource, feedbackLocalDataSource: FeedbackLocalDataSource): FeedbackRepository {
            // Later calls return the existing instance and ignore the sources passed in, until
            // destroyInstance resets it.
            return INSTANCE ?: FeedbackRepository(feedbackRemoteDataSource, feedbackLocalDataSource)
                    .apply {
                        INSTANCE= this}
        }

        @JvmStatic
fun destroyInstance() {
            INSTANCE= null}

        /**
         * These type keys select which stored concerns getAppConcerns and getSecretaryConcerns
         * return.
         */
        const val APP_CONCERN_TYPE: String= "APP"
        const val SECRETARY_CONCERN_TYPE: String= "SECRETARY"
    }
}
