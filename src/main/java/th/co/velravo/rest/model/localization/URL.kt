/*
 * Holds the required external_appointment_booking entry, one link in the chain from
 * ExternalBaseUrlResponse to URL to ExternalAppointmentBooking to UrlData. It parcels that entry
 * by passing the parcel straight to the nested object's writer and CREATOR, with nothing added
 * around it.
 */
package th.co.velravo.rest.model.localization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class URL(
        @SerializedName("external_appointment_booking") var externalAppointmentBooking: ExternalAppointmentBooking
) : Parcelable {
    constructor(parcel: Parcel) : this(
            ExternalAppointmentBooking.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        externalAppointmentBooking.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<URL> {
        override fun createFromParcel(parcel: Parcel): URL {
            return URL(parcel)
        }

        override fun newArray(size: Int): Array<URL?> {
            return arrayOfNulls(size)
        }
    }

}
