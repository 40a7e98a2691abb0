/*
 * Holds an optional live UrlData and an optional test UrlData, read from the JSON keys of the same
 * names, and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, live before test, because the parcel stores no field
 * names.
 */
package th.co.velravo.rest.model.localization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExternalAppointmentBooking(
        @SerializedName("live") var live: UrlData? = null,
        @SerializedName("test") var test: UrlData? = null
) : Parcelable {
    /**
     * Reads a flag first and, only when that flag is nonzero, a nested UrlData, in the order
     * writeToParcel wrote them. Both conditions treat a flag of 0 as null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else UrlData.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) UrlData.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence flag
        val live = this.live
        if (live == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            live.writeToParcel(parcel, flags)
        }
        val test = this.test
        if (test == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            test.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalAppointmentBooking> {
        override fun createFromParcel(parcel: Parcel): ExternalAppointmentBooking {
            return ExternalAppointmentBooking(parcel)
        }

        override fun newArray(size: Int): Array<ExternalAppointmentBooking?> {
            return arrayOfNulls(size)
        }
    }

}
