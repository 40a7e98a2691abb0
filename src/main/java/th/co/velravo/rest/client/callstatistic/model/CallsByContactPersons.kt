/*
 * Gson model pairing a contact person's name with a call count value.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class CallsByContactPersons(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: Int? = null
)
