/*
 * Gson target for a call note's callcenterAgent object, where each of the three properties stays
 * null when its key is absent.
 */
package th.co.velravo.rest.model.document.callnote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallcenterAgent {
    @SerializedName("cluster")
    @Expose
    var cluster: String? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("phone")
    @Expose
    var phone: String? = null

}
