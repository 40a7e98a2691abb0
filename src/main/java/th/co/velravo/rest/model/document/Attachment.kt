package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A file attached to a document. Stored in call_history_attachment under the id of the document
 * it belongs to (messageEntryId); file and link are kept as JSON text.
 */
@Entity(tableName = "call_history_attachment")
data class Attachment(
        @PrimaryKey
        @SerializedName("id") var id: String = "",
        @SerializedName("file") var file: FileMetaData? = null,
        @SerializedName("_links") var link: Link? = null,
        @SerializedName("sort") var sort: Int? = null,
        @SerializedName("created") var created: String? = null,
        var messageEntryId: String = ""
)
