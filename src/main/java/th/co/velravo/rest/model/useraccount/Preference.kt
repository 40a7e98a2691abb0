package th.co.velravo.rest.model.useraccount

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * A preference of a user account, as the useraccount service keeps it (key and value), stored in
 * the user_preferences table.
 */
@Entity(tableName = "user_preferences")
data class Preference(
    @PrimaryKey @SerializedName("id") var id: Int? = null,
    @Exclude var userAccountId: Int = 0,
    @ColumnInfo(name = "preference_key") @SerializedName("key") var key: String? = null,
    @ColumnInfo(name = "preference_value") @SerializedName("value") var value: String? = null
)
