package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

/**
 * A form field of a sub-concern (table field); concernId is the sub-concern it belongs to.
 */
data class Field @JvmOverloads constructor(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("isMandatory") var isMandatory: Boolean? = null,
    @SerializedName("concernId") var concernId: Int? = null
)
