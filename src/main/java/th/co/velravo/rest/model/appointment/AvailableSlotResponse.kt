/*
 * Models a slot as read from JSON by Gson, with field names fixed by SerializedName, and lets it
 * travel through a Parcel. Unlike AvailableSlotDTO, it also carries its own id and the calendar
 * id, and it writes start before end.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AvailableSlotResponse(
    @SerializedName("day")
    var day: Int,

    @SerializedName("start")
    var start: String,

    @SerializedName("end")
    var end: String,

    @SerializedName("id")
    var id: Int,

    @SerializedName("appointmentCalendarId")
    var appointmentCalendarId: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeInt(id)
        parcel.writeInt(appointmentCalendarId)
    }

    companion object CREATOR : Parcelable.Creator<AvailableSlotResponse> {
        override fun createFromParcel(parcel: Parcel): AvailableSlotResponse {
            // Arguments follow the constructor order day, start, end, id, appointmentCalendarId,
            // matching writeToParcel. A null string read throws at the non-null assertion.
            return AvailableSlotResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AvailableSlotResponse?> {
            return arrayOfNulls(size)
        }
    }
}
