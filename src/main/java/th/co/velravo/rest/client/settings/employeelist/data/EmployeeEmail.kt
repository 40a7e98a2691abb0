/*
 * Wraps a single email address as a Parcelable value so it can travel inside a Parcel between
 * Android components.
 */
package th.co.velravo.rest.client.settings.employeelist.data

import android.os.Parcel
import android.os.Parcelable

data class EmployeeEmail(val email: String) : Parcelable {

	/**
	 * A null string read from the parcel becomes an empty address instead of failing.
	 */
	constructor(parcel: Parcel) : this(parcel.readString() ?: "")

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(email)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EmployeeEmail> {
		override fun createFromParcel(parcel: Parcel): EmployeeEmail {
			return EmployeeEmail(parcel)
		}

		override fun newArray(size: Int): Array<EmployeeEmail?> {
			return arrayOfNulls(size)
		}
	}
}
