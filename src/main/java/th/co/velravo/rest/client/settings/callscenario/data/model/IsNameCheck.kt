/*
 * Gson response holding a status code and result text, both defaulting to empty strings.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

data class IsNameCheck(
    @SerializedName("statusCode")
    val statusCode:String?= "",
    @SerializedName("result")
    val result:String?= ""
)
