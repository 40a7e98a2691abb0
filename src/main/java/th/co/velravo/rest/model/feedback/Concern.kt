/*
 * Maps a feedback concern both to the Room table "concern" and to JSON through Gson, with
 * different column and field names.
 */
package th.co.velravo.rest.model.feedback

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(tableName = "concern")
data class Concern @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "concern_id") @SerializedName("id") var id: Int = 0,
    @ColumnInfo(name = "concern_type") @SerializedName("type") var type: String = "",
    @ColumnInfo(name = "concern_sort") @SerializedName("sort") var sort: Int = 0
) {
    companion object {
        const val SECRETARY_KEY = 5
        const val APP_KEY = 46
    }

    /**
     * Room does not store this list, so rows read from the table leave it null, and only JSON
     * fills it.
     */
    @Ignore
    @SerializedName("subConcerns")
    var subConcerns: List<SubConcern>? = null
}
