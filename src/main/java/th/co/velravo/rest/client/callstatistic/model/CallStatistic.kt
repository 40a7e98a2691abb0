/*
 * Root Gson model of a call statistics response: call counts grouped three ways, minutes by date,
 * and the filter.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use.
 */
data class CallStatistic(
    @SerializedName("callsByContactPersons")
    var callsByContactPersons: List<CallsByContactPersons> = listOf(),
    @SerializedName("callsByDate")
    var callsByDate: List<CallsByDate> = listOf(),
    @SerializedName("callsByTopCallScenarios")
    var callsByTopCallScenarios: List<CallsByTopCallScenarios> = listOf(),
    @SerializedName("filter")
    var filter: Filter? = Filter(),
    @SerializedName("minutesByDate")
    var minutesByDate: List<MinutesByDate> = listOf()
)
