/*
 * Holds the reply to a trial sign-up. Every field is nullable and defaults to null, so keys
 * missing from the JSON stay null.
 */
package th.co.velravo.rest.model.livetest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrialCustomerResponse(
        @SerializedName("callcenterNumber") val callCenterNumber: String? = null,
        @SerializedName("customerId") val customerId: Int? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("inactiveSince") val inactiveSince: List<Int>? = null
):Parcelable
