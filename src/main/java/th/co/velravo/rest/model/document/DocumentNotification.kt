package th.co.velravo.rest.model.document

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * A notification of new documents of one type sent to a reachability, stored in
 * document_notifications.
 */
@Entity(tableName = "document_notifications")
data class DocumentNotification(
    @PrimaryKey @SerializedName("id") var notificationId: Int? = null,
    @SerializedName("reachabilityId") var reachabilityId: Int? = null,
    @SerializedName("phoneServiceId") var phoneServiceId: Int? = null,
    @SerializedName("type") var type: DocumentNotificationType = DocumentNotificationType.CALLNOTES
) {
    @Ignore
    @SerializedName("reachability")
    var reachability: Reachability? = null
}
