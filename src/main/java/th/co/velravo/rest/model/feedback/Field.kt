package th.co.velravo.rest.model.feedback

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A form field of a feedback concern, stored in field.
 */
@Entity(tableName = "field")
data class Field(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "field_id") @SerializedName("id") var id: Int = 0,
    @ColumnInfo(name = "field_name") @SerializedName("name") var name: String? = null,
    @ColumnInfo(name = "field_type") @SerializedName("type") var type: String? = null,
    @SerializedName("isMandatory") var isMandatory: Boolean? = null,
    @ColumnInfo(name = "concern_id") var concernId: Int? = null
)
