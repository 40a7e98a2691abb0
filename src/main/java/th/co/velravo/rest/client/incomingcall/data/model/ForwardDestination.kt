/*
 * Parcelable forward destination that Gson maps by the SerializedName keys. reachabilityId has no
 * annotation, so Gson uses its property name. number defaults to an empty string, not null.
 */
package th.co.velravo.rest.client.incomingcall.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForwardDestination(
    var reachabilityId: Int,

    @SerializedName("userAccountId")
    var userAccountId: Int,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("number")
    var number: String? = "",

    @SerializedName("order")
    var order : Int? = null,

    @SerializedName("makePublicOnRequest")
    var makePublicOnRequest : Int? = null,
) : Parcelable
