/*
 * Models a request linking a phone service to a call-handling setup and a calendar, with colour
 * and status strings, and makes it Parcelable. Only id and phoneServiceId sit in the primary
 * constructor. The other fields are set afterwards, and the Parcel constructor restores them in
 * the order writeToParcel writes them.
 */
package th.co.velravo.rest.model.calendar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CallHandlingCalendarRequest(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("phoneServiceId")
    var phoneServiceId: String? = ""
) : Parcelable {

    /**
     * Properties declared in the class body are left out of the data class's equals, hashCode,
     * toString and copy, which cover only id and phoneServiceId.
     */
    @SerializedName("color")
    var color: String? = ""

    @SerializedName("status")
    var status: String? = ""

    @SerializedName("linkedStatus")
    var linkedStatus: String? = ""

    @SerializedName("callHandling")
    var callHandling: CallHandling? = null

    @SerializedName("calendar")
    var calendar: Calendar? = null

    /**
     * The primary constructor consumes the first two Parcel values. The body then reads the
     * remaining five, so their order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
        color = parcel.readString()
        status = parcel.readString()
        linkedStatus = parcel.readString()
        // Passing the class's own class loader lets the nested Parcelables be found. A null
        // written by writeParcelable reads back as null.
        callHandling = parcel.readParcelable(CallHandling::class.java.classLoader)
        calendar = parcel.readParcelable(Calendar::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(phoneServiceId)
        parcel.writeString(color)
        parcel.writeString(status)
        parcel.writeString(linkedStatus)
        parcel.writeParcelable(callHandling, flags)
        parcel.writeParcelable(calendar, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallHandlingCalendarRequest> {
        override fun createFromParcel(parcel: Parcel): CallHandlingCalendarRequest {
            return CallHandlingCalendarRequest(parcel)
        }

        override fun newArray(size: Int): Array<CallHandlingCalendarRequest?> {
            return arrayOfNulls(size)
        }
    }
}
