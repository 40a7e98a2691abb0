/*
 * Parcelable record that Gson fills from the JSON keys bic, city, wwwcount and zip; every field
 * defaults to null, so absent keys leave it null.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BicCandidates(
    @SerializedName("bic")
    var bic: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("wwwcount")
    var wwwcount: Int? = null,
    @SerializedName("zip")
    var zip: String? = null
) : Parcelable
