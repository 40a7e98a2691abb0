package th.co.velravo.rest.client.document.data

import th.co.velravo.rest.model.document.DocumentStatistics

interface IDocumentStatisticsDao {
    /**
     * Looked up by the same account and folder type pair that saveDocumentStatistic receives. The
     * result is nullable.
     */
    fun getDocumentStatistics(userAccountId: Int, folderType: String): DocumentStatistics?

    fun insert(documentStatistics: DocumentStatistics?): Long

    fun delete(userAccountId: Int)

    fun delete(userAccountId: Int, folderType: String)

    fun delete(documentStatistics: DocumentStatistics?)

    fun update(documentStatistics: DocumentStatistics?)

}
