package th.co.velravo.rest.client.calendar.setting.account.addaccount

import android.content.Context
import androidx.annotation.DrawableRes
import de.miverix.android.R
import th.co.velravo.rest.model.calendar.Provider

/**
 * Helper of calendar providers
 * <p> Include provider's icon and button sign in name
 **/
object CalendarProviderUtils {

    /**
     * Method for get Sign In button name depends on calendar provider
     *
     * @param [context] - context of environment manager
     * @param [provider] - calendar provider object
     * @return [String] - sign in name
     **/
    fun getSignInButtonName(context: Context, provider: Provider): String {
        // Both "GOOGLE" and "GOOGLE_OLD" share the Google label. Any other provider shows its raw
        // name instead of a localized string.
        return when (provider.name) {
            "GOOGLE", "GOOGLE_OLD" -> context.getString(R.string.sign_in_google_button_text)
            "O365" -> context.getString(R.string.sign_in_o365_button_text)
            else -> provider.name
        }
    }

    /**
     * Method for get icon resource id by provider name
     *
     * @param [providerName] - calendar name, that should be the [Provider.name]
     * @return [Int] - icon resource id
     **/
    @DrawableRes
    fun getProviderDrawable(providerName: String): Int? {
        // Unknown names return null, so callers must handle a missing icon. Keep the matched names
        // in step with getSignInButtonName.
        return when (providerName) {
            "GOOGLE", "GOOGLE_OLD" -> R.drawable.ic_google_logo
            "O365" -> R.drawable.ic_microsoft_logo
            else -> null
        }
    }
}
