/*
 * Gson model of a token response whose snake_case keys match OAuth 2.0 token fields.
 */
package th.co.velravo.rest.model

import com.google.gson.annotations.SerializedName

data class AccessToken(
    val scope : String,
    @SerializedName("token_type") val tokenType : String,
    @SerializedName("expires_in") var expiresIn : Long,
    @SerializedName("refresh_token") val refreshToken : String,
    @SerializedName("access_token") val accessToken : String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; only Gson
     * reflection can set it.
     */
    @SerializedName("app_device_id")
    var appDeviceId : String? = null
        private set
}
