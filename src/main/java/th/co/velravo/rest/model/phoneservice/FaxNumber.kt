/*
 * Models a fax number, its dialling parts and its regulation state as a Room row and a Parcelable.
 * Parcelling keeps only id, so the dialling code, prefix, suffix and regulation fields are lost on
 * a round trip. Data-class equality looks only at id.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "fax_numbers")
data class FaxNumber(
    @PrimaryKey var id: Int? = null
) : Parcelable {
    var userAccountId: Int? = null
    var regulationAddressId: String? = null
    var diallingCode: String? = null
    var prefix: String? = null
    var suffix: String? = null
    var currentRegulationStatus: String? = null
    override fun describeContents(): Int = 0

    // Only the id is parcelled: a presence flag, then the value when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
    }

    class Creator : Parcelable.Creator<FaxNumber> {
        /**
         * Must read the flag and then the value, in the same order writeToParcel wrote them.
         */
        override fun createFromParcel(source: Parcel): FaxNumber =
            FaxNumber(if (source.readInt() == 0) null else source.readInt())

        override fun newArray(size: Int): Array<FaxNumber?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaxNumber> = Creator()
    }

}
