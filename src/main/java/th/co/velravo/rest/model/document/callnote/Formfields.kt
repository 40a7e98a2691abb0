/*
 * Gson target for a link object that carries an href string and a templated flag.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Formfields {
    @SerializedName("href")
    @Expose
    var href: String? = null
    @SerializedName("templated")
    @Expose
    var templated: Boolean? = null

}
