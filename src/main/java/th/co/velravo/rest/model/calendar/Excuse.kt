/*
 * Room entity stored in table excuse_phrase, one excuse phrase per row; Gson maps the excuse,
 * lastUsed and usageCount JSON keys by name.
 */
package th.co.velravo.rest.model.calendar

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

/**
 * With id left at 0, Room assigns a new key on insert.
 */
@Entity(tableName = "excuse_phrase")
data class Excuse(
    @PrimaryKey(autoGenerate = true)
    @Exclude
    var id: Int = 0,
    @Exclude
    var phoneServiceId: Int = 0,
    @SerializedName("excuse")
    var excuse: String? = null,
    @SerializedName("lastUsed")
    var lastUsed: String? = null,
    @SerializedName("usageCount")
    var usageCount: Int = 0
)
