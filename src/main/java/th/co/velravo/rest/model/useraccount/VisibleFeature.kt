/*
 * Records a feature name shown for an account, stored in the visible_features table with a
 * generated id and passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle id, userAccountId and name in the same order, and the CREATOR companion
 * builds instances from that data.
 */
package th.co.velravo.rest.model.useraccount

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "visible_features")
data class VisibleFeature(
        @PrimaryKey(autoGenerate = true) var id: Int,
        var userAccountId: Int,
        var name: String
) : Parcelable {
    @Ignore
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "") {
    }

    /**
     * Id 0 leaves the key unset, so Room generates one on insert.
     */
    constructor():this(0, 0, "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userAccountId)
        parcel.writeString(name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime class check, so only an object of the very same class can match.
        if (javaClass != other?.javaClass) return false

        other as VisibleFeature

        if (id != other.id) return false
        if (userAccountId != other.userAccountId) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + userAccountId
        result = 31 * result + name.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisibleFeature> {
        override fun createFromParcel(parcel: Parcel): VisibleFeature {
            return VisibleFeature(parcel)
        }

        override fun newArray(size: Int): Array<VisibleFeature?> {
            return arrayOfNulls(size)
        }
    }


}
