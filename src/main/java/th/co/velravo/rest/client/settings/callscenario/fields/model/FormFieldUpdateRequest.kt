/*
 * Holds one form field's settings as a request body for Gson, with each property written under the
 * key in its SerializedName annotation.
 */
package th.co.velravo.rest.client.settings.callscenario.fields.model

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

/**
 * Every property except contexts defaults to null, and Gson by default leaves null properties out
 * of the JSON, so unset values are not sent. contexts defaults to an empty list, which is sent as
 * an empty array. minLength and maxLength are carried as strings, not numbers.
 */
data class FormFieldUpdateRequest(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("userAccountId")
    var userAccountId: Int? = null,

    @SerializedName("sort")
    var sort: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("abDetailType")
    var abDetailType: String? = null,

    @SerializedName("format")
    var format: String? = null,

    @SerializedName("minLength")
    var minLength: String? = null,

    @SerializedName("maxLength")
    var maxLength: String? = null,

    @SerializedName("mandatory")
    var mandatory: Boolean? = null,

    @SerializedName("scope")
    var scope: String? = null,

    @SerializedName("overwriteCallreason")
    var overwriteCallreason: Boolean? = null,

    @SerializedName("contexts")
    var contexts: List<CallScenario> = listOf()

)
