package th.co.velravo.rest.model.calendar

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The call handling of a call-handling calendar or event: what the secretary does with calls
 * (forwarding instruction, excuse, info) and its priority. desiredPriority/times move an event
 * up or down by that many steps.
 */
@Parcelize
data class CallHandling(
    @SerializedName("forwardingInstruction") var forwardingInstruction: String? = null,
    @SerializedName("excuse") var excuse: String? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("priority") var priority: Int? = null,
    @SerializedName("desiredPriority") var desiredPriority: String? = null,
    @SerializedName("times") var times: Int? = null,
    @SerializedName("callHandlingCalendarsScope") var callHandlingCalendarsScope: List<String>? = null
) : Parcelable
