/*
 * Deprecated holder of id, token and userAccountId, all strings bound to same-named JSON keys;
 * ProviderOAuthInfo replaces it.
 */
package th.co.velravo.rest.model.calendar

import com.google.gson.annotations.SerializedName

@Deprecated("use ProviderOAuthInfo instead")
data class StateToken(
    @SerializedName("id")
    var id: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("userAccountId")
    var userAccountId: String
)
