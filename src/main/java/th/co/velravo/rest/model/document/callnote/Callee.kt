/*
 * Receives a call note's callee object through Gson as six plain strings, three of them paired
 * with a real-prefixed counterpart; nothing here checks or joins the parts, and absent keys stay
 * null.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Callee {
    @SerializedName("prefix")
    @Expose
    var prefix: String? = null
    @SerializedName("realPrefix")
    @Expose
    var realPrefix: String? = null
    @SerializedName("realSuffix")
    @Expose
    var realSuffix: String? = null
    @SerializedName("realVorwahl")
    @Expose
    var realVorwahl: String? = null
    @SerializedName("suffix")
    @Expose
    var suffix: String? = null
    @SerializedName("vorwahl")
    @Expose
    var vorwahl: String? = null

}
