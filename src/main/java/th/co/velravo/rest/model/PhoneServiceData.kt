/*
 * Gson model pairing a phone service id with a brand id and a Long contract id.
 */
package th.co.velravo.rest.model

import com.google.gson.annotations.SerializedName

data class PhoneServiceData(
    @SerializedName("phoneServiceId") val phoneServiceId: Int,
    @SerializedName("brandId") val brandId: Int,
    @SerializedName("contractId") var contractId: Long
)
