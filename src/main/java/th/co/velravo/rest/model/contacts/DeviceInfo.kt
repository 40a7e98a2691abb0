/*
 * Holds a device's type, identifier and model, all optional and null by default.
 */
package th.co.velravo.rest.model.contacts

data class DeviceInfo(
    /**
     * deviceType
     */
    var deviceType: String? = null,
    /**
     * deviceId
     */
    var deviceId: String? = null,
    /**
     * deviceModel
     */
    var deviceModel: String? = null
)
