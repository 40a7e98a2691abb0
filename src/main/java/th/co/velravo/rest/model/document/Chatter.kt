package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The person a chat note was written with. Stored in call_history_chatter under the id of its
 * chat note (messageEntryId).
 */
@Entity(tableName = "call_history_chatter")
data class Chatter(
        @PrimaryKey(autoGenerate = true)
        @SerializedName("id") var id: Int = 0,
        @SerializedName("salutation") var salutation: String? = null,
        @SerializedName("firstname") var firstname: String? = null,
        @SerializedName("lastname") var lastname: String? = null,
        @SerializedName("company") var company: String? = null,
        @SerializedName("vip") var vip: Boolean = false,
        @SerializedName("email") var email: String? = null,
        @SerializedName("phone") var phone: String? = null,
        var messageEntryId: String = ""
)
