/*
 * Wraps one required URL object from the JSON key url. It parcels that object by handing the work
 * straight to URL's own writer and CREATOR, so its parcel bytes are exactly those of the nested
 * URL, with no flag or header added.
 */
package th.co.velravo.rest.model.localization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExternalBaseUrlResponse(
        @SerializedName("url") var url: URL
) : Parcelable {
    constructor(parcel: Parcel) : this(
            URL.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        url.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalBaseUrlResponse> {
        override fun createFromParcel(parcel: Parcel): ExternalBaseUrlResponse {
            return ExternalBaseUrlResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExternalBaseUrlResponse?> {
            return arrayOfNulls(size)
        }
    }

}
