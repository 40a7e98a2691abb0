/*
 * Declares bulk insert, full read and clearing of stored message-to-secretary concerns.
 */
package th.co.velravo.rest.client.feedback.data

import th.co.velravo.rest.model.feedback.db.MessageToSecretaryConcern

interface IMessageToSecretaryConcernDao {
    fun insertAll(subConcerns: List<MessageToSecretaryConcern>)
    fun getAll(): List<MessageToSecretaryConcern>
    fun deleteAll()
}
