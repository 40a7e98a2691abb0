/*
 * Turns a stored LocalPreference holding JSON into a ForwardedInfo with Gson and passes it to the
 * wrapped callback. Every path ends in exactly one callback call, either with the parsed object or
 * with null.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import th.co.velravo.rest.client.forwarding.automatic.ForwardedInfo
import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class ForwardedInfoPreferenceCallback(
    private val callback: (ForwardedInfo?) -> Unit
) : (LocalPreference) -> Unit {

    override fun invoke(preference: LocalPreference) {
        // A preference with no value is reported as null without any parsing.
        if (preference.value != null) {
            val type = object : TypeToken<ForwardedInfo>() {}.type
            // Any exception while parsing, such as malformed JSON, is printed and reported as null
            // rather than thrown to the caller.
            try {
                val forwardedInfo: ForwardedInfo = Gson().fromJson<ForwardedInfo>(preference.value, type)
                callback.invoke(forwardedInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(null)
            }
        } else {
            callback.invoke(null)
        }
    }
}
