/*
 * Holds one call-handling calendar record in three forms: a Room row in the callhandling_calendars
 * table, a Gson-mapped object using its SerializedName keys, and an Android Parcelable. Only the
 * five constructor properties take part in the data class's equals, hashCode and copy. The body
 * properties are set after construction. writeToParcel and the Parcel constructor must keep the
 * same field order, and Android uses CREATOR to rebuild an instance from that stream.
 */
package th.co.velravo.rest.model.calendar

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

@Entity(tableName = "callhandling_calendars")
data class CallHandlingCalendar(
        @PrimaryKey
        @SerializedName("id")
        var id: Int,
        @SerializedName("phoneServiceId")
        var phoneServiceId: Int,
        @SerializedName("color")
        var color: String? = "",
        @SerializedName("linkedStatus")
        var linkedStatus: String? = "",
        @SerializedName("status")
        var status: String? = ""

) : Parcelable {

        /**
         * Gives both ids the value zero and the three text fields empty strings.
         */
        constructor() : this(0, 0, "", "", "")

        @SerializedName("excuse")
        var excuse: String = ""

        @SerializedName("forwardingInstruction")
        var forwardingInstruction: String? = ""

        @SerializedName("info")
        var info: String = ""

        @SerializedName("priority")
        var priority: Int = 0

        @Exclude(deserialize = false, serialize = false)
        var calendarId: Int = 0

        /**
         * Room skips the Ignore fields, so calendar and callHandling are not columns, and neither
         * is written to the parcel.
         */
        @Ignore
        @SerializedName("calendar")
        var calendar: Calendar? = null

        @Ignore
        @SerializedName("callHandling")
        var callHandling: CallHandling? = null

        /**
         * Reads the ten values in exactly the order writeToParcel writes them. A mismatch would
         * shift every later field to the wrong property.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
                // excuse and info are non-null properties, so a null string read back here becomes
                // an empty string.
                excuse = parcel.readString() ?: ""
                forwardingInstruction = parcel.readString()
                info = parcel.readString() ?: ""
                priority = parcel.readInt()
                calendarId = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeInt(phoneServiceId)
                parcel.writeString(color)
                parcel.writeString(linkedStatus)
                parcel.writeString(status)
                parcel.writeString(excuse)
                parcel.writeString(forwardingInstruction)
                parcel.writeString(info)
                parcel.writeInt(priority)
                parcel.writeInt(calendarId)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Named CREATOR so that Android finds it as the class's static CREATOR field when
         * unparceling.
         */
        companion object CREATOR : Parcelable.Creator<CallHandlingCalendar> {
                override fun createFromParcel(parcel: Parcel): CallHandlingCalendar {
                        return CallHandlingCalendar(parcel)
                }

                override fun newArray(size: Int): Array<CallHandlingCalendar?> {
                        return arrayOfNulls(size)
                }
        }
}
