/*
 * Call note read and written as JSON by Gson under the given keys, and passed between Android
 * components as a Parcelable.
 */
package th.co.velravo.rest.model.employee

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmployeeCallNote(
        @SerializedName("notificationMediaType")
        var notificationMediaType: String,
        @SerializedName("public")
        var public: Boolean = false,
        @SerializedName("sortNumber")
        var sortNumber: Int,
        @SerializedName("type")
        var type: String,
        @SerializedName("value")
        var value: String
) : Parcelable {
    /**
     * Parcelize writes only constructor fields, so this field and the three below it are lost when
     * the object is parcelled; they stay null if absent from the JSON.
     */
    @SerializedName("encryptionKey")
    var encryptionKey: String? = null

    @SerializedName("encryptionType")
    var encryptionType: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

}
