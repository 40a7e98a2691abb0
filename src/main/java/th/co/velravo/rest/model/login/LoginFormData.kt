package th.co.velravo.rest.model.login

import com.google.gson.annotations.SerializedName

/**
 * The form of a token request: the grant with the user's credentials and the device it comes from
 * (built by LoginDeviceUtils.loginFormData). The serialized names are the form's field names.
 */
class LoginFormData {
    @SerializedName("grant_type") var grantType: String? = null
    @SerializedName("username") var username: String? = null
    @SerializedName("password") var password: String? = null
    @SerializedName("device_id") var deviceId: String? = null
    @SerializedName("operating_system") var operatingSystem: String? = null
    @SerializedName("system_version") var systemVersion: String? = null
    @SerializedName("device_name") var deviceName: String? = null
    @SerializedName("device_model") var deviceModel: String? = null
    @SerializedName("app_name") var appName: String? = null
    @SerializedName("app_version") var appVersion: String? = null
}
