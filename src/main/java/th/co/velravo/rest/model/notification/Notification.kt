package th.co.velravo.rest.model.notification

import androidx.room.Entity
import androidx.room.PrimaryKey
import th.co.velravo.rest.core.Exclude

/**
 * Push registration of one account on this device (table notifications). The server answers the
 * encryption request with the key and its validity; the other fields are kept on the device.
 */
@Entity(tableName = "notifications")
data class Notification @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true)
    @field:Exclude
    var id: Int = 0
) {

    @Exclude
    var userAccountId: Int = 0

    @Exclude
    var deviceToken: String? = null

    /**
     * Base64 AES key the push messages of this account are encrypted with.
     */
    var key: String? = null

    var validTill: String? = null

    @Exclude
    var didRegister: Boolean = false

    @Exclude
    var deviceNotified: Boolean = false

    @Exclude
    var appDeviceId: String? = null
}
