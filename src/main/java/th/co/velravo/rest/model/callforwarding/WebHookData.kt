/*
 * WebHookData carries a webhook's custom headers, status and last-update text as three strings
 * inside a Reachability parcel.
 */
package th.co.velravo.rest.model.callforwarding

import android.os.Parcel
import android.os.Parcelable

data class WebHookData(
    var customHeaders: String? = null,
    var webhookStatus: String? = null,
    var lastUpdate: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customHeaders)
        out.writeString(webhookStatus)
        out.writeString(lastUpdate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the three strings back in the order writeToParcel writes them, and a null string stays
     * null.
     */
    class Creator : Parcelable.Creator<WebHookData> {
        override fun createFromParcel(parcel: Parcel): WebHookData {
            return WebHookData(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WebHookData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebHookData> = Creator()
    }
}
