package th.co.velravo.rest.model.callforwarding

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A call forwarding number of a phone service: the order in which a reachability is called,
 * stored in call_forwarding_number. Screens hand it on in intents (Parcelable, reachability
 * included).
 */
@Entity(tableName = "call_forwarding_number")
data class CallForwardingNumber(
    @PrimaryKey @SerializedName("forwardingId") var forwardingId: Int? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("phoneServiceId") var phoneServiceId: Int? = null,
    @SerializedName("reachabilityId") var reachabilityId: Int? = null,
    @SerializedName("useInPreviewIncomingCall") var useInPreviewIncomingCall: Boolean = false,
    var deleted: Boolean = false
) : Parcelable {
    @Ignore
    @SerializedName("reachability")
    var reachability: Reachability? = null

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
        reachability = parcel.readParcelable(Reachability::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(forwardingId)
        parcel.writeValue(order)
        parcel.writeValue(phoneServiceId)
        parcel.writeValue(reachabilityId)
        parcel.writeByte(if (useInPreviewIncomingCall) 1 else 0)
        parcel.writeByte(if (deleted) 1 else 0)
        parcel.writeParcelable(reachability, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CallForwardingNumber> {
        override fun createFromParcel(parcel: Parcel): CallForwardingNumber = CallForwardingNumber(parcel)
        override fun newArray(size: Int): Array<CallForwardingNumber?> = arrayOfNulls(size)
    }
}
