/*
 * Describes one field as a Gson-mapped, parcelable record: its value bounds, its lenience and
 * support flags, a type, and nested duration, leap-duration and range-duration descriptors.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Fields(
    @SerializedName("durationField")
    var durationField: DurationField? = DurationField(),
    @SerializedName("leapDurationField")
    var leapDurationField: LeapDurationField? = LeapDurationField(),
    @SerializedName("lenient")
    var lenient: Boolean? = null,
    @SerializedName("maximumValue")
    var maximumValue: Int? = null,
    @SerializedName("minimumValue")
    var minimumValue: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("rangeDurationField")
    var rangeDurationField: RangeDurationField? = RangeDurationField(),
    @SerializedName("supported")
    var supported: Boolean? = null,
    @SerializedName("type")
    var type: Type? = Type()
) : Parcelable
