/*
 * Maps a phone service between Gson JSON, the Room table phoneservices and Android parcels. Its
 * fields are stored and serialized under their JSON names, while the nested call-handling object
 * travels only through JSON and parcels. The parcel constructor and writeToParcel must keep the
 * same field order, because reading is purely positional.
 */
package th.co.velravo.rest.model.phoneservice

import androidx.room.PrimaryKey
import androidx.room.Ignore
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class whose primary constructor holds only phoneServiceId, its equals,
 * hashCode and copy consider just that id.
 */
@Entity(tableName = "phoneservices")
data class PhoneService(
    @PrimaryKey @SerializedName("id") var phoneServiceId: Int
) : Parcelable {

    @SerializedName("currentInfo") var currentInfo: String? = ""

    @SerializedName("greeting") var greeting: String? = ""

    @SerializedName("importantInfo") var importantInfo: String? = ""

    @SerializedName("timezone") var timezone: String? = ""

    @SerializedName("type") var type: String? = ""

    @SerializedName("admitOutsourcing") var admitOutsourcing: Boolean? = false

    @SerializedName("callnoteForwardingType") var callnoteForwardingType: String? = ""

    @SerializedName("userAccountId") var userAccountId: Int = 0

    @SerializedName("customerId") var customerId: Int = 0

    @SerializedName("language") var language: Int = 0

    @Ignore @SerializedName("defaultCallHandling") var defaultCallHandling: DefaultCallHandling? = null

    /**
     * Reads values in exactly the order writeToParcel wrote them, and the first int becomes
     * phoneServiceId.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        userAccountId = parcel.readInt()
        customerId = parcel.readInt()
        currentInfo = parcel.readString()
        greeting = parcel.readString()
        importantInfo = parcel.readString()
        language = parcel.readInt()
        timezone = parcel.readString()
        type = parcel.readString()
        // A null admitOutsourcing is written as 0, so it comes back as false rather than null.
        admitOutsourcing = parcel.readInt() == 1
        callnoteForwardingType = parcel.readString()
        defaultCallHandling = parcel.readParcelable(DefaultCallHandling::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(phoneServiceId)
        parcel.writeInt(userAccountId)
        parcel.writeInt(customerId)
        parcel.writeString(currentInfo)
        parcel.writeString(greeting)
        parcel.writeString(importantInfo)
        parcel.writeInt(language)
        parcel.writeString(timezone)
        parcel.writeString(type)
        parcel.writeInt(if (admitOutsourcing == true) 1 else 0)
        parcel.writeString(callnoteForwardingType)
        parcel.writeParcelable(defaultCallHandling, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneService> {
        override fun createFromParcel(parcel: Parcel): PhoneService {
            return PhoneService(parcel)
        }

        override fun newArray(size: Int): Array<PhoneService?> {
            return arrayOfNulls(size)
        }
    }
}
