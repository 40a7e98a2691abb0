package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * An attachment of a call history document, stored in call_history_attachment under the
 * document's message entry id.
 */
@Entity(tableName = "call_history_attachment")
data class Attachment(
    @PrimaryKey @SerializedName("id") var id: String,
    @SerializedName("file") var file: FileMetaData? = null,
    @SerializedName("_links") var link: Link? = null,
    @SerializedName("sort") var sort: Int? = null,
    @SerializedName("created") var created: String? = null,
    var messageEntryId: String = ""
)
