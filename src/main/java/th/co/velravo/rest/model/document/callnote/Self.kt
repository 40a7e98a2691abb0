/*
 * Gson target for the self link, holding only its href string.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Self {
    @SerializedName("href")
    @Expose
    var href: String? = null

}
