/*
 * Holds a phone service's default call-handling texts, keyed by phoneServiceId, as a Room row, a
 * Gson object and a Parcelable. All four fields are parcelled, so a round trip keeps everything,
 * and all four take part in equality.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.PrimaryKey
import androidx.room.Ignore
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "defaultcallhandlings")
data class DefaultCallHandling @JvmOverloads constructor(
    @PrimaryKey @Exclude var phoneServiceId: Int = 0,
    @SerializedName("info") var info: String? = "",
    @SerializedName("excuse") var excuse: String? = "",
    @SerializedName("forwardingInstruction") var forwardingInstruction: String? = ""
) : Parcelable {
    @Ignore
    constructor(forwardingInstruction: String, excuse: String) : this() {
        this.forwardingInstruction = forwardingInstruction
        this.excuse = excuse
    }

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(phoneServiceId)
        parcel.writeString(info)
        parcel.writeString(excuse)
        parcel.writeString(forwardingInstruction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultCallHandling> {
        override fun createFromParcel(parcel: Parcel): DefaultCallHandling {
            return DefaultCallHandling(parcel)
        }

        override fun newArray(size: Int): Array<DefaultCallHandling?> {
            return arrayOfNulls(size)
        }
    }

}
