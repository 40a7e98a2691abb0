/*
 * Holds one available time slot as a day number with start and end strings, and moves it through a
 * Parcel field by field.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class AvailableSlotDTO(
    val day: Int,
    val end: String,
    val start: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is day, end, start, and createFromParcel reads in exactly that order, so
        // the two must change together.
        parcel.writeInt(day)
        parcel.writeString(end)
        parcel.writeString(start)
    }

    companion object CREATOR : Parcelable.Creator<AvailableSlotDTO> {
        override fun createFromParcel(parcel: Parcel): AvailableSlotDTO {
            return AvailableSlotDTO(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AvailableSlotDTO?> {
            return arrayOfNulls(size)
        }
    }
}
