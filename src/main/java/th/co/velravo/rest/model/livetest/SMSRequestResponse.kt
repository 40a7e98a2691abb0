/*
 * Gson-mapped response with a document id and body, both null when absent.
 */
package th.co.velravo.rest.model.livetest

import com.google.gson.annotations.SerializedName

class SMSRequestResponse(
        @SerializedName("documentId") val documentId: Int? = null,
        @SerializedName("body") val body: String? = null
)
