/*
 * Holds a trial sign-up request as a value that Gson maps to and from JSON and that can be passed
 * between Android components. Each property is bound to its JSON key through @SerializedName, and
 * @Parcelize generates the Parcel code.
 */
package th.co.velravo.rest.model.livetest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * activeDays, referralCode and trackingData are var, so they can be set after construction.
 * employeeId falls back to a fixed default, and the other optional fields default to null.
 */
@Parcelize
data class TrialCustomer(
        @SerializedName("brandId") val brandId: Int,
        @SerializedName("activeDays") var activeDays: Int? = null,
        @SerializedName("employeeId") val employeeId: Int = 120545,
        @SerializedName("companyName") val companyName: String,
        @SerializedName("firstname") val firstName: String,
        @SerializedName("lastname") val lastName: String,
        @SerializedName("email") val email: String,
        @SerializedName("mobile") val mobile: String,
        @SerializedName("excuse") val excuse: String,
        @SerializedName("greeting") val greeting: String,
        @SerializedName("username") val username: String,
        @SerializedName("password") val password: String,
        @SerializedName("salutationType") val salutationType: String? = null,
        @SerializedName("referralCode") var referralCode: String? = null,
        @SerializedName("trackingData") var trackingData: TrackingData? = null
): Parcelable
