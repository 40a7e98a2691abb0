package th.co.velravo.rest.model.infodoc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A file attached to an info document, with the links to fetch it ("downloadAttachment").
 */
data class Attachments(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("fileMetadata")
    var fileMetadata: FileMetadata? = null,

    @SerializedName("links")
    var links: List<Links> = listOf()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(FileMetadata::class.java.classLoader),
        @Suppress("UNCHECKED_CAST") (parcel.readArrayList(Links::class.java.classLoader) as? List<Links>) ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeParcelable(fileMetadata, flags)
        parcel.writeList(links)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attachments> {
        override fun createFromParcel(parcel: Parcel): Attachments {
            return Attachments(parcel)
        }

        override fun newArray(size: Int): Array<Attachments?> {
            return arrayOfNulls(size)
        }
    }
}
