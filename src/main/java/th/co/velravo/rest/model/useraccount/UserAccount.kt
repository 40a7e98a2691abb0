/*
 * Models a user account that Gson maps from server JSON, Room stores in the accounts table and
 * Android passes between components as a Parcelable. The three constructor properties form the
 * identity used by equals and hashCode, while the body properties carry profile, token and
 * phone-service data. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and the CREATOR companion ties them together for the framework. Fields marked @Ignore
 * stay out of the Room table but still travel in the parcel.
 */
package th.co.velravo.rest.model.useraccount

import androidx.room.PrimaryKey
import androidx.room.Ignore
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.core.Exclude
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

@Entity(tableName = "accounts")
data class UserAccount @JvmOverloads constructor(
    @PrimaryKey @SerializedName("id")  var userAccountId: Int = 0,
    @SerializedName("username")  var username: String = "",
    @Exclude( deserialize = false, serialize = true)  var password: String? = ""
) : Parcelable {
    @SerializedName("email") var email: String? = ""
    @SerializedName("salutation") var salutation: String? = ""
    @SerializedName("firstName") var firstName: String? = ""
    @SerializedName("lastName") var lastName: String? = ""
    @SerializedName("mobile") var mobile: String? = ""
    @SerializedName("status") var status: String? = ""
    @Exclude var company: String? = ""
    @Exclude var active: Boolean = true
    @Exclude var accessToken: String? = ""
    @Exclude var refreshToken: String? = ""
    @SerializedName("customerId") var customerId: Int = 0
    @SerializedName("language") var language: Int = 0
    @Exclude var phoneServiceId: Int = 0
    @Exclude var brandId: Int = 0
    @Exclude var appDeviceId: String? = null
    @Exclude var phonePassword: String? = null
    var salutationType: String? = null
    @SerializedName("emailConfirmed") var emailConfirmed: Boolean = false
    @SerializedName("mobileConfirmed") var mobileConfirmed: Boolean = false
    @SerializedName("subBrand") var subBrand: String? = null
    @Ignore @Exclude var setting: AccountSetting? = null
    @Ignore @Exclude var phoneService: PhoneService? = null
    @Ignore @Exclude var secretaryNumbers: List<SecretaryNumber>? = null

    /**
     * True only for an exact, case-sensitive match of status; a null or differently cased status
     * gives false.
     */
    fun isStatusActive(): Boolean = "aktiv" == status

    /**
     * Joins the non-empty parts with spaces: salutation "Mr", firstName "Ann" and a null lastName
     * give "Mr Ann " with a trailing space, and all parts empty give an empty string.
     */
    fun getDisplayName(): String {
        var name = ""
        if(!salutation.isNullOrEmpty()) name += "$salutation "
        if(!firstName.isNullOrEmpty()) name += "$firstName "
        if(!lastName.isNullOrEmpty()) name += lastName

        return name
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so adding, removing or moving a
     * field on one side alone shifts every later read. A null username read back becomes an empty
     * string to fit the non-null type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString()
    ) {
        customerId = parcel.readInt()
        email = parcel.readString()
        salutation = parcel.readString()
        firstName = parcel.readString()
        lastName = parcel.readString()
        language = parcel.readInt()
        mobile = parcel.readString()
        status = parcel.readString()
        phoneServiceId = parcel.readInt()
        brandId = parcel.readInt()
        company = parcel.readString()
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        active = parcel.readByte() != 0.toByte()
        accessToken = parcel.readString()
        refreshToken = parcel.readString()
        appDeviceId = parcel.readString()
        phonePassword = parcel.readString()
        salutationType = parcel.readString()
        emailConfirmed = parcel.readByte() != 0.toByte()
        mobileConfirmed = parcel.readByte() != 0.toByte()
        subBrand = parcel.readString()
        setting = parcel.readParcelable(AccountSetting::class.java.classLoader)
        phoneService = parcel.readParcelable(PhoneService::class.java.classLoader)
        // Gives null when a null list was written by writeTypedList.
        secretaryNumbers = parcel.createTypedArrayList(SecretaryNumber.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userAccountId)
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeInt(customerId)
        parcel.writeString(email)
        parcel.writeString(salutation)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(language)
        parcel.writeString(mobile)
        parcel.writeString(status)
        parcel.writeInt(phoneServiceId)
        parcel.writeInt(brandId)
        parcel.writeString(company)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(appDeviceId)
        parcel.writeString(phonePassword)
        parcel.writeString(salutationType)
        parcel.writeByte(if (emailConfirmed) 1 else 0)
        parcel.writeByte(if (mobileConfirmed) 1 else 0)
        parcel.writeString(subBrand)
        // Nested objects are written last and read back with their own class loaders; a null
        // setting or service round-trips as null.
        parcel.writeParcelable(setting, flags)
        parcel.writeParcelable(phoneService, flags)
        parcel.writeTypedList(secretaryNumbers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity rests only on id, username and password, so two accounts that differ in email,
     * tokens or any body field still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserAccount) return false

        return !(userAccountId != other.userAccountId
                || username != other.username
                || password != other.password)

    }

    /**
     * Uses the same three fields as equals, combined with multiplier 31; a null password adds 0.
     */
    override fun hashCode(): Int {
        var result = userAccountId
        result = 31 * result + username.hashCode()
        result = 31 * result + (password?.hashCode() ?: 0)
        return result
    }


    /**
     * Named CREATOR so that Android finds the static field it needs to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserAccount> {
        override fun createFromParcel(parcel: Parcel): UserAccount {
            return UserAccount(parcel)
        }

        override fun newArray(size: Int): Array<UserAccount?> {
            return arrayOfNulls(size)
        }
    }


}
