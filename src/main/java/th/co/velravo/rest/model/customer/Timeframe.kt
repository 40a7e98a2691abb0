/*
 * Stores one timeframe as a Room row in table timeframes and as a Gson model; an id of 0 lets Room
 * generate the key.
 */
package th.co.velravo.rest.model.customer

import androidx.room.PrimaryKey
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

@Entity(tableName = "timeframes")
data class Timeframe @JvmOverloads constructor(
  @PrimaryKey(autoGenerate = true)
  @Exclude
  var id: Int = 0,
  @SerializedName("phoneServiceId")
  @Exclude
  var phoneServiceId: Int = 0,
  @SerializedName("startDate")
  var startDate: String? = "",
  @SerializedName("endDate")
  var endDate: String? = "",
  @SerializedName("level")
  var level: String? = ""
)
