/*
 * Holds a mutable request body that Gson maps to and from JSON, with each property bound by
 * @SerializedName to a key spelled exactly like the property. Nothing here validates or converts
 * values: dates and times stay as raw strings, and each weekday's validity is its own nullable
 * flag.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except formFieldList defaults to null, so a caller can set only the fields it
 * needs; with Gson's default settings, null properties are left out of the JSON. formFieldList
 * defaults to an empty list, so an unset list is written as [] rather than omitted.
 */
data class UpdatedCallScenarioRequest(
    @SerializedName("description") var description: String? = null,
    @SerializedName("externalUrl") var externalUrl: String? = null,
    @SerializedName("externalUrlLabel") var externalUrlLabel: String? = null,
    @SerializedName("formFieldList") var formFieldList: List<FormFieldList> = listOf(),
    @SerializedName("forwardingInstruction") var forwardingInstruction: String? = null,
    @SerializedName("forwardKunde") var forwardKunde: Int? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("loginData") var loginData: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("phoneServiceId") var phoneServiceId: Int? = null,
    @SerializedName("sort") var sort: Int? = null,
    @SerializedName("userAccountId") var userAccountId: Int? = null,
    @SerializedName("validFriday") var validFriday: Boolean? = null,
    @SerializedName("validFromDate") var validFromDate: String? = null,
    @SerializedName("validFromTime") var validFromTime: String? = null,
    @SerializedName("validMonday") var validMonday: Boolean? = null,
    @SerializedName("validSaturday") var validSaturday: Boolean? = null,
    @SerializedName("validSunday") var validSunday: Boolean? = null,
    @SerializedName("validThursday") var validThursday: Boolean? = null,
    @SerializedName("validToDate") var validToDate: String? = null,
    @SerializedName("validToTime") var validToTime: String? = null,
    @SerializedName("validTuesday") var validTuesday: Boolean? = null,
    @SerializedName("validWednesday") var validWednesday: Boolean? = null
)
