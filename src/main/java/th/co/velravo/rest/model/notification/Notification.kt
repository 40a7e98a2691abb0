package th.co.velravo.rest.model.notification

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * The push registration of a user account's device (notification service), stored in
 * notifications.
 */
@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey(autoGenerate = true) @Exclude var id: Int = 0,
    @Exclude var userAccountId: Int = 0,
    @SerializedName("deviceToken") var deviceToken: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("validTill") var validTill: String? = null,
    @Exclude var didRegister: Boolean = false,
    @Exclude var deviceNotified: Boolean = false,
    @SerializedName("appDeviceId") var appDeviceId: String? = null
)
