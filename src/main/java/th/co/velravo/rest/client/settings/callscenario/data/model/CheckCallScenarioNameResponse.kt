/*
 * Gson target holding a status code and a result string, each null when its key is absent.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

data class CheckCallScenarioNameResponse(
    @SerializedName("statusCode") var statusCode: Int?=null,
    @SerializedName("result") var result: String?=null
)
