/*
 * Gson model of CallStatistic's filter: a phone number list and an optional ByRange.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("byPhoneNumbers")
    var byPhoneNumbers: ArrayList<String> = arrayListOf(),
    @SerializedName("byRange")
    var byRange: ByRange? = ByRange()
)
