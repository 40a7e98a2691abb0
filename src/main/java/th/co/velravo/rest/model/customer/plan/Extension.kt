/*
 * Holds one plan extension, filled from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the five fields in the same order, and CREATOR routes unparcelling into that constructor.
 */
package th.co.velravo.rest.model.customer.plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Extension(
        @SerializedName("comment")
        var comment: String? = null,
        @SerializedName("labelKey")
        var labelKey: String? = null,
        @SerializedName("monthlyFee")
        var monthlyFee: Double? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("status")
        var status: String? = null): Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Extension> = object : Parcelable.Creator<Extension> {
                        override fun createFromParcel(source: Parcel): Extension = Extension(source)
                        override fun newArray(size: Int): Array<Extension?> = arrayOfNulls(size)
                }
        }

        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(comment)
                dest.writeString(labelKey)
                // A Parcel cannot carry a null double, so a presence int comes first: null writes
                // just 0, while 9.5 writes 1 then 9.5, and the constructor reads that int to
                // decide whether a double follows.
                if (monthlyFee==null) {dest.writeInt(0)} else {dest.writeInt(1);dest.writeDouble(monthlyFee!!)}
                dest.writeString(name)
                dest.writeString(status)
        }
}
