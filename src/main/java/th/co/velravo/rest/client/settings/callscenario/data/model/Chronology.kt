/*
 * Parcelable Gson model with calendar type and id strings; @Parcelize generates its Parcel code.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Chronology(
    @SerializedName("calendarType") var calendarType: String? = null,
    @SerializedName("id") var id: String? = null
) : Parcelable
