/*
 * Holds a call-scenario type's name and duration settings, read from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * When constructed without arguments, both duration settings start as new default objects and name
 * is null.
 */
@Parcelize
data class Type(
    @SerializedName("durationType")
    var durationType: DurationType? = DurationType(),
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("rangeDurationType")
    var rangeDurationType: RangeDurationType? = RangeDurationType()
) : Parcelable
