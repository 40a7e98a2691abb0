package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One form field of a call note. abDetailType names a TelephoneType when the field holds a
 * telephone number or an e-mail address.
 */
class Formfield {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("value")
    @Expose
    var value: String? = null
    @SerializedName("sort")
    @Expose
    var sort: Int? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("abDetailType")
    @Expose
    var abDetailType: String? = null

}
