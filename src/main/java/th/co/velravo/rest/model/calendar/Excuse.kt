package th.co.velravo.rest.model.calendar

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

data class Excuse(
    @Exclude
    var id: Int = 0,
    @Exclude
    var phoneServiceId: Int = 0,
    @SerializedName("excuse")
    var excuse: String? = null,
    @SerializedName("lastUsed")
    var lastUsed: String? = null,
    @SerializedName("usageCount")
    var usageCount: Int = 0
)
