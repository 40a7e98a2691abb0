/*
 * Declares bulk insert, full read and clearing of stored app-feedback concerns.
 */
package th.co.velravo.rest.client.feedback.data

import th.co.velravo.rest.model.feedback.db.AppFeedbackConcern

interface IAppFeedbackConcernDao {
    fun insertAll(subConcerns: List<AppFeedbackConcern>)
    fun getAll(): List<AppFeedbackConcern>
    fun deleteAll()
}
