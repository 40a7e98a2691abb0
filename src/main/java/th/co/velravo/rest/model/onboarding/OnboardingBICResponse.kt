/*
 * Holds a response that Gson fills from the keys named in SerializedName, and carries it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. Each nullable list, Int or Boolean is preceded by a presence flag.
 */
package th.co.velravo.rest.model.onboarding

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingBICResponse(

	@field:SerializedName("accountNumber")
	var accountNumber: String? = null,

	@field:SerializedName("bank")
	var bank: String? = null,

	@field:SerializedName("bicCandidates")
	var bicCandidates: ArrayList<BicCandidates>? = null,

	@field:SerializedName("errorCode")
	var errorCode: String? = null,

	@field:SerializedName("errorMessage")
	var errorMessage: String? = null,

	@field:SerializedName("iban")
	var iban: String? = null,

	@field:SerializedName("result")
	var result: String? = null,

	@field:SerializedName("returnCode")
	var returnCode: Int? = null,

	@field:SerializedName("sdd")
	var sdd: Boolean? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(destination: Parcel, flags: Int) {
		destination.writeString(this.accountNumber)
		destination.writeString(this.bank)
		// A lone 0 marks a null list. Otherwise the writer emits 1, then the count, then each
		// candidate's own parcel data.
		if (bicCandidates == null) {
			destination.writeInt(0)
		} else {
			destination.writeInt(1)
			destination.writeInt(this.bicCandidates!!.size)
			this.bicCandidates!!.forEach {
				it.writeToParcel(destination, flags)
			}
		}
		destination.writeString(this.errorCode)
		destination.writeString(this.errorMessage)
		destination.writeString(this.iban)
		destination.writeString(this.result)
		// A null returnCode writes only 0, while 404 writes 1 then 404.
		if (returnCode == null) {
			destination.writeInt(0)
		} else {
			destination.writeInt(1)
			destination.writeInt(this.returnCode!!)
		}
		if (sdd == null) {
			destination.writeInt(0)
		} else {
			destination.writeInt(1)
			// The Boolean is stored as an Int, so sdd = false writes 1, 0 and reads back as false.
			destination.writeInt(if(sdd!!) 1 else 0)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OnboardingBICResponse> {
			override fun createFromParcel(parcel: Parcel): OnboardingBICResponse {
				// Arguments are evaluated in order, so each read consumes the parcel in the
				// sequence writeToParcel produced. Reordering either side shifts every later
				// field.
				return OnboardingBICResponse(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0)
						null
					else {
						val size = parcel.readInt()
						ArrayList<BicCandidates>(size).apply {
							repeat(size) {
								// Each element is rebuilt by the BicCandidates creator, which must
								// consume exactly what that candidate's writeToParcel wrote.
								add(parcelableCreator<BicCandidates>().createFromParcel(parcel))
							}
						}
					},
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() == 0)
						null
					else
						parcel.readInt(),
					if (parcel.readInt() == 0)
						null
					else
						parcel.readInt() != 0
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<OnboardingBICResponse>(size)
		}
	}
}
