/*
 * Gson model of one minutes-by-date entry: a name and its Series list.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class MinutesByDate(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("series")
    var series: ArrayList<Series> = arrayListOf()
)
