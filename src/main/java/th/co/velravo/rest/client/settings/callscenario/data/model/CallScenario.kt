/*
 * Describes a call scenario record that one class serves three ways: Room stores it in the
 * call_scenarios table, Gson maps it to and from JSON through the @SerializedName keys, and
 * Android parcels it with a hand-written CREATOR. writeToParcel and createFromParcel must keep the
 * same field order and the same write and read call for each field, because a Parcel carries no
 * field names.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Entity(tableName = "call_scenarios")
data class CallScenario(
    var name: String? = null,
    var forwardingInstruction: String,
    var order: Int)
    : Parcelable {

    @PrimaryKey
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("phoneServiceId")
    var phoneServiceId: Int? = null

    @SerializedName("forwardKunde")
    var forwardKunde: Int? = null

    @SerializedName("info")
    var info: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * JSON uses the key sort, while the table column is sortData.
     */
    @SerializedName("sort")
    @ColumnInfo(name = "sortData")
    var sort: Int? = null

    var isFallBack: Boolean = false

    @SerializedName("loginData")
    var loginData: String? = null

    @SerializedName("externalUrl")
    var externalUrl: String? = null

    @SerializedName("externalUrlLabel")
    var externalUrlLabel: String? = null

    @SerializedName("validWeekdays")
    var validWeekdays: String? = null

    var isLimitToCertainTime: Boolean = false

    @SerializedName("validFromDate")
    var validFromDate: String? = null

    @SerializedName("validFromTime")
    var validFromTime: String? = null

    @SerializedName("validToDate")
    var validToDate: String? = null

    @SerializedName("validToTime")
    var validToTime: String? = null

    @SerializedName("userAccountId")
    var userAccountId: Int? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("templateId")
    var templateId: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("useless")
    var useless: Boolean? = null

    /**
     * The seven day flags default to true and stay nullable, so null, true and false are three
     * distinct states through JSON and parcels.
     */
    @SerializedName("validMonday")
    var validMonday: Boolean? = true

    @SerializedName("validTuesday")
    var validTuesday: Boolean? = true

    @SerializedName("validWednesday")
    var validWednesday: Boolean? = true

    @SerializedName("validThursday")
    var validThursday: Boolean? = true

    @SerializedName("validFriday")
    var validFriday: Boolean? = true

    @SerializedName("validSaturday")
    var validSaturday: Boolean? = true

    @SerializedName("validSunday")
    var validSunday: Boolean? = true

    @SerializedName("formFieldList")
    var formFieldList: List<FormFieldList> = listOf()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallScenario> = object : Parcelable.Creator<CallScenario> {
            override fun createFromParcel(parcel: Parcel): CallScenario {
                // Reads every property in write order; nullable values go through readValue, so
                // null comes back as null. forwardingInstruction is written non-null, so !! holds.
                return CallScenario(parcel.readString(), parcel.readString()!!, parcel.readInt()).apply {
                    id = parcel.readInt()
                    // readValue with a null class loader is enough here, because the tagged values
                    // are Integer or Boolean.
                    phoneServiceId = parcel.readValue(null) as Int?
                    forwardKunde = parcel.readValue(null) as Int?
                    info = parcel.readString()
                    description = parcel.readString()
                    sort = parcel.readValue(null) as Int?
                    isFallBack = parcel.readInt() != 0
                    loginData = parcel.readString()
                    externalUrl = parcel.readString()
                    externalUrlLabel = parcel.readString()
                    validWeekdays = parcel.readString()
                    isLimitToCertainTime = parcel.readInt() != 0
                    validFromDate = parcel.readString()
                    validFromTime = parcel.readString()
                    validToDate = parcel.readString()
                    validToTime = parcel.readString()
                    userAccountId = parcel.readValue(null) as Int?
                    password = parcel.readString()
                    templateId = parcel.readValue(null) as Int?
                    message = parcel.readString()
                    useless = parcel.readValue(null) as Boolean?
                    validMonday = parcel.readValue(null) as Boolean?
                    validTuesday = parcel.readValue(null) as Boolean?
                    validWednesday = parcel.readValue(null) as Boolean?
                    validThursday = parcel.readValue(null) as Boolean?
                    validFriday = parcel.readValue(null) as Boolean?
                    validSaturday = parcel.readValue(null) as Boolean?
                    validSunday = parcel.readValue(null) as Boolean?
                    formFieldList = arrayListOf<FormFieldList>().also { parcel.readList(it, FormFieldList::class.java.classLoader) }
                }
            }

            override fun newArray(size: Int): Array<CallScenario?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Ignore
    constructor() : this("", "",0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every nullable Int or Boolean goes through writeValue, which writes a type tag before the
     * value. Non-null booleans are written as an Int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(forwardingInstruction)
        out.writeInt(order)
        out.writeInt(id)
        out.writeValue(phoneServiceId)
        out.writeValue(forwardKunde)
        out.writeString(info)
        out.writeString(description)
        out.writeValue(sort)
        // Example: true writes 1, and createFromParcel turns any non-zero Int back into true.
        out.writeInt(if (isFallBack) 1 else 0)
        out.writeString(loginData)
        out.writeString(externalUrl)
        out.writeString(externalUrlLabel)
        out.writeString(validWeekdays)
        out.writeInt(if (isLimitToCertainTime) 1 else 0)
        out.writeString(validFromDate)
        out.writeString(validFromTime)
        out.writeString(validToDate)
        out.writeString(validToTime)
        out.writeValue(userAccountId)
        out.writeString(password)
        out.writeValue(templateId)
        out.writeString(message)
        out.writeValue(useless)
        out.writeValue(validMonday)
        out.writeValue(validTuesday)
        out.writeValue(validWednesday)
        out.writeValue(validThursday)
        out.writeValue(validFriday)
        out.writeValue(validSaturday)
        out.writeValue(validSunday)
        // writeList sends each element through writeValue, so every FormFieldList must be a type
        // Parcel can write, or this call throws.
        out.writeList(formFieldList)
    }
}
