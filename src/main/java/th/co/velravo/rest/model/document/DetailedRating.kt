package th.co.velravo.rest.model.document

import com.google.gson.annotations.SerializedName

/**
 * The reasons a customer gives for a bad rating of a call note or chat note.
 */
data class DetailedRating(
        @SerializedName("ordersIgnored") var ordersIgnored: Boolean? = null,
        @SerializedName("unfriendlyCall") var unfriendlyCall: Boolean? = null,
        @SerializedName("wrongNameOrCompany") var wrongNameOrCompany: Boolean? = null,
        @SerializedName("wrongNotice") var wrongNotice: Boolean? = null,
        @SerializedName("wrongTelephoneNumber") var wrongTelephoneNumber: Boolean? = null,
        @SerializedName("other") var other: Boolean? = null
)
