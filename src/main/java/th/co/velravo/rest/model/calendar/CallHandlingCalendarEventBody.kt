/*
 * Carries one call-handling calendar event as a Gson-mapped body whose fields are all nullable,
 * and flattens it into an Android Parcel so it can be passed between components. The Parcel
 * constructor, reached through CREATOR, must read fields in exactly the order writeToParcel writes
 * them.
 */
package th.co.velravo.rest.model.calendar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CallHandlingCalendarEventBody(
    @SerializedName("callhandlingCalendarId")
    var callhandlingCalendarId: Int? = null,
    @SerializedName("forwardingInstruction")
    var forwardingInstruction: String? = null,
    @SerializedName("excuse")
    var excuse: String? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("lastChange")
    var lastChange: String? = null,
    @SerializedName("desiredPriority")
    var desiredPriority: String? = null,
    @SerializedName("priority")
    var priority: Int? = null
) : Parcelable {
    /**
     * The Ints are read with readValue rather than readInt because writeValue stores a type tag,
     * so a null id or priority comes back as null instead of 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * Keep this sequence in step with the Parcel constructor. Any reordering or insertion shifts
     * every later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(callhandlingCalendarId)
        parcel.writeString(forwardingInstruction)
        parcel.writeString(excuse)
        parcel.writeString(info)
        parcel.writeString(lastChange)
        parcel.writeString(desiredPriority)
        parcel.writeValue(priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, so the companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<CallHandlingCalendarEventBody> {
        override fun createFromParcel(parcel: Parcel): CallHandlingCalendarEventBody {
            return CallHandlingCalendarEventBody(parcel)
        }

        override fun newArray(size: Int): Array<CallHandlingCalendarEventBody?> {
            return arrayOfNulls(size)
        }
    }
}
