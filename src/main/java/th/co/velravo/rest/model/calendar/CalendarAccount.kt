package th.co.velravo.rest.model.calendar

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * A calendar account linked to a user account (calendar service, calendar/v1), stored in
 * calendar_accounts; its calendars are stored apart, in calendars.
 */
@Entity(tableName = "calendar_accounts")
data class CalendarAccount(
    @PrimaryKey @SerializedName("id") var id: Int = 0,
    @Exclude var userAccountId: Int = 0,
    @SerializedName("type") var type: String? = null,
    @SerializedName("alias") var alias: String? = null,
    @SerializedName("emailAddress") var emailAddress: String? = null,
    @SerializedName("status") var status: String? = null
) : Parcelable {
    @Ignore
    @SerializedName("calendars")
    var calendars: List<Calendar>? = null

    /** The account's status as the calendar settings show it: anything but "ACTIVE" is inactive. */
    val calendarStatus: CalendarAccountStatus
        get() = if (status == CalendarAccountStatus.ACTIVE.name) CalendarAccountStatus.ACTIVE else CalendarAccountStatus.INACTIVE

    enum class CalendarAccountStatus { ACTIVE, INACTIVE }

    // handed to the call-handling calendar screens with its calendars
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userAccountId)
        parcel.writeString(type)
        parcel.writeString(alias)
        parcel.writeString(emailAddress)
        parcel.writeString(status)
        parcel.writeList(calendars)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CalendarAccount> {
        override fun createFromParcel(parcel: Parcel): CalendarAccount =
            CalendarAccount(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()).apply {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                calendars = parcel.readArrayList(Calendar::class.java.classLoader) as List<Calendar>?
            }

        override fun newArray(size: Int): Array<CalendarAccount?> = arrayOfNulls(size)
    }
}
