package th.co.velravo.rest.client.feedback.data.local

import th.co.velravo.rest.model.feedback.SubConcern

/**
 * Sub-concerns can be inserted singly or in bulk, and read by parent id.
 */
interface ISubConcernDao {
    fun insert(concerns: List<SubConcern>)
    fun insert(concern: SubConcern)
    fun getSubConcerns(): List<SubConcern>
    fun getSubConcerns(parentId: Int): List<SubConcern>
    fun deleteAll()
}
