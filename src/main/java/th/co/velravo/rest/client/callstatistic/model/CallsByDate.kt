/*
 * Gson model of one date entry: a name plus its Series list.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class CallsByDate(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("series")
    var series: ArrayList<Series> = arrayListOf()
)
