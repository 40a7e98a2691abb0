/*
 * Describes a contact's device both as a Room row in address_book_devices and as a Gson-mapped
 * JSON object, with storage keys and JSON keys kept apart.
 */
package th.co.velravo.rest.model.contacts

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "address_book_devices")
data class Device @JvmOverloads constructor(

    /**
     * ID
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @Exclude
    var objectId: Int = 0,

    /**
     * Device ID
     */
    @SerializedName("id")
    var deviceId: String = "",

    /**
     * ID of parent [AddressBookEntry]
     */
    @Exclude
    var addressBookEntrySourceId: Int? = null,

    /**
     * Model
     */
    @SerializedName("model")
    var model: String? = null,

    /**
     * Name
     */
    @SerializedName("name")
    var name: String? = null,

    /**
     * OperatingSystem
     */
    @SerializedName("operatingSystem")
    var operatingSystem: String? = null,

    /**
     * Browser
     */
    @SerializedName("browser")
    var browser: String? = null,

    /**
     * browserVersion
     */
    @SerializedName("browserVersion")
    var browserVersion: String? = null,

    /**
     * osVersion
     */
    @SerializedName("osVersion")
    var osVersion: String? = null,

    ) {
    /**
     * mobileApps
     */
    @Ignore
    var mobileApps: List<MobileApp>? = null
}
