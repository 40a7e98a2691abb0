/*
 * Maps a call note's "_links" object: feedback reuses the full Feedback class, while formfields
 * and self use href types.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Links {
    @SerializedName("feedback")
    @Expose
    var feedback: Feedback? = null
    @SerializedName("formfields")
    @Expose
    var formfields: Formfields? = null
    @SerializedName("self")
    @Expose
    var self: Self? = null

}
