/*
 * Decides whether to open the what's-new screen for an account and records that decision in the
 * default shared preferences. showWhatsNewIfNeeded asks showWhatsNew for an intent and starts it
 * only when one comes back. showWhatsNew compares the stored last-seen version with the fixed
 * current version "6.7.10" through checkCanShow, and also checks a per-version boolean flag. When
 * both checks pass, it saves "6.7.10" as the last-seen version and returns the activity intent.
 */
package th.co.velravo.rest.client.whatsnew

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import th.co.velravo.rest.model.useraccount.UserAccount

object WhatsNewUtils {
    fun showWhatsNewIfNeeded(context: Context, account: UserAccount) {
        val intent = showWhatsNew(context, account)
        if (intent != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context passed in is not an
            // Activity, such as an application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private fun showWhatsNew(context: Context, account: UserAccount): Intent? {
        val oldWhatsNewVersionName =
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                "whats_new_has_seen_in_old_version_name", "0.0.0"
            )
        // If nothing is stored, the value is "0.0.0", whose major part differs from 6, so a first
        // run qualifies.
        val canShow = checkCanShow(oldWhatsNewVersionName ?: "0.0.0")
        return if (canShow && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                String.format(
                    "whats_new_has_seen_in_version_%s",
                    "6.7.10"
                ), false
            )
        ) {
            // The version is saved before the intent is returned, so on the next call checkCanShow
            // compares "6.7.10" with itself and returns false.
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(
                    "whats_new_has_seen_in_old_version_name",
                    "6.7.10"
                ).apply()
            WhatsNewActivity.newIntent(context, account)
        } else {
            null
        }
    }

    // Shown only when the major or minor part of the version changed.
    private fun checkCanShow(oldVersionName: String): Boolean {
        // Example: "6.6.3" against "6.7.10" differs at index 1, so it returns true, while "6.7.2"
        // returns false. The stored value needs at least two dot-separated parts.
        val _old_version_arr = oldVersionName.split(".")
        val _current_version_name = "6.7.10"
        val _current_version_arr = _current_version_name.split(".")

        return (_old_version_arr[0] != _current_version_arr[0] || _old_version_arr[1] != _current_version_arr[1])
    }
}
