/*
 * Combines optional targeted ads with the required i18n advertisement set.
 */
package th.co.velravo.rest.model.advertisement

data class AllAdvertisement(
    val targetAds: TargetAdvertisementModel?,
    val i18NAdvertisement: I18NAdvertisement
)
