/*
 * Parcelable Gson model carrying only a name, which is null when the JSON omits it.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DurationType(
    @SerializedName("name") var name: String?=null
) : Parcelable
