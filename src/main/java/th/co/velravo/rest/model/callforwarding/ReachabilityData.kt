/*
 * ReachabilityData is a Gson-mapped record of one entry, with the number split into prefix and
 * suffix. Every parameter has a default, so both flags stay false when their JSON keys
 * makePublicOnRequest and inUse are missing.
 */
package th.co.velravo.rest.model.callforwarding

import com.google.gson.annotations.SerializedName

data class ReachabilityData(
    @SerializedName("userAccountId")
    var userAccountId: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("phonePrefix")
    var phonePrefix: String? = null,

    @SerializedName("phoneSuffix")
    var phoneSuffix: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("callNotificationEmailFormat")
    var callNotificationEmailFormat: String? = null,

    @SerializedName("makePublicOnRequest")
    var isMakePublicOnRequest: Boolean = false,

    @SerializedName("inUse")
    var isInUse: Boolean = false
)
