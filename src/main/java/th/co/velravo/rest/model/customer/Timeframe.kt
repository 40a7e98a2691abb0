package th.co.velravo.rest.model.customer

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude

data class Timeframe @JvmOverloads constructor(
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
