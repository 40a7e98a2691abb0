/*
 * Answers unread-document counts, either from device storage alone or after refreshing the stored
 * statistics from the backend. A remote request fetches statistics, saves them locally, then calls
 * this method again with isRemote false, so a successful refresh is answered from the local copy.
 * Remote errors go to the caller unchanged, and nothing is saved. The companion keeps one shared
 * instance until destroyInstance clears it.
 */
package th.co.velravo.rest.client.document

import th.co.velravo.rest.client.document.data.DocumentsDataSource
import th.co.velravo.rest.client.document.data.local.DocumentsLocalDataSource
import th.co.velravo.rest.client.document.data.remote.DocumentsRemoteDataSource
import th.co.velravo.rest.model.document.DocumentStatistics

class DocumentsRepository private constructor(private val documentsRemoteDataSource: DocumentsRemoteDataSource,
                                              private val documentsLocalDataSource: DocumentsLocalDataSource) : DocumentsDataSource {

    override fun getUnreadDocumentSize(userAccountId: Int, phoneServiceId: Int, folderType: String, isRemote: Boolean, callback: DocumentsDataSource.GetDataCallback<Int>) {
        if (isRemote) {
            documentsRemoteDataSource.getDocumentStatistics(userAccountId, phoneServiceId, folderType, object : DocumentsDataSource.GetDataCallback<DocumentStatistics> {
                override fun onDataLoaded(result: DocumentStatistics) {
                    // Store the fresh statistics, then answer from the local copy
                    documentsLocalDataSource.saveDocumentStatistic(userAccountId, folderType, result) {
                        // The recursive call ends here because the local branch never recurses;
                        // for example, a remote call for folder "INBOX" saves the statistics, then
                        // reads the unread count for "INBOX" from storage.
                        getUnreadDocumentSize(userAccountId, phoneServiceId, folderType, false, callback)
                    }
                }

                // On failure neither the local copy nor the stored count is used, so the caller
                // gets only the error.
                override fun onError(error: String?) {
                    callback.onError(error)
                }

            })
        } else {
            documentsLocalDataSource.getUnreadDocumentSize(userAccountId, folderType) {
                callback.onDataLoaded(it)
            }
        }
    }

    companion object {
        private var INSTANCE: DocumentsRepository? = null

        /**
         * Returns the single instance of this class, creating it if necessary.
         *
         * @param documentsRemoteDataSource  the backend data source
         * @param documentsLocalDataSource  the device storage data source
         * @return the [DocumentsRepository] instance
         */
        @JvmStatic
        fun getInstance(documentsRemoteDataSource: DocumentsRemoteDataSource, documentsLocalDataSource: DocumentsLocalDataSource): DocumentsRepository {
            // Once an instance exists, later calls return it and ignore the data sources passed
            // in; destroyInstance must run first for new sources to take effect.
            return INSTANCE ?: DocumentsRepository(documentsRemoteDataSource, documentsLocalDataSource)
                    .apply {
                        INSTANCE= this}
        }

        @JvmStatic
fun destroyInstance() {
            INSTANCE= null}
    }
}
