/*
 * Holds one user account's call-forwarding state: mode, forwarded and opt-out flags, target number
 * and the three forwarding-condition flags. It is Parcelable, but only the account id crosses a
 * parcel; every other field comes back with its default (null or false). The companion holds the
 * preference keys under which this state and the wizard-finished flag are stored.
 */
package th.co.velravo.rest.client.forwarding.automatic

import android.os.Parcel
import android.os.Parcelable

data class ForwardedInfo(var userAccountId: Int?) : Parcelable {
    var mode: String? = null
    var isForwarded = false
    var isOptout = false
    var number: String? = null
    var isCheckedOnNotReachable = false
    var isCheckedOnBusy = false
    var isCheckedOnNoAnswer = false

    // Only the account id is parcelled, preceded by a flag telling whether it is present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id is written as 0 alone; id 42 is written as 1 followed by 42.
        dest.writeInt(if (this.userAccountId == null) 0 else 1)
        this.userAccountId?.let { dest.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ForwardedInfo> {
        override fun createFromParcel(parcel: Parcel): ForwardedInfo {
            // Reads the presence flag first and the id only when the flag is non-zero, mirroring
            // the write order; changing one side without the other would misread the parcel.
            val userAccountId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            return ForwardedInfo(userAccountId)
        }

        override fun newArray(size: Int): Array<ForwardedInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val PREF_FORWARDED_INFO = "pref_forwarded_info"
        const val PREF_DID_FINISH_SETUP_FORWARDING_WIZARD = "pref_did_finish_setup_call_forwarding_wizard"

        @JvmField
        val CREATOR: Parcelable.Creator<ForwardedInfo> = Creator()
    }
}
