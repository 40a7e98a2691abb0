package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

/**
 * Declared in the body, so equals, hashCode, toString and copy ignore subConcerns.
 */
data class Concern @JvmOverloads constructor(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("type") var type: String = "",
    @SerializedName("sort") var sort: Int = 0
) {
    companion object {
        const val SECRETARY_KEY = 5
        const val APP_KEY = 46
    }

    @SerializedName("subConcerns")
    var subConcerns: List<SubConcern>? = null
}
