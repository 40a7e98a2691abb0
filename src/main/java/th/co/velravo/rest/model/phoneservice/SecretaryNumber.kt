/*
 * Stores one secretary number with its type in the Room table secretarynumbers, linked to a phone
 * service by phoneServiceId, and passes it through parcels field by field.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

@Entity(tableName = "secretarynumbers")
data class SecretaryNumber @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) @Exclude var id: Int = 0,
    @Exclude var phoneServiceId: Int = 0,
    @SerializedName("number") var number: String? = "",
    @SerializedName("type") var type: String? = ""
) : Parcelable {

    /**
     * Reads id, phoneServiceId, number and type in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(phoneServiceId)
        parcel.writeString(number)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecretaryNumber> {
        override fun createFromParcel(parcel: Parcel): SecretaryNumber {
            return SecretaryNumber(parcel)
        }

        override fun newArray(size: Int): Array<SecretaryNumber?> {
            return arrayOfNulls(size)
        }
    }
}
