/*
 * Two carousel cards under the keys dasd and caya, both in the Dasd shape.
 */
package th.co.velravo.rest.model.advertisement

import com.google.gson.annotations.SerializedName

data class CarouselCards(
    @SerializedName("dasd")
    var dasd: Dasd? = null,
    @SerializedName("caya")
    var caya: Dasd? = null
)
