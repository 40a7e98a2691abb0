/*
 * Parcelable Gson model carrying a single integer value, null when not supplied.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Era(
    @SerializedName("value") var value: Int?=null
) : Parcelable
