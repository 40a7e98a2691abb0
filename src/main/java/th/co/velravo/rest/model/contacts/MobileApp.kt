/*
 * Describes an app installed on a device, stored by Room in address_book_mobile_apps and mapped
 * from JSON by Gson.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * Only objectId and id are constructor properties, so the data class equals, hashCode and copy
 * ignore appName, appVersion and deviceId.
 */
@Entity(tableName = "address_book_mobile_apps")
data class MobileApp(

    /**
     * ID
     */
    @PrimaryKey(autoGenerate = true)
    @Exclude
    var objectId: Int = 0,

    /**
     * mobileAppId
     */
    @SerializedName("id")
    var id: Int? = null,

    ) {
    /**
     * App name
     */
    @SerializedName("appName")
    var appName: String? = null

    /**
     * App version
     */
    @SerializedName("appVersion")
    var appVersion: String? = null

    /**
     * Device ID
     */
    @Exclude
    var deviceId: Int? = null
}
