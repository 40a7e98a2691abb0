/*
 * Looks up a referral URL for a user's brand by pairing two string-array resources, brand ids and
 * URLs, by index.
 */
package th.co.velravo.rest.client.navigation.utils

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

object AppReferralUtils {

    fun getReferralUrl(context: Context, userAccount: UserAccount): String? {
        val appReferralBrandIds = context.resources.getStringArray(R.array.app_referral_brand_ids).toList()
        val appReferralUrls = context.resources.getStringArray(R.array.app_referral_urls).toList()
        val map = LinkedHashMap<String, String>()
        // If a brand id appears twice, the URL at the later index wins.
        appReferralBrandIds.forEachIndexed { index, brandId ->
            map[brandId] = appReferralUrls[index]
        }
        return try {
            // An unknown brand id returns null; the first URL is used only when an exception is
            // thrown.
            map[userAccount.brandId.toString()]
        }catch (exception: Exception){
            exception.printStackTrace()
            appReferralUrls.first()
        }
    }
}
