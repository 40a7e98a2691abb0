package th.co.velravo.rest.model.contacts

import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * Only objectId and id take part in equals, hashCode and copy; appName, appVersion and deviceId
 * are body properties.
 */
data class MobileApp(

    /**
     * ID
     */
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
