/*
 * Carries a folder's id, name and type, mapped from JSON through Gson names and made Parcelable
 * for Android. The write order (id flag and value, then name, then type) must match the order the
 * Parcel constructor reads in.
 */
package th.co.velravo.rest.model.infodoc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FolderDetails(
    @SerializedName("folderId")
    var folderId: Int? = null,

    @SerializedName("folderName")
    var folderName: String? = null,

    @SerializedName("folderType")
    var folderType: String? = null
) : Parcelable {
    // The nullable id is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to Int for writeInt.
        val folderId = folderId
        if (folderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(folderId)
        }
        parcel.writeString(folderName)
        parcel.writeString(folderType)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FolderDetails> {
        override fun createFromParcel(parcel: Parcel): FolderDetails {
            return FolderDetails(parcel)
        }

        override fun newArray(size: Int): Array<FolderDetails?> {
            return arrayOfNulls(size)
        }
    }


}
