/*
 * Holds one phone number with four flags (mobile, public, emergency and valid) and writes them to
 * an Android Parcel as a string followed by one byte per flag.
 */
package th.co.velravo.rest.client.settings.employeelist.data

import android.os.Parcel
import android.os.Parcelable

data class EmployeePhoneNumber @JvmOverloads constructor(
	var number: String,
	var isMobile: Boolean = true,
	var isCheckedPublic: Boolean = true,
	var isCheckEmergency: Boolean = false,
	var isValid: Boolean = false
) : Parcelable {

	/**
	 * Reads the four bytes in the order writeToParcel emits them. Reordering either side would
	 * assign the wrong flags; for example, isMobile would take the byte written for
	 * isCheckedPublic.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readByte() != 0.toByte(),
		parcel.readByte() != 0.toByte(),
		parcel.readByte() != 0.toByte(),
		parcel.readByte() != 0.toByte()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(number)
		// Stores true as 1 and false as 0.
		parcel.writeByte((if (isMobile) 1 else 0).toByte())
		parcel.writeByte((if (isCheckedPublic) 1 else 0).toByte())
		parcel.writeByte((if (isCheckEmergency) 1 else 0).toByte())
		parcel.writeByte((if (isValid) 1 else 0).toByte())
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EmployeePhoneNumber> {
		override fun createFromParcel(parcel: Parcel): EmployeePhoneNumber {
			return EmployeePhoneNumber(parcel)
		}

		override fun newArray(size: Int): Array<EmployeePhoneNumber?> {
			return arrayOfNulls(size)
		}
	}
}
