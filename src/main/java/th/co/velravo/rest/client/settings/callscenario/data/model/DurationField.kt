/*
 * Parcelable Gson model describing a duration field by name, two flags, a nested Type and unit
 * millis.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and type starts as a
 * new Type().
 */
@Parcelize
data class DurationField(
    @SerializedName("name") var name: String?=null,
    @SerializedName("precise") var precise: Boolean?=null,
    @SerializedName("supported") var supported: Boolean?=null,
    @SerializedName("type") var type: Type? = Type(),
    @SerializedName("unitMillis") var unitMillis: Int?=null
) : Parcelable
