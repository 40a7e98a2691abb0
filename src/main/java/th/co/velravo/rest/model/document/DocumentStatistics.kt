package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * Unread counts of one document folder of a user account, stored in document_statistics.
 */
@Entity(tableName = "document_statistics")
data class DocumentStatistics(
    @PrimaryKey(autoGenerate = true) @Exclude var id: Int = 0,
    @Exclude var userAccountId: Int = 0,
    @SerializedName("folderType") var folderType: String = "",
    @SerializedName("unreadCallnotes") var unreadCallnotes: Int = 0,
    @SerializedName("unreadFaxes") var unreadFaxes: Int = 0,
    @SerializedName("unreadVoicemails") var unreadVoicemails: Int = 0,
    @SerializedName("unreadEmails") var unreadEmails: Int = 0,
    @SerializedName("unreadTotal") var unreadTotal: Int = 0,
    @SerializedName("unreadAppointments") var unreadAppointments: Int = 0,
    @SerializedName("unreadChatnotes") var unreadChatnotes: Int = 0
)
