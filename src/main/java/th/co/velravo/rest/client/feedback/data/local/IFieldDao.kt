package th.co.velravo.rest.client.feedback.data.local

import th.co.velravo.rest.model.feedback.Field

/**
 * Fields can be read all together or by their concern id.
 */
interface IFieldDao {
    fun insert(fields: List<Field>)
    fun getFields(): List<Field>
    fun getFields(concernId: Int): List<Field>
    fun deleteAll()
}
