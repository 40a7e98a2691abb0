/*
 * Holds one promo extension entry (a name, a discount percentage and a duration in months) that
 * Gson fills from matching JSON keys and that Android can pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel form a pair that must stay in step. Each nullable Int travels as a 0/1
 * presence flag, followed by the value only when the flag is 1.
 */
package th.co.velravo.rest.model.customer.promo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AffectedExtension(

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("discountPercentage")
        var discountPercentage: Int? = null,

        @SerializedName("durationInMonths")
        var durationInMonths: Int? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        // A null value writes only the flag 0. For example, discountPercentage = 15 writes 1 and
        // then 15.
        if (this.discountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.discountPercentage!!)
        }
        if (this.durationInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.durationInMonths!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<AffectedExtension> {
        override fun createFromParcel(parcel: Parcel): AffectedExtension {
            return AffectedExtension(
                    parcel.readString(),
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    },
                    when (parcel.readInt() == 0) {
                        true -> null
                        else -> parcel.readInt()
                    }
            )
        }

        override fun newArray(size: Int): Array<AffectedExtension?> {
            return arrayOfNulls(size)
        }
    }
}
