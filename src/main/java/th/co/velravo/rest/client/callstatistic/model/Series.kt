/*
 * Gson model of one name/value point inside a date entry's series list.
 */
package th.co.velravo.rest.client.callstatistic.model

import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: Int? = null
)
