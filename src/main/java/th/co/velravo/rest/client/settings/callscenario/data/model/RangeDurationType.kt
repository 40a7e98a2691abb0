/*
 * Parcelable holder for one nullable name, read by Gson from the "name" key.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeDurationType(
    @SerializedName("name")
    var name: String? = null
) : Parcelable
