/*
 * Holds a waiting-queue entry in the Room table waiting_queue and parcels its nullable id behind a
 * leading presence flag.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

@Entity(tableName = "waiting_queue")
data class WaitingQueue(
    @PrimaryKey var id: Int? = null
) : Parcelable {

    var phoneServiceId: Int? = null

    var status: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether an id follows
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    /**
     * Reads the flag first: 0 yields a null id, and anything else reads the next int, so id 7
     * arrives as 1 then 7.
     */
    class Creator : Parcelable.Creator<WaitingQueue> {
        override fun createFromParcel(parcel: Parcel): WaitingQueue =
            WaitingQueue(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<WaitingQueue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitingQueue> = Creator()
    }
}
