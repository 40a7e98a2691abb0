/*
 * Carries one contact entry, a type that defaults to "EMAIL", a destination, a format and a
 * validity flag, and turns it into an Android Parcel and back.
 */
package th.co.velravo.rest.client.settings.employeelist.data

import android.os.Parcel
import android.os.Parcelable

data class EmployeeCallNote @JvmOverloads constructor(
	var type: String = "EMAIL",
	var destination: String,
	var format: String,
	var isValid: Boolean = false
) : Parcelable {

	/**
	 * Reads the fields in the same order writeToParcel writes them. A null string becomes "", and
	 * any nonzero byte counts as valid.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readString() ?: "",
		parcel.readString() ?: "",
		parcel.readByte() != 0.toByte()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(destination)
		parcel.writeString(format)
		parcel.writeByte((if (isValid) 1 else 0).toByte())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EmployeeCallNote> {
		override fun createFromParcel(parcel: Parcel): EmployeeCallNote {
			return EmployeeCallNote(parcel)
		}

		override fun newArray(size: Int): Array<EmployeeCallNote?> {
			return arrayOfNulls(size)
		}
	}
}
