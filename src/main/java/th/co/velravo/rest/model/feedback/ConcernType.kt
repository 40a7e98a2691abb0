/*
 * Gson model of a concern: the JSON "type" field goes into name, and id may be null.
 */
package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

@Deprecated("use concern instead")
data class ConcernType(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("type")
    val name: String,

    @SerializedName("subConcerns")
    val subConcerns: List<SubConcern>? = null

)
