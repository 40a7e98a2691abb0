/*
 * Gson response model holding a status code and result text, defaulting to 200 and "OK".
 */
package th.co.velravo.rest.model.appointment

import com.google.gson.annotations.SerializedName

data class CheckURLResponse (
		@field:SerializedName("statusCode")
		var statusCode: Int = 200,
		@field:SerializedName("result")
		var result: String = "OK")
