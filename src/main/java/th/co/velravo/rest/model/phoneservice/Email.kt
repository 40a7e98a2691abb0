/*
 * Keeps a user's email account, split into username and domain, as a Room row that can also travel
 * as a Parcelable. Only id crosses a parcel, so userAccountId, username and domain arrive null.
 * Equality compares id alone.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Entity(tableName = "emails")
data class Email(
    @PrimaryKey var id: Int? = null
) : Parcelable {
    var userAccountId: Int? = null
    @SerializedName("username")
    var username: String? = null
    var domain: String? = null

    // Only the id is parcelled: a presence flag, then the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Email> {
        /**
         * A leading 0 means the id was null, so the second int is read only when the flag is
         * non-zero.
         */
        override fun createFromParcel(parcel: Parcel) =
            Email(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Email?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = Creator()
    }
}
