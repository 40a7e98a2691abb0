package th.co.velravo.rest.model.calendar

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
) {
    @Ignore
    @SerializedName("calendars")
    var calendars: List<Calendar>? = null
}
