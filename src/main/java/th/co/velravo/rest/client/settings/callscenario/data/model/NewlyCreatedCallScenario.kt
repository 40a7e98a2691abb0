/*
 * Holds the data for a call scenario as a mutable data class. Each property is tied to a fixed
 * JSON key by @SerializedName, so Kotlin property names can change without altering the JSON
 * format. Every property is nullable.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so an instance can be created empty and filled in
 * through its setters. The seven per-day flags start as true and all other fields start as null.
 * With Gson's default settings, fields that are still null are left out of the serialized JSON.
 */
data class NewlyCreatedCallScenario (
    @SerializedName("description") var description: String? = null,
    @SerializedName("externalUrl") var externalUrl: String? = null,
    @SerializedName("externalUrlLabel") var externalUrlLabel: String? = null,
    @SerializedName("forwardingInstruction") var forwardingInstruction: String? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("loginData") var loginData: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("phoneServiceId") var phoneServiceId: Int? = null,
    @SerializedName("sort") var sort: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("userAccountId") var userAccountId: Int? = null,
    @SerializedName("validFriday") var validFriday: Boolean? = true,
    @SerializedName("validMonday") var validMonday: Boolean? = true,
    @SerializedName("validSaturday") var validSaturday: Boolean? = true,
    @SerializedName("validSunday") var validSunday: Boolean? = true,
    @SerializedName("validThursday") var validThursday: Boolean? = true,
    @SerializedName("validTuesday") var validTuesday: Boolean? = true,
    @SerializedName("validWednesday") var validWednesday: Boolean? = true,
    @SerializedName("validWeekdays") var validWeekdays: String? = null,
    @SerializedName("validFromDate") var validFromDate: String? = null,
    @SerializedName("validToDate") var validToDate: String? = null,
    @SerializedName("validFromTime") var validFromTime: String? = null,
    @SerializedName("validToTime") var validToTime: String? = null
)
