/*
 * Holds one context record mapped to and from JSON by Gson, with each property bound to the key
 * named in its @SerializedName annotation. It groups text details, links, form fields and
 * identifiers with a validity window. That window is made of date and time range objects, one flag
 * per weekday and a weekday string. Every property is a mutable var, so callers can change a
 * parsed record in place.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it to build an instance and keep the defaults for keys missing from the JSON. That gives
 * an empty formFieldList and fresh ValidFromDate, ValidFromTime, ValidToDate and ValidToTime
 * objects, while every other property stays null.
 */
data class Contexts(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("externalUrl")
    var externalUrl: String? = null,
    @SerializedName("externalUrlLabel")
    var externalUrlLabel: String? = null,
    @SerializedName("formFieldList")
    var formFieldList: List<FormFieldList> = listOf(),
    @SerializedName("forwardKunde")
    var forwardKunde: Int? = null,
    @SerializedName("forwardingInstruction")
    var forwardingInstruction: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("loginData")
    var loginData: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("phoneServiceId")
    var phoneServiceId: Int? = null,
    @SerializedName("sort")
    var sort: Int? = null,
    @SerializedName("templateId")
    var templateId: Int? = null,
    @SerializedName("useless")
    var useless: Boolean? = null,
    @SerializedName("userAccountId")
    var userAccountId: Int? = null,
    @SerializedName("validFriday")
    var validFriday: Boolean? = null,
    @SerializedName("validFromDate")
    var validFromDate: ValidFromDate? = ValidFromDate(),
    @SerializedName("validFromTime")
    var validFromTime: ValidFromTime? = ValidFromTime(),
    @SerializedName("validMonday")
    var validMonday: Boolean? = null,
    @SerializedName("validSaturday")
    var validSaturday: Boolean? = null,
    @SerializedName("validSunday")
    var validSunday: Boolean? = null,
    @SerializedName("validThursday")
    var validThursday: Boolean? = null,
    @SerializedName("validToDate")
    var validToDate: ValidToDate? = ValidToDate(),
    @SerializedName("validToTime")
    var validToTime: ValidToTime? = ValidToTime(),
    @SerializedName("validTuesday")
    var validTuesday: Boolean? = null,
    @SerializedName("validWednesday")
    var validWednesday: Boolean? = null,
    @SerializedName("validWeekdays")
    var validWeekdays: String? = null
)
