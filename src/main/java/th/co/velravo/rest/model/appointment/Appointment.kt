/*
 * Models an appointment record whose fields map to JSON keys through Gson's SerializedName and can
 * be passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator reads them back in that same order, so any added or reordered field must
 * change in both places. The nullable gespraechId and metadata travel as an int flag, 0 for null,
 * followed by the value only when present.
 */
package th.co.velravo.rest.model.appointment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor.
 */
data class Appointment(

    @SerializedName("appointmentType")
    var appointmentType: String = "SELF_HOSTED",

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("endDateTime")
    var endDateTime: String? = null,

    @SerializedName("gespraechId")
    var gespraechId: Int? = null,

    @SerializedName("id")
    var id: String = "0",

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("metadata")
    var metadata: Metadata? = null,

    @SerializedName("showAs")
    var showAs: String? = null,

    @SerializedName("startDateTime")
    var startDateTime: String? = null,

    @SerializedName("subject")
    var subject: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appointmentType)
        parcel.writeString(description)
        parcel.writeString(endDateTime)
        // Presence flag followed by the value, if any
        val gespraechId = gespraechId
        if (gespraechId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gespraechId)
        }
        parcel.writeString(id)
        parcel.writeString(location)
        // A null metadata writes only 0, so the next value read is showAs.
        parcel.writeInt(if(metadata == null) 0 else 1)
        metadata?.writeToParcel(parcel, flags)
        parcel.writeString(showAs)
        parcel.writeString(startDateTime)
        parcel.writeString(subject)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Appointment> {
        override fun createFromParcel(parcel: Parcel): Appointment {
            // Arguments are evaluated left to right, mirroring the write order. The !! calls hold
            // for parcels from writeToParcel, since both non-null strings are always written, but
            // they throw on a null string from any other source.
            return Appointment(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Appointment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by reflection when it rebuilds an Appointment from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> = Creator()
    }
}
