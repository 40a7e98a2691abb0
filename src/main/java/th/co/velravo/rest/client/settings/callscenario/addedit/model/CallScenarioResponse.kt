/*
 * Holds one call scenario in the shape the server's JSON uses: each field is bound to its JSON key
 * by Gson's SerializedName, and the whole object can travel between Android components as a
 * Parcelable.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the primary constructor, so every
 * property below is carried whenever the object is written to a Parcel. Because every parameter
 * has a default, Kotlin also emits a no-argument constructor, which Gson can use. A key missing
 * from the JSON then keeps its default: null for most fields, or an empty list for formFieldList.
 */
@Parcelize
data class CallScenarioResponse (
	@SerializedName("id") var id: Int? = null,
	@SerializedName("templateId") var templateId: String? = null,
	@SerializedName("phoneServiceId") var phoneServiceId: Int? = null,
	@SerializedName("userAccountId") var userAccountId: Int? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("forwardingInstruction") var forwardingInstruction: String? = null,
	@SerializedName("message") var message: String? = null,
	@SerializedName("description") var description: String? = null,
	@SerializedName("info") var info: String? = null,
	@SerializedName("sort") var sort: Int? = null,
	@SerializedName("externalUrl") var externalUrl: String? = null,
	@SerializedName("externalUrlLabel") var externalUrlLabel: String? = null,
	@SerializedName("loginData") var loginData: String? = null,
	@SerializedName("password") var password: String? = null,
	@SerializedName("validFromDate") var validFromDate: String? = null,
	@SerializedName("validFromTime") var validFromTime: String? = null,
	@SerializedName("validToDate") var validToDate: String? = null,
	@SerializedName("validToTime") var validToTime: String? = null,
	@SerializedName("validMonday") var validMonday: Boolean? = null,
	@SerializedName("validTuesday") var validTuesday: Boolean? = null,
	@SerializedName("validWednesday") var validWednesday: Boolean? = null,
	@SerializedName("validThursday") var validThursday: Boolean? = null,
	@SerializedName("validFriday") var validFriday: Boolean? = null,
	@SerializedName("validSaturday") var validSaturday: Boolean? = null,
	@SerializedName("validSunday") var validSunday: Boolean? = null,
	@SerializedName("formFieldList") var formFieldList: List<String> = listOf(),
	@SerializedName("validWeekdays") var validWeekdays: String? = null,
	@SerializedName("useless") var useless: Boolean? = null
) : Parcelable
