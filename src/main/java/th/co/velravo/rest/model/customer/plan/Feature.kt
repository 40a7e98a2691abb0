/*
 * Holds a plan feature's name and unit price, read from JSON by Gson and carried across Android
 * components as a Parcelable whose constructor reads the fields in the order writeToParcel writes
 * them.
 */
package th.co.velravo.rest.model.customer.plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Feature(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("unitPrice")
        var unitPrice: Double? = null): Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Feature> = object : Parcelable.Creator<Feature> {
                        override fun createFromParcel(source: Parcel): Feature = Feature(source)
                        override fun newArray(size: Int): Array<Feature?> = arrayOfNulls(size)
                }
        }

        constructor(source: Parcel) : this(
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                // unitPrice uses a presence int: null writes 0 alone, while 2.0 writes 1 then 2.0,
                // which matches the constructor's check.
                if (unitPrice==null) {dest.writeInt(0)} else {dest.writeInt(1);dest.writeDouble(unitPrice!!)}
        }
}
