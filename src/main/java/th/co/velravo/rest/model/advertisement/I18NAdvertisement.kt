/*
 * Root of the i18n ad JSON, which reads only carousel_cards.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class I18NAdvertisement(
    @SerializedName("carousel_cards")
    var carouselCards: CarouselCards? = null
)
