/*
 * Carries a list of strings with an error flag and a message between Android components as a
 * Parcelable, writing and reading them in one fixed order.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnboardingCities(
        var error: Boolean,
        var msg: String,
        var data: List<String>
): Parcelable {

    override fun writeToParcel(destination: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and the creator treats any nonzero value as true.
        destination.writeInt(if (error) 1 else 0)
        destination.writeString(msg)
        destination.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingCities> {
            override fun createFromParcel(parcel: Parcel): OnboardingCities {
                // Both !! assertions throw if the parcel holds a null message or list.
                return OnboardingCities(
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OnboardingCities>(size)
        }
    }
}
