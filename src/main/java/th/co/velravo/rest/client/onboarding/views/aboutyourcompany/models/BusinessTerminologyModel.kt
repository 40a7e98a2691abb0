/*
 * Holds one terminology pair, a team and its explanation, with an optional error text for each,
 * and passes it through a Parcel.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models

import android.os.Parcel
import android.os.Parcelable

data class BusinessTerminologyModel(var team: String,
                                    var explanation: String,
                                    var errorTeam: String?,
                                    var explanationError: String?) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; changing one side alone
     * mixes up the strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(team)
        parcel.writeString(explanation)
        parcel.writeString(errorTeam)
        parcel.writeString(explanationError)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusinessTerminologyModel> {
        override fun createFromParcel(parcel: Parcel): BusinessTerminologyModel {
            // The first two reads assert non-null, which holds for parcels written above because
            // team and explanation are non-null strings.
            return BusinessTerminologyModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BusinessTerminologyModel?> {
            return arrayOfNulls(size)
        }
    }
}
