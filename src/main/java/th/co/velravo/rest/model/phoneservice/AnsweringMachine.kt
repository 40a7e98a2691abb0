/*
 * Stores an answering machine's settings as a Room row and passes it between Android components as
 * a Parcelable, but only its id survives a parcel round trip, so every other field comes back
 * null. Equality and hashing use id alone, since it is the sole primary-constructor property.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

@Entity(tableName = "answering_machines")
data class AnsweringMachine(
    @PrimaryKey var id: Int? = null
) : Parcelable {
    var phoneServiceId: Int? = null
    var password: String? = null
    var language: String? = null
    @Ignore
    var voiceBoxNumber: SecretaryPhoneNumber? = null
    @Ignore
    var linkedCallCenterNumbers: List<SecretaryPhoneNumber>? = null
    var linkedCallCenterNumberIds: List<String>? = null
    var voiceBoxNumberId: Int? = null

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

    class Creator : Parcelable.Creator<AnsweringMachine> {
        /**
         * Reads the flag and then the value, in the order writeToParcel wrote them. A flag of 0
         * yields a null id.
         */
        override fun createFromParcel(parcel: Parcel) =
            AnsweringMachine(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<AnsweringMachine?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnsweringMachine> = Creator()
    }
}
