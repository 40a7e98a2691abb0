/*
 * Gson-mapped request body for sending an SMS; every field is optional and defaults to null.
 */
package th.co.velravo.rest.model.livetest

import com.google.gson.annotations.SerializedName

data class SMSRequestBody(
        @SerializedName("userAccountId") var userAccountId: Int? = null,
        @SerializedName("body") var body: String?= null,
        @SerializedName("to") var to: String?= null,
        @SerializedName("sender") var sender: String?= null

)
