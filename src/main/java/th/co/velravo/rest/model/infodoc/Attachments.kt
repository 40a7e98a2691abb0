package th.co.velravo.rest.model.infodoc

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An attachment of an info document: its file metadata and links.
 */
data class Attachments(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("fileMetadata")
    var fileMetadata: FileMetadata? = null,

    @SerializedName("links")
    var links: List<Links>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(FileMetadata::class.java.classLoader),
        parcel.createTypedArrayList(parcelableCreator<Links>())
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
        parcel.writeTypedList(links)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Attachments> {
        override fun createFromParcel(parcel: Parcel): Attachments = Attachments(parcel)

        override fun newArray(size: Int): Array<Attachments?> = arrayOfNulls(size)
    }
}
