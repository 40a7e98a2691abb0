/*
 * Gson model of the from/until pair that Filter.byRange holds, both nullable.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class ByRange(
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("until")
    var until: String? = null
)
