package th.co.velravo.rest.model.notification

/**
 * Body of the device registration (PUT notification/v1/device/{deviceToken}): the phone service
 * whose documents are pushed to this device and the device that receives them.
 */
data class DeviceData(
    var phoneServiceId: Int = 0,
    var appDeviceId: String? = null,
    var operatingSystem: String = "ANDROID",
    var deviceName: String? = null,
    var language: String? = null
)
