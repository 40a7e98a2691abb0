/*
 * Holds an appointment's metadata record, filled by Gson from the JSON keys given in
 * SerializedName, and copies it through an Android Parcel. Strings are written bare, and each
 * nullable Int gets a flag before it. createFromParcel must read them in the same interleaved
 * order as writeToParcel writes them.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Metadata(

	@field:SerializedName("calendarAccountType")
	var calendarAccountType: String? = null,

	@field:SerializedName("cloudReferenceId")
	var cloudReferenceId: String? = null,

	@field:SerializedName("createdById")
	var createdById: Int? = null,

	@field:SerializedName("followUpTime")
	var followUpTime: Int? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("insertDate")
	var insertDate: String? = null,

	@field:SerializedName("preparationTime")
	var preparationTime: Int? = null,

	@field:SerializedName("updateDate")
	var updateDate: String? = null
) : Parcelable {

	// Nullable numbers are written as a presence flag (0 or 1) followed by the value
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(calendarAccountType)
		parcel.writeString(cloudReferenceId)
		// The flag is needed because a bare int cannot mark absence, and reading an int that was
		// never written would shift every later field.
		createdById?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		followUpTime?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		id?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		// insertDate sits between id and preparationTime, so the reader must take a string at this
		// point, not a flag.
		parcel.writeString(insertDate)
		preparationTime?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(updateDate)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Metadata> {
		override fun createFromParcel(parcel: Parcel): Metadata {
			// Example: with followUpTime null and the other numbers set, the stream after the two
			// strings is 1, createdById, 0, 1, id, insertDate, 1, preparationTime, updateDate. The
			// 0 makes the second branch return null without consuming a value.
			return Metadata(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString())
		}

		/**
		 * Returns an empty, all-null array of the requested size, as Parcelable.Creator requires.
		 */
		override fun newArray(size: Int): Array<Metadata?> {
			return arrayOfNulls(size)
		}
	}

}
