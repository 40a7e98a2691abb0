/*
 * Carries a call scenario as a JSON body: Gson reads and writes each property through the backing
 * field named by its SerializedName, so renaming a Kotlin property leaves the wire key unchanged.
 * Every value is nullable and starts as null, except the form field list, which starts empty.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use when reading JSON, so keys absent from the input keep these defaults. The
 * date, time and weekday fields are plain strings and booleans with no format check here.
 */
data class CallScenarioRequest(

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("externalUrl")
	var externalUrl: String? = null,

	@field:SerializedName("externalUrlLabel")
	var externalUrlLabel: String? = null,

	@field:SerializedName("forwardingInstruction")
	var forwardingInstruction: String? = null,

	@field:SerializedName("info")
	var info: String? = null,

	@field:SerializedName("loginData")
	var loginData: String? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("password")
	var password: String? = null,

	@field:SerializedName("phoneServiceId")
	var phoneServiceId: Int? = null,

	@field:SerializedName("sort")
	var sort: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("userAccountId")
	var userAccountId: Int? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("validFromDate")
	var validFromDate: String? = null,

	@field:SerializedName("validToDate")
	var validToDate: String? = null,

	@field:SerializedName("validFromTime")
	var validFromTime: String? = null,

	@field:SerializedName("validToTime")
	var validToTime: String? = null,

	@field:SerializedName("validSaturday")
	var validSaturday: Boolean? = null,

	@field:SerializedName("validSunday")
	var validSunday: Boolean? = null,

	@field:SerializedName("validMonday")
	var validMonday: Boolean? = null,

	@field:SerializedName("validTuesday")
	var validTuesday: Boolean? = null,

	@field:SerializedName("validWednesday")
	var validWednesday: Boolean? = null,

	@field:SerializedName("validThursday")
	var validThursday: Boolean? = null,

	@field:SerializedName("validFriday")
	var validFriday: Boolean? = null,

	@field:SerializedName("formFieldList")
	var formFieldList: List<FormFieldList> = emptyList()
)
