/*
 * Holds a tag's id and name, which Gson maps from JSON and which Android passes between components
 * as a Parcelable. writeToParcel writes a presence flag, then the id when present, then the name,
 * and Creator reads them back in that order.
 */
package th.co.velravo.rest.model.secretary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneNumberTag(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String = ""
) : Parcelable {

    // A nullable id is written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val currentId = id
        if (currentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentId)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PhoneNumberTag> {
        /**
         * Reading must mirror writeToParcel: a flag of 0 gives a null id, and otherwise the next
         * int is the id.
         */
        override fun createFromParcel(parcel: Parcel): PhoneNumberTag = PhoneNumberTag(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PhoneNumberTag?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberTag> = Creator()
    }
}
