package th.co.velravo.rest.client.referrer

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

object AppReferralUtils {

    /**
     * Returns the website url used for referral code based on the brand id.
     *
     * @param context Application context to be used.
     * @param userAccount User account for which the website url should be returned.
     */
    fun getWebSiteReferralUrl(context: Context, userAccount: UserAccount): String? {

        // Brand ids and URLs are paired by index. app_referral_urls needs at least as many entries
        // as app_referral_brand_ids, or building the map throws.
        val brandIds = context.resources.getStringArray(R.array.app_referral_brand_ids)
                .toList()
        val brandUrls = context.resources.getStringArray(R.array.app_referral_urls)
                .toList()

        // A brand id listed twice keeps the URL of its last occurrence.
        val brandIdUrlMap = brandIds.withIndex()
                .associate { (i, value) -> value to brandUrls[i] }

        val brandId = userAccount.brandId.toString()

        return try {
            // Null when the account's brand id is not listed.
            brandIdUrlMap[brandId]

        } catch (e: Exception) {

            e.printStackTrace()

            // if anything goes wrong, return the first item as default
            brandUrls.first()
        }
    }

    /**
     * Returns the website registration url used for referral code based on the brand id.
     *
     * @param context Application context to be used.
     * @param userAccount User account for which the website url should be returned.
     */
    fun getWebSiteRegistrationUrl(context: Context, userAccount: UserAccount): String? {

        val brandIds = context.resources.getStringArray(R.array.app_referral_brand_ids)
                .toList()
        // Same pairing rule, against app_referral_registration_urls.
        val brandUrls = context.resources.getStringArray(R.array.app_referral_registration_urls)
                .toList()

        val brandIdUrlMap = brandIds.withIndex()
                .associate { (i, value) -> value to brandUrls[i] }

        val brandId = userAccount.brandId.toString()

        return try {
            brandIdUrlMap[brandId]

        } catch (e: Exception) {

            e.printStackTrace()

            // if anything goes wrong, return the first item as default
            brandUrls.first()
        }
    }

    /**
     * Generates a referral url that may be used for sharing purposes.
     *
     * @param context Application context used to retrieve required data.
     * @param applicationId Application id to be used for the referral.
     * @param campaignSource UTM campaign source.
     * @param campaignMedium UTM campaign medium.
     * @param campaignTerm UTM campaign term.
     * @param campaignContent UTM campaign content.
     * @param campaignName UTM campaign name.
     *
     * @return Generated referral URL.
     */
    fun generateReferralUrl(context: Context,
                            applicationId: String,
                            campaignSource: String?,
                            campaignMedium: String?,
                            campaignTerm: String?,
                            campaignContent: String?,
                            campaignName: String?): String {

        // url escaped referrer parameter prefix
        var referrerPrefix = "%3D"
        // url escaped ampersand
        val ampersand = "%26"

        // The parameters sit inside the referrer value, so they are escaped once more: %3D stands
        // for '=' and %26 for '&'.
        var generatedUrl = "https://play.google.com/store/apps/details?id=$applicationId&referrer="

        // Only its size is read, to decide whether a separator goes before the next parameter.
        val referrerParameters = mutableListOf<String>()

        // Parameters follow a fixed order: source, medium, term, content, name. With source "app"
        // and name "x" the referrer becomes utm_source%3Dapp%26utm_name%3Dx. With all five null
        // the URL ends in "referrer=".
        if(campaignSource != null){

            generatedUrl += "utm_source$referrerPrefix$campaignSource"
            referrerParameters += campaignSource
        }

        if(campaignMedium != null){

            // No separator goes before the first parameter present, even when earlier ones were
            // null.
            if(referrerParameters.size > 0){
                generatedUrl += ampersand
            }

            generatedUrl += "utm_medium$referrerPrefix$campaignMedium"
            referrerParameters += campaignMedium
        }

        if(campaignTerm != null){

            if(referrerParameters.size > 0){
                generatedUrl += ampersand
            }

            generatedUrl += "utm_term$referrerPrefix$campaignTerm"
            referrerParameters += campaignTerm
        }

        if(campaignContent != null){

            if(referrerParameters.size > 0){
                generatedUrl += ampersand
            }

            generatedUrl += "utm_content$referrerPrefix$campaignContent"
            referrerParameters += campaignContent
        }

        if(campaignName != null){

            if(referrerParameters.size > 0){
                generatedUrl += ampersand
            }

            generatedUrl += "utm_name$referrerPrefix$campaignName"
            referrerParameters += campaignName
        }

        return generatedUrl
    }
}
