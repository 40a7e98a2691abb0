package th.co.velravo.rest.client.contact.data

import androidx.room.PrimaryKey
import androidx.room.Entity

@Entity(tableName = "contact_references")
data class ContactReference @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var contactId: String = "",
    var userAccountId: Int = 0,
    var version: Int = 0,
    var vip: Int = 0
) {
    /**
     * True only when vip is exactly 1; 0, 2 or any other value reads as false.
     */
    val isVip: Boolean
        get() = vip == 1
}
