/*
 * Holds a message record that Gson fills from the JSON key matching each property, and every field
 * defaults to null.
 */
package th.co.velravo.rest.client.notification

import com.google.gson.annotations.SerializedName

data class FirebaseMessageDocument(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("userAccountId")
    var userAccountId: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("preview")
    var preview: String? = null
)
