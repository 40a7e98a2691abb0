/*
 * Gson maps an ad's JSON attributes here, reading key class into adclasse.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class TargetAdvertisementAttr(
    @SerializedName("id")var id :String? = null,
    @SerializedName("class")var adclasse: String? = null
)
