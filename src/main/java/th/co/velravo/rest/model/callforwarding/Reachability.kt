/*
 * Reachability holds one contact destination with its type, encryption settings and optional
 * webhook details. It is a Room entity in table reachability keyed by reachabilityId, is mapped to
 * JSON through Gson names, and travels between Android components as a Parcelable. A parcel stores
 * values by position, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order. Equality, hashing and toString depend only on reachabilityId.
 */
package th.co.velravo.rest.model.callforwarding

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import th.co.velravo.rest.core.Exclude

@Entity(tableName = "reachability")
data class Reachability(
    @PrimaryKey
    @SerializedName("reachabilityId")
    var reachabilityId: Int? = null
) : Parcelable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("destination")
    var destination: String? = null

    @SerializedName("type")
    var type: String = REACHABILITY_TYPE_PHONE

    @SerializedName("makePublicOnRequest")
    var makePublicOnRequest: Boolean? = null

    @SerializedName("callNotificationEmailFormat")
    var callNotificationEmailFormat: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("encryptionType")
    var encryptionType: String? = null

    @SerializedName("encryptionKey")
    var encryptionKey: String? = null

    @SerializedName("webhookData")
    var webhookData: WebHookData? = null

    var phoneServiceId: Int? = null

    /**
     * Reads the values in exactly the order writeToParcel writes them; the id comes first because
     * it feeds the primary constructor, and the readValue cast yields null for an absent Int.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Int::class.java.classLoader) as? Int) {
        name = parcel.readString()
        destination = parcel.readString()
        type = parcel.readString().toString()
        makePublicOnRequest = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        callNotificationEmailFormat = parcel.readString()
        deviceId = parcel.readString()
        encryptionType = parcel.readString()
        encryptionKey = parcel.readString()
        webhookData = parcel.readParcelable(WebHookData::class.java.classLoader)
        phoneServiceId = parcel.readValue(Int::class.java.classLoader) as? Int
        // Any non-zero byte counts as deleted, which matches the 1 or 0 that writeToParcel writes
        // last.
        deleted = parcel.readByte() != 0.toByte()
    }

    @Exclude
    var deleted = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(reachabilityId)
        parcel.writeString(name)
        parcel.writeString(destination)
        parcel.writeString(type)
        parcel.writeValue(makePublicOnRequest)
        parcel.writeString(callNotificationEmailFormat)
        parcel.writeString(deviceId)
        parcel.writeString(encryptionType)
        parcel.writeString(encryptionKey)
        // The nested WebHookData goes through its own writeToParcel, and a null webhookData is
        // written as null and read back as null.
        parcel.writeParcelable(webhookData, flags)
        parcel.writeValue(phoneServiceId)
        parcel.writeByte(if (deleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class equality, so two instances match whenever their ids match, including
     * when both ids are null, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reachability) return false
        if (reachabilityId != other.reachabilityId) return false
        return true
    }

    /**
     * Hashes only the id so that it agrees with equals; a null id gives 0.
     */
    override fun hashCode(): Int {
        return reachabilityId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Reachability(reachabilityId=$reachabilityId)"
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild parcels. It also carries the
     * type codes, and a new instance starts with type REACHABILITY_TYPE_PHONE.
     */
    companion object CREATOR : Parcelable.Creator<Reachability> {

        const val REACHABILITY_TYPE_PHONE = "TELEFON"
        const val REACHABILITY_TYPE_MOBILE = "HANDY"
        const val REACHABILITY_TYPE_SMS = "SMS"
        const val REACHABILITY_TYPE_FAX = "FAX"
        const val REACHABILITY_TYPE_EMAIL = "EMAIL"
        const val REACHABILITY_TYPE_WEBHOOK = "WEBHOOK"
        const val REACHABILITY_TYPE_WHATSAPP = "WHATSAPP"
        const val EMAIL_ENCRYPTION_TYPE = "SMIME"

        const val WEBHOOK_STATUS_ACTIVE = "active"
        const val WEBHOOK_STATUS_ERROR = "error"
        const val WEBHOOK_STATUS_ADDED = "added"

        override fun createFromParcel(parcel: Parcel): Reachability {
            return Reachability(parcel)
        }

        override fun newArray(size: Int): Array<Reachability?> {
            return arrayOfNulls(size)
        }
    }
}
