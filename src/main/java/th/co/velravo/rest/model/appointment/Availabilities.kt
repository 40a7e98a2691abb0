/*
 * Wraps a list of available slots so it can pass through an Android Parcel. The list is written as
 * a count followed by each slot, and is read back in that same order.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable

data class Availabilities(
    var availableSlots: List<AvailableSlotDTO>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first, because createFromParcel uses it to know how many slots to
        // read.
        parcel.writeInt(availableSlots.size)
        availableSlots.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Availabilities> {
        override fun createFromParcel(parcel: Parcel): Availabilities {
            val size = parcel.readInt()
            val slots = ArrayList<AvailableSlotDTO>(size)
            repeat(size) { slots.add(AvailableSlotDTO.createFromParcel(parcel)) }
            return Availabilities(slots)
        }

        override fun newArray(size: Int): Array<Availabilities?> {
            return arrayOfNulls(size)
        }
    }
}
