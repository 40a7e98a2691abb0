package th.co.velravo.rest.model.login

/**
 * The form of an OAuth token request (grant type and credentials) with the device it comes from,
 * as LoginDeviceUtils fills it; OAuthManager posts it form-encoded to the token endpoint.
 */
class LoginFormData {
    var grantType: String? = null
    var username: String? = null
    var password: String? = null
    var deviceId: String? = null
    var operatingSystem: String? = null
    var systemVersion: String? = null
    var deviceName: String? = null
    var deviceModel: String? = null
    var appName: String? = null
    var appVersion: String? = null
}
