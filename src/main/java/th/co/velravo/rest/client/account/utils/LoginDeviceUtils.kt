/*
 * Fills a LoginFormData for a login request with the given credentials and grant type plus details
 * of the device and app: Android ID, OS name and release, device name, manufacturer and model, app
 * name, and version.
 */
package th.co.velravo.rest.client.account.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import th.co.velravo.rest.R
import th.co.velravo.rest.model.login.LoginFormData

object LoginDeviceUtils {

    fun loginFormData(
        context: Context,
        username: String,
        password: String,
        grantType: String
    ): LoginFormData {
        val loginFormData = LoginFormData()
        loginFormData.grantType = grantType
        loginFormData.username = username
        loginFormData.password = password

        loginFormData.deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        loginFormData.operatingSystem = "ANDROID"
        loginFormData.systemVersion = Build.VERSION.RELEASE

        // Settings.Global.DEVICE_NAME exists only from API 25 (N_MR1), so older devices fall back
        // to Build.MODEL.
        loginFormData.deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        } else {
            android.os.Build.MODEL
        }
        // For example, manufacturer "acme" and model "X1" give "acme X1".
        loginFormData.deviceModel = "${Build.MANUFACTURER} ${android.os.Build.MODEL}"

        loginFormData.appName = context.resources.getString(R.string.app_name)
        // The version is a fixed literal here and is not read from the installed package.
        loginFormData.appVersion = "6.7.10"
        return loginFormData
    }
}
