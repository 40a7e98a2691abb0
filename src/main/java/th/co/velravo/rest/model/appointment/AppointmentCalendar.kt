/*
 * Describes an appointment calendar that is stored as a Room row keyed by id, filled from JSON
 * through the Gson names, and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and the secondary constructor reads them back in exactly
 * that order, so both must be changed together. CREATOR turns a parcel back into an instance by
 * calling that constructor.
 */
package th.co.velravo.rest.model.appointment

import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Entity(tableName = "appointment_calendar")
data class AppointmentCalendar(
    @SerializedName("appointmentMaxDuration")
    var appointmentMaxDuration: Int = 0,
    @SerializedName("appointmentMinDuration")
    var appointmentMinDuration: Int = 0,
    @SerializedName("appointmentStartTime")
    var appointmentStartTime: String = "ANY",
    @SerializedName("appointments")
    var appointments: List<Appointment>? = null,
    @SerializedName("calendar")
    var calendar: Calendar? = null,
    @SerializedName("defaultLocation")
    var defaultLocation: String? = null,
    @SerializedName("enabledExternalBooking")
    var enabledExternalBooking: Boolean = false,
    @SerializedName("externalBookingUri")
    var externalBookingUri: String? = null,
    @SerializedName("followUpTime")
    var followUpTime: Int = 0,
    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("infoToAgent")
    var infoToAgent: String? = null,
    @SerializedName("infoToCaller")
    var infoToCaller: String? = null,
    @SerializedName("linkedStatus")
    var linkedStatus: String = "ACTIVE",
    @SerializedName("locationFixed")
    var locationFixed: Boolean = false,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("phoneServiceId")
    var phoneServiceId: Int = 0,
    @SerializedName("preparationTime")
    var preparationTime: Int = 0,
    @SerializedName("priority")
    var priority: Int = 0,
    @SerializedName("status")
    var status: String = "ACTIVE",
    @SerializedName("availableSlots")
    var availableSlots: List<AvailableSlotResponse>? = emptyList()
) : Parcelable {
    // Nullable lists and the calendar are preceded by a presence flag (0 = null)
    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Appointment.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Calendar.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { AvailableSlotResponse.createFromParcel(parcel) }
    )

    // For example, a null appointments list writes one 0. A list of two writes 1, then 2, then two
    // appointment records.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appointmentMaxDuration)
        parcel.writeInt(appointmentMinDuration)
        parcel.writeString(appointmentStartTime)
        // The property is copied into a local val because a mutable property cannot be smart-cast
        // to non-null.
        val appointments = this.appointments
        if (appointments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointments.size)
            for (appointment in appointments) {
                appointment.writeToParcel(parcel, flags)
            }
        }
        val calendar = this.calendar
        if (calendar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            calendar.writeToParcel(parcel, flags)
        }
        parcel.writeString(defaultLocation)
        // Booleans are stored as 1 or 0, and the constructor reads any nonzero value back as true.
        parcel.writeInt(if (enabledExternalBooking) 1 else 0)
        parcel.writeString(externalBookingUri)
        parcel.writeInt(followUpTime)
        // id is the tenth value read, between followUpTime and info. Moving this write without
        // also moving the read would shift every later field.
        parcel.writeInt(id)
        parcel.writeString(info)
        parcel.writeString(infoToAgent)
        parcel.writeString(infoToCaller)
        // linkedStatus, name, status and appointmentStartTime are non-null, and the constructor
        // applies !! when it reads them back.
        parcel.writeString(linkedStatus)
        parcel.writeInt(if (locationFixed) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(phoneServiceId)
        parcel.writeInt(preparationTime)
        parcel.writeInt(priority)
        parcel.writeString(status)
        // The default is an empty list, not null, so it writes flag 1 and size 0 and comes back as
        // an empty list.
        val availableSlots = this.availableSlots
        if (availableSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableSlots.size)
            for (response in availableSlots) {
                response.writeToParcel(parcel, flags)
            }
        }
    }

    // Returning 0 means the parcel contents need no special handling, such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, it is exposed as the static CREATOR field
    // that Parcelable lookup expects.
    companion object CREATOR : Parcelable.Creator<AppointmentCalendar> {
        override fun createFromParcel(parcel: Parcel): AppointmentCalendar {
            return AppointmentCalendar(parcel)
        }

        /**
         * Creates an array of the given size with every slot set to null.
         */
        override fun newArray(size: Int): Array<AppointmentCalendar?> {
            return arrayOfNulls(size)
        }
    }
}
