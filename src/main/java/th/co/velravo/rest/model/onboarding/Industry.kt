/*
 * Parcelable pair of nullable id and name strings, read by Gson from the JSON keys id and name.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Industry(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable
