/*
 * Room entity for one stored preference row that is also Parcelable; only its generated id takes
 * part in the constructor and in parcelling.
 */
package th.co.velravo.rest.client.preferences.data

import th.co.velravo.rest.client.database.TypeTransformations
import androidx.room.Ignore
import androidx.room.ColumnInfo
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * The [LocalPreference] entity locally stores user preferences.
 */
@Entity(tableName = "local_preferences")
data class LocalPreference(

        @PrimaryKey(autoGenerate = true)
        var id: Long? = null

) : Parcelable {

    @Ignore
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    /**
     * Declared in the class body, so these properties are left out of the data class equals,
     * hashCode, toString and copy, which see only id.
     */
    var userAccountId: Int? = null
    @ColumnInfo(name = "preference_key")
    var key: String? = null
    @ColumnInfo(name = "preference_value")
    var value: String? = null

    /**
     * The Date is stored through TypeTransformations, as epoch milliseconds.
     */
    @ColumnInfo(name = "preference_created_date")
    @TypeConverters(TypeTransformations::class)
    var created: Date? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the id is written, so an instance rebuilt by the parcel constructor keeps null for
     * account, key, value and created.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading flag tells whether an id follows
        val id = id
        // For example, a null id writes just 0 and reads back as null, while id 42 writes 1 then
        // 42 and reads back as 42.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalPreference> {
            override fun createFromParcel(parcel: Parcel): LocalPreference {
                return LocalPreference(parcel)
            }

            override fun newArray(size: Int): Array<LocalPreference?> {
                return arrayOfNulls(size)
            }
        }
    }
}
