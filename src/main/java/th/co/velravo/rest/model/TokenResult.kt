/*
 * Gson model of token details; snake_case keys user_name and client_id map to camelCase
 * properties, and only subBrand may be null.
 */
package th.co.velravo.rest.model

import com.google.gson.annotations.SerializedName

data class TokenResult(
    @SerializedName("user_name") val username: String,
    @SerializedName("active") val active: String,
    @SerializedName("details") var details: Details,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("exp") val exp: String,
    @SerializedName("subBrand") val subBrand: String?
)
