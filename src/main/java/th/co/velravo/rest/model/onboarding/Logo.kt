/*
 * Holds the metadata of a logo file, read from JSON by Gson under the same key names and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order, because a parcel stores values by position and not by name.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("extension")
    var extension: String? = null,

    @SerializedName("fileName")
    var fileName: String? = null,

    @SerializedName("fileSize")
    var fileSize: Int? = null,

    @SerializedName("fileType")
    var fileType: String? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Logo> {
        override fun createFromParcel(parcel: Parcel): Logo {
            // Reads the fields in the same order writeToParcel wrote them. Each nullable Int comes
            // after a flag, so a flag of 0 yields null and no value is read.
            return Logo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Logo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extension)
        parcel.writeString(fileName)
        // Nullable Ints use a presence flag: a fileSize of 42 is written as 1 and then 42, while
        // null is written as a single 0.
        if (fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileSize!!)
        }
        parcel.writeString(fileType)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(name)
    }
}
