/*
 * Gson target for the feedback object on a call note, holding a rating, flags and an optional
 * nested DetailedRating, with every property starting as null.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.model.document.DetailedRating

class Feedback {
    @SerializedName("callbackPhoneNumber")
    @Expose
    var callbackPhoneNumber: String? = null
    @SerializedName("commendation")
    @Expose
    var commendation: Boolean? = null
    @SerializedName("contactWish")
    @Expose
    var contactWish: Boolean? = null
    @SerializedName("created")
    @Expose
    var created: String? = null
    @SerializedName("createdByService")
    @Expose
    var createdByService: Boolean? = null
    @SerializedName("customerAnnotation")
    @Expose
    var customerAnnotation: String? = null
    @SerializedName("detailedRating")
    @Expose
    var detailedRating: DetailedRating? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    /**
     * Gson reads a dotted name as one literal key, not a path into detailedRating, so this and the
     * other dotted properties fill only from a top-level key spelled exactly this way. A nested
     * detailedRating object goes to the detailedRating property instead.
     */
    @SerializedName("detailedRating.ordersIgnored")
    @Expose
    var ordersIgnored: Boolean? = null
    @SerializedName("rating")
    @Expose
    var rating: Int? = null
    @SerializedName("detailedRating.unfriendlyCall")
    @Expose
    var unfriendlyCall: Boolean? = null
    @SerializedName("detailedRating.wrongNameOrCompany")
    @Expose
    var wrongNameOrCompany: Boolean? = null
    @SerializedName("detailedRating.wrongNotice")
    @Expose
    var wrongNotice: Boolean? = null
    @SerializedName("detailedRating.wrongTelephoneNumber")
    @Expose
    var wrongTelephoneNumber: Boolean? = null

}
