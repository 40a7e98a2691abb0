/*
 * Holds one call-handling calendar event in three forms: a Room row in callhandling_events keyed
 * by a string id, a Gson-mapped object, and an Android Parcelable. The ten constructor properties
 * make up the data-class part that equals, hashCode and copy use. The ids, related objects and
 * handling details live in body properties. writeToParcel and the Parcel constructor exchange 22
 * values in one fixed order, so a new field must go at the same position in both. getCopy starts
 * from copy() and then carries over selected body fields.
 */
package th.co.velravo.rest.model.calendar

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

@Entity(tableName = "callhandling_events")
data class CallHandlingCalendarEvent(
        @PrimaryKey
        @SerializedName("id")
        var id: String,
        @SerializedName("subject")
        var subject: String? = "",
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("location")
        var location: String? = null,
        @SerializedName("startDateTime")
        var startDateTime: String,
        @SerializedName("endDateTime")
        var endDateTime: String,
        @SerializedName("created")
        @Exclude(deserialize = false)
        var created: String,
        @SerializedName("updated")
        @Exclude(deserialize = false)
        var updated: String? = null,
        @SerializedName("lastChange")
        @Exclude(deserialize = false)
        var lastChange: String? = null,
        @SerializedName("allDay")
        var allDay: Boolean = false
) : Parcelable {

        /**
         * Fills the required strings with empty text, leaves description, location, updated and
         * lastChange null, and sets allDay to false.
         */
        constructor() : this("", "", null, null, "", "", "", null, null, false)

        /**
         * These three ids are nullable Ints, so they travel through writeValue and readValue,
         * which keep null distinct from zero.
         */
        @Exclude(deserialize = false, serialize = false)
        var calendarId: Int? = null

        @Exclude(deserialize = false, serialize = false)
        var callHandlingCalendarId: Int? = null

        @Exclude(deserialize = false, serialize = false)
        var phoneServiceId: Int? = null

        /**
         * Room does not store the Ignore fields, so they exist only in memory, in JSON and in the
         * parcel.
         */
        @Ignore
        @SerializedName("callHandling")
        var callHandling: CallHandling? = null

        @Ignore
        @SerializedName("effectiveCallHandling")
        var effectiveCallHandling: EffectiveCallHandling? = null

        @Ignore
        @SerializedName("calendar")
        var calendar: Calendar? = null

        @Ignore
        @SerializedName("callhandlingCalendar")
        var callHandlingCalendar: CallHandlingCalendar? = null

        @Exclude(deserialize = false, serialize = false)
        var forwardingInstruction: String = ""

        @Exclude(deserialize = false, serialize = false)
        var excuse: String? = ""

        @Exclude(deserialize = false, serialize = false)
        var info: String = ""

        @Exclude(deserialize = false, serialize = false)
        var priority: Int = 0

        @Exclude(deserialize = false, serialize = false)
        var calendarName: String? = ""

        /**
         * Reads back in writeToParcel's order: nine strings, the allDay byte, three nullable ids,
         * four nested parcelables, then the handling fields. Strings bound to non-null properties
         * fall back to empty when the parcel held null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte()) {
                // as? Int yields null both for a written null and for any stored value that is not
                // an Int.
                calendarId = parcel.readValue(Int::class.java.classLoader) as? Int
                callHandlingCalendarId = parcel.readValue(Int::class.java.classLoader) as? Int
                phoneServiceId = parcel.readValue(Int::class.java.classLoader) as? Int
                // Each nested object is restored with its own class's loader, and a null written
                // by writeParcelable reads back as null.
                callHandling = parcel.readParcelable(CallHandling::class.java.classLoader)
                effectiveCallHandling = parcel.readParcelable(EffectiveCallHandling::class.java.classLoader)
                calendar = parcel.readParcelable(Calendar::class.java.classLoader)
                callHandlingCalendar = parcel.readParcelable(CallHandlingCalendar::class.java.classLoader)
                forwardingInstruction = parcel.readString() ?: ""
                // excuse is nullable, but a null read here becomes an empty string, so a null
                // excuse does not survive parceling.
                excuse = parcel.readString() ?: ""
                info = parcel.readString() ?: ""
                priority = parcel.readInt()
                calendarName = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(subject)
                parcel.writeString(description)
                parcel.writeString(location)
                parcel.writeString(startDateTime)
                parcel.writeString(endDateTime)
                parcel.writeString(created)
                parcel.writeString(updated)
                parcel.writeString(lastChange)
                // allDay is written as the byte 1 or 0, and the reader treats any nonzero byte as
                // true.
                parcel.writeByte(if (allDay) 1 else 0)
                parcel.writeValue(calendarId)
                parcel.writeValue(callHandlingCalendarId)
                parcel.writeValue(phoneServiceId)
                // The flags are passed on to each nested object's own writeToParcel.
                parcel.writeParcelable(callHandling, flags)
                parcel.writeParcelable(effectiveCallHandling, flags)
                parcel.writeParcelable(calendar, flags)
                parcel.writeParcelable(callHandlingCalendar, flags)
                parcel.writeString(forwardingInstruction)
                parcel.writeString(excuse)
                parcel.writeString(info)
                parcel.writeInt(priority)
                parcel.writeString(calendarName)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        // Copies the event together with its own copies of the call handling objects
        fun getCopy() : CallHandlingCalendarEvent {
                // copy() duplicates only the constructor properties. Every body property on the
                // new object starts at its default, such as a null id or an empty string.
                val callHandlingCalendarEvent = this.copy()
                // The nested call handling objects are replaced with the results of their own
                // copy(). The calendar and callHandlingCalendar references are not carried over
                // and stay null on the copy.
                callHandling?.let { callHandling ->
                        callHandlingCalendarEvent.callHandling = callHandling.copy()
                }
                effectiveCallHandling?.let { effectiveCallHandling ->
                        callHandlingCalendarEvent.effectiveCallHandling = effectiveCallHandling.copy()
                }
                // Only these two other body fields are carried over. calendarId, phoneServiceId,
                // forwardingInstruction, excuse, info and priority keep the defaults that copy()
                // gave them.
                callHandlingCalendarEvent.callHandlingCalendarId = this.callHandlingCalendarId
                callHandlingCalendarEvent.calendarName = this.calendarName
                return callHandlingCalendarEvent
        }

        /**
         * Named CREATOR so Android finds the static field it needs to unparcel this class.
         * newArray returns an array of nulls for Parcel to fill.
         */
        companion object CREATOR : Parcelable.Creator<CallHandlingCalendarEvent> {
                override fun createFromParcel(parcel: Parcel): CallHandlingCalendarEvent {
                        return CallHandlingCalendarEvent(parcel)
                }

                override fun newArray(size: Int): Array<CallHandlingCalendarEvent?> {
                        return arrayOfNulls(size)
                }
        }
}
