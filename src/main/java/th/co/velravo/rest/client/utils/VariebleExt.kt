package th.co.velravo.rest.client.utils

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * Get text for resource id using given locale.
 *
 * @param requestedLocale the language that the text should be using.
 * @param resId the resource id for get the text from the actual resource.
 */
fun Context.getLocaleStringResource(requestedLocale: Locale, resId: Int): String {
    val result: String
    // Works on a copy, so the receiver's own configuration and locale stay unchanged. Only the
    // lookup context uses requestedLocale.
    val config = Configuration(resources.configuration)
    config.setLocale(requestedLocale)
    result = createConfigurationContext(config).resources.getString(resId)
    return result
}
