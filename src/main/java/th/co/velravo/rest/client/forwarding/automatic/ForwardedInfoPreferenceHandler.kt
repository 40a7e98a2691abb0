/*
 * Turns a stored LocalPreference value into a ForwardedInfo with Gson and hands it to the
 * callback, passing null when the value is missing or cannot be parsed.
 */
package th.co.velravo.rest.client.forwarding.automatic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class ForwardedInfoPreferenceHandler(private val callback: (ForwardedInfo?) -> Unit) : (LocalPreference) -> Unit {
    override fun invoke(prefs: LocalPreference) {
        if (prefs.value == null) {
            callback.invoke(null)
            return
        }

        // An anonymous TypeToken subclass captures the target type for Gson.
        val typeToken = object : TypeToken<ForwardedInfo>() {}.type

        try {
            val newFwd: ForwardedInfo = Gson().fromJson(prefs.value, typeToken)
            callback.invoke(newFwd)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(null)
        }
    }
}
