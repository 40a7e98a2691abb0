/*
 * Reports an emulator only when the fingerprint, manufacturer, product, brand and model checks all
 * hold at once.
 */
package th.co.velravo.rest.client.component

import android.os.Build

object DeviceUtil {
    val isEmulator: Boolean
        get() = (Build.FINGERPRINT.startsWith("google/sdk_gphone")
                && Build.FINGERPRINT.endsWith("-keys")
                && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone")
                && Build.BRAND == "google" && Build.MODEL.startsWith("sdk_gphone"))
}
