/*
 * Stores a landline number with its clip and description as a Room row and carries all four fields
 * through a Parcel. Equality still compares only id, the sole primary-constructor property.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "landline_numbers")
data class LandlineNumber(
    @PrimaryKey var id: Int? = null
) : Parcelable {
    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        clip = parcel.readString()
        description = parcel.readString()
        phoneServiceId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    @Exclude
    var phoneServiceId: Int? = null
    var clip: String? = null
    var description: String? = null

    /**
     * Write order must match the Parcel constructor: id, clip, description, phoneServiceId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(clip)
        parcel.writeString(description)
        parcel.writeValue(phoneServiceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandlineNumber> {
        override fun createFromParcel(parcel: Parcel): LandlineNumber {
            return LandlineNumber(parcel)
        }

        override fun newArray(size: Int): Array<LandlineNumber?> {
            return arrayOfNulls(size)
        }
    }

}
