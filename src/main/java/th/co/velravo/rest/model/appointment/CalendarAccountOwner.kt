/*
 * Holds a calendar account owner's company and personal names, filled by Gson. It writes the three
 * strings to a Parcel, and its creator reads them back in the same order. Calendar also calls both
 * methods to embed this data inline.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CalendarAccountOwner(

	@field:SerializedName("companyName")
	var companyName: String? = null,

	@field:SerializedName("firstName")
	var firstName: String? = null,

	@field:SerializedName("lastName")
	var lastName: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The order companyName, firstName, lastName must match the reads in createFromParcel.
		parcel.writeString(companyName)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CalendarAccountOwner> {
		override fun createFromParcel(parcel: Parcel): CalendarAccountOwner {
			// Arguments are positional, so each readString lands on the field written at the same
			// position.
			return CalendarAccountOwner(
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<CalendarAccountOwner?> {
			return arrayOfNulls(size)
		}
	}

}
