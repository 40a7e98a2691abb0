package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

/**
 * Represents field customization for Standard template
 */
data class StandardConfiguration(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("customerID")
    var customerID: Int? = null,
    @SerializedName("salutationMandatory")
    var salutationMandatory: Boolean? = null,
    @SerializedName("firstnameMandatory")
    var firstnameMandatory: Boolean? = null,
    @SerializedName("lastnameMandatory")
    var lastnameMandatory: Boolean? = null,
    @SerializedName("companyMandatory")
    var companyMandatory: Boolean? = null,
    @SerializedName("contactMandatory")
    var contactMandatory: Boolean? = null
)
