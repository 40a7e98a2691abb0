/*
 * Gson-mapped pairing of a Field with a nullable flag marking it mandatory.
 */
package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

data class Fields(
        @SerializedName("field") var field: Field? = null,
        @SerializedName("isMandatory") var isMandatory: Boolean? = null
)
