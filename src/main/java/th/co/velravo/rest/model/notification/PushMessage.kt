/*
 * Room entity for table push_message, storing a push message's status, modification date and
 * related ids.
 */
package th.co.velravo.rest.model.notification

import androidx.room.PrimaryKey
import androidx.room.Entity
import th.co.velravo.rest.core.Exclude

/**
 * Only id is a constructor property, so data-class equality uses id alone; a null id lets Room
 * generate the key on insert.
 */
@Entity(tableName = "push_message")
data class PushMessage(
    @PrimaryKey(autoGenerate = true)
    @Exclude
    var id: Int? = null) {

    var status: String? = null

    var modificationDate: String? = null

    @Exclude
    var userAccountId: Int = 0

    @Exclude
    var documentId: String? = null

    @Exclude
    var pushMessageId: String? = null

    companion object {
        const val PUSH_MESSAGE_STATUS_RECEIVED = "RECEIVED"
        const val PUSH_MESSAGE_STATUS_ERROR = "ERROR"
    }
}
