/*
 * Gson model pairing a call scenario name with its call count value.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class CallsByTopCallScenarios(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: Int? = null
)
