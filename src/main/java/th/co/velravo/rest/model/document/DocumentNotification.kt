package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * A notification of new documents of one type (type) sent to one reachability. Stored in
 * document_notifications without the reachability itself, which comes only from the server.
 */
@Entity(tableName = "document_notifications")
class DocumentNotification(
    @PrimaryKey
    @SerializedName("notificationId")
    var notificationId: Int? = null
) {

    @SerializedName("reachabilityId")
    var reachabilityId: Int? = null

    @SerializedName("phoneServiceId")
    var phoneServiceId: Int? = null

    var type: DocumentNotificationType = DocumentNotificationType.CALLNOTES

    @Ignore
    @SerializedName("reachability")
    var reachability: Reachability? = null
}
