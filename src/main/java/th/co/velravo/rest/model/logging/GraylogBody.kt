/*
 * Holds one log message as immutable values that Gson writes under the given JSON keys, using
 * snake_case for both message fields.
 */
package th.co.velravo.rest.model.logging

import com.google.gson.annotations.SerializedName

data class GraylogBody(
        @SerializedName("version") val version: String,
        @SerializedName("host") val host: String,
        @SerializedName("level") val level: Int,
        @SerializedName("short_message") val shortMessage: String,
        @SerializedName("full_message") val fullMessage: String
)
