/*
 * A rel and href pair, made Parcelable by the Parcelize plugin, which generates the parcel code.
 */
package th.co.velravo.rest.model.infodoc

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Links(
    @SerializedName("rel")
    var rel: String? = null,

    @SerializedName("href")
    var href: String? = null
) : Parcelable {
}
