/*
 * Holds one calendar record that Gson fills from the JSON keys given in SerializedName, and copies
 * it into an Android Parcel and back out. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in exactly the same order. The nested owner is written inline, so its own field order
 * is part of this layout too.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Calendar(

	@field:SerializedName("calendarAccountId")
	var calendarAccountId: Int? = null,

	@field:SerializedName("calendarAccountOwner")
	var calendarAccountOwner: CalendarAccountOwner? = null,

	@field:SerializedName("calendarStatus")
	var calendarStatus: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("name")
	var name: String? = null
) : Parcelable {

	// Nullable values are written as a presence flag (0 or 1) followed by the value
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		calendarAccountId?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)

		calendarAccountOwner?.let {
			parcel.writeInt(1)
			// The owner's three strings follow its flag directly, with no length or marker, so any
			// change to CalendarAccountOwner's field order shifts every later read here.
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)

		// Strings take no flag because Parcel writes and reads a null string itself.
		parcel.writeString(calendarStatus)
		id?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)

		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Calendar> {
		override fun createFromParcel(parcel: Parcel): Calendar {
			// Example: with id null and the rest set, the writer emits 1, accountId, 1, three
			// owner strings, status, 0, name. The reader then sees 0 for id, reads no int for it,
			// and reads name next.
			return Calendar(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else CalendarAccountOwner.CREATOR.createFromParcel(parcel),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<Calendar?> {
			return arrayOfNulls(size)
		}
	}

}
