package th.co.velravo.rest.client.settings.callscenario.fields.model

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario

/**
 * The body of a new form field (POST formfields): the field as the form fills it, copied from a
 * FormFieldList by Gson, with the account it belongs to.
 */
data class FormFieldsRequest(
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
    @SerializedName("contexts")
    var contexts: List<CallScenario> = listOf()
)
