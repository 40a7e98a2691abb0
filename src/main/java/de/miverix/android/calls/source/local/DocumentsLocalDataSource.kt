package de.miverix.android.calls.source.local

import th.co.velravo.rest.client.utils.AppExecutors

/**
 * Local side of the call-history repository. The documents themselves are kept in the legacy
 * MessageEntry table by CallNoteManager, so nothing is read or written through this source yet.
 */
class DocumentsLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val documentDao: IDocumentDao
) {

    companion object {
        @Volatile
        private var INSTANCE: DocumentsLocalDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, documentDao: IDocumentDao): DocumentsLocalDataSource {
            return INSTANCE ?: synchronized(DocumentsLocalDataSource::class.java) {
                INSTANCE ?: DocumentsLocalDataSource(appExecutors, documentDao).also { INSTANCE = it }
            }
        }
    }
}
