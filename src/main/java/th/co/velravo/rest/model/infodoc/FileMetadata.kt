/*
 * Holds one file's metadata, which Gson fills from JSON by the serialized names, and lets Android
 * pass it between components in a Parcel. writeToParcel and the Parcel constructor must use the
 * same order: id, name, size, type, createdOn. Changing one without the other shifts every later
 * field.
 */
package th.co.velravo.rest.model.infodoc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FileMetadata(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("size")
    var size: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("createdOn")
    var createdOn: String? = null
) : Parcelable {

    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The copy to a local val lets the compiler smart-cast the mutable property to Int for
        // writeInt.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        val size = size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            // A flag of 1 tells the constructor to read the next int. A null size writes only the
            // 0 flag, so no value slot follows it.
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        parcel.writeString(type)
        parcel.writeString(createdOn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileMetadata> {
        override fun createFromParcel(parcel: Parcel): FileMetadata {
            return FileMetadata(parcel)
        }

        override fun newArray(size: Int): Array<FileMetadata?> {
            return arrayOfNulls(size)
        }
    }


}
