/*
 * Parcelable Gson model pairing a name with DurationType and RangeDurationType objects. Both
 * nested objects default to empty instances rather than null.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FieldTypes(
    @SerializedName("durationType") var durationType: DurationType? = DurationType(),
    @SerializedName("name") var name: String?=null,
    @SerializedName("rangeDurationType") var rangeDurationType: RangeDurationType? = RangeDurationType()
) : Parcelable
