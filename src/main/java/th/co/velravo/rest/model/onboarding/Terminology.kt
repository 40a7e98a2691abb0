/*
 * Holds an abbreviation with its explanation and an optional id, filled from JSON by Gson and
 * passed between Android components as a Parcelable. The parcel holds both strings, then a flag,
 * then the id only when it is present, and createFromParcel reads them back in that same order.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Terminology(
    @SerializedName("abbreviation") var abbreviation: String,
    @SerializedName("explanation") var explanation: String,
    @SerializedName("id") var id: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Terminology> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbreviation)
        parcel.writeString(explanation)
        // A leading flag tells whether an id value follows
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    class Creator : Parcelable.Creator<Terminology> {
        override fun createFromParcel(parcel: Parcel): Terminology {
            return Terminology(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<Terminology?> {
            return arrayOfNulls(size)
        }
    }
}
