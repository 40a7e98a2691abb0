/*
 * Reads a stored local preference as JSON with Gson to get a ForwardedInfo. It reports null to the
 * callback when the preference has no value or when parsing fails.
 */
package th.co.velravo.rest.client.onboarding.source

import com.google.gson.Gson
import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo
import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class ForwardedInfoPreferenceHandler(
    private val callback: (ForwardedInfo?) -> Unit
) : (@ParameterName(name = "value") LocalPreference) -> Unit {
    override fun invoke(p1: LocalPreference) {
        if (p1.value != null) {
            // The TypeToken subclass supplies the reflected target type that Gson needs.
            val type = ForwardedInfoType().type
            try {
                val info: ForwardedInfo = Gson().fromJson(p1.value, type)
                callback(info)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }

        } else {
            callback(null)
        }
    }
}
