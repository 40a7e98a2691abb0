/*
 * Phone service read with Gson names: JSON "id" fills phoneServiceId, which defaults to 0, and
 * timeframes may be null.
 */
package th.co.velravo.rest.model.customer

import com.google.gson.annotations.SerializedName

data class Service(
  @SerializedName("id")
  val phoneServiceId: Int = 0,
  @SerializedName("type")
  val type: String,
  @SerializedName("timeframes")
  val timeframes: List<Timeframe>?
)
