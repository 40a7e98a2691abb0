package th.co.velravo.rest.client.feedback.data.local

import th.co.velravo.rest.model.feedback.Concern

/**
 * Concerns can be read all together or filtered by a type string.
 */
interface IConcernDao {
    fun insert(concerns: List<Concern>)
    fun getConcerns(): List<Concern>
    fun getConcerns(type: String): List<Concern>
    fun deleteAll()
}
