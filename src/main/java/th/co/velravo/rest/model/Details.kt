/*
 * Gson model of account details: identifiers, login name, language id and phone service entries.
 * The JSON keys match the property names.
 */
package th.co.velravo.rest.model

import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("ravId") val ravId: String,
    @SerializedName("userAccountId") val userAccountId: Int,
    @SerializedName("languageId") var languageId : Long,
    @SerializedName("login") val login : String,
    @SerializedName("phoneServiceData") val phoneServiceData: List<PhoneServiceData>,
)
