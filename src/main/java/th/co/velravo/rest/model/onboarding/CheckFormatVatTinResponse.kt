/*
 * Parcelable response pairing a taxNumber with supported and valid flags and a message, each read
 * by Gson from its same-named JSON key.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckFormatVatTinResponse(
    @SerializedName("message")
    var message: String,
    @SerializedName("supported")
    var supported: Boolean,
    @SerializedName("taxNumber")
    var taxNumber: String,
    @SerializedName("valid")
    var valid: Boolean
) : Parcelable
