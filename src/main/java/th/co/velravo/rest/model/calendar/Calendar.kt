package th.co.velravo.rest.model.calendar

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * One calendar of a calendar account, stored in calendars.
 */
@Parcelize
@Entity(tableName = "calendars")
data class Calendar(
    @PrimaryKey @SerializedName("id") var id: Int = 0,
    @Exclude var calendarAccountId: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("readonly") var readonly: Boolean = false,
    @SerializedName("calendarStatus") var calendarStatus: String? = null
) : Parcelable
