/*
 * Parcelable description of a duration field, read by Gson from matching JSON keys; every property
 * starts as null except type, which starts as a new Type().
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeDurationField(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("precise")
    var precise: Boolean? = null,
    @SerializedName("supported")
    var supported: Boolean? = null,
    @SerializedName("type")
    var type: Type? = Type(),
    @SerializedName("unitMillis")
    var unitMillis: Int? = null
) : Parcelable
