package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unread counts of one folder of an account's mailbox, as the statistics endpoint returns them.
 * Stored in document_statistics, one row per account and folder type.
 */
@Entity(tableName = "document_statistics")
data class DocumentStatistics(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var userAccountId: Int = 0,
        var folderType: String = "",
        var unreadCallnotes: Int = 0,
        var unreadFaxes: Int = 0,
        var unreadVoicemails: Int = 0,
        var unreadEmails: Int = 0,
        var unreadTotal: Int = 0,
        var unreadAppointments: Int = 0,
        var unreadChatnotes: Int = 0
)
