/*
 * Maps each upselling feature to the string and drawable resources used to present it. All three
 * companion functions follow one rule: CAI_EXTERNAL_LINK gets the external-website resources and
 * every other entry gets the tariff-update ones.
 */
package th.co.velravo.rest.client.upselling

import android.content.Context
import de.miverix.android.R

enum class FeatureName {
    CAI_EXTERNAL_LINK,
    TARIFF_UPDATE;

    companion object {
        fun getTitle(context: Context, featureName: FeatureName): String {
            // The else branch catches TARIFF_UPDATE and any entry added later, so a new entry
            // reuses the tariff-update title unless a branch is added here and in the two
            // functions below.
            return when (featureName) {
                CAI_EXTERNAL_LINK -> {
                    context.getString(R.string.request_handle_external_website_title)
                }
                else -> {
                    context.getString(R.string.request_tariff_update_title)
                }
            }
        }

        fun getTemplate(context: Context, featureName: FeatureName): String {
            return when (featureName) {
                CAI_EXTERNAL_LINK -> {
                    context.getString(R.string.request_handle_external_website_template)
                }
                else -> {
                    context.getString(R.string.request_tariff_update_template)
                }
            }
        }

        fun getImageResource(context: Context, featureName: FeatureName): Int {
            return when (featureName) {
                CAI_EXTERNAL_LINK -> {
                    R.drawable.ic_upgrade_external_website
                }
                else -> {
                    R.drawable.ic_upgrade_tariff
                }
            }
        }
    }
}
