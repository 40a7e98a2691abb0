/*
 * Models one company location in three ways: as a Gson-mapped JSON object, as a row of the Room
 * table company_location keyed by id, and as a Parcelable. Address, contact, lockbox and
 * per-weekday business-hours fields are nullable values set after construction. They sit beside
 * nested lists of user-account links and images.
 */
package th.co.velravo.rest.model.customer.companylocotion

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Only customerId is parcelled and used by equals/hashCode; the body properties are not.
@Parcelize
@Entity(tableName = "company_location")
data class CompanyLocation(

    @SerializedName("customerId")
    var customerId: Int? = null

):Parcelable {

    var expand: Boolean = false
    @SerializedName("address")
    var address: String? = null
    @SerializedName("addressAdditional")
    var addressAdditional: String? = null
    @SerializedName("businessHoursDescription")
    var businessHoursDescription: String? = null
    @SerializedName("city")
    var city: String? = null
    /**
     * Every constructor parameter has a default, so Kotlin emits a no-arg constructor and Gson
     * keeps this empty list when the key is absent. An explicit JSON null still leaves it null.
     */
    @SerializedName("companyLocationUserAccounts")
    var companyLocationUserAccounts: List<CompanyLocationUserAccounts>? = emptyList()
    @SerializedName("commune")
    var commune: String? = null
    @SerializedName("country")
    var country: String? = null
    @SerializedName("directions")
    var directions: String? = null
    @SerializedName("district")
    var district: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("fax")
    var fax: String? = null
    @SerializedName("federalState")
    var federalState: String? = null
    @SerializedName("fridayBusinessHours")
    var fridayBusinessHours: String? = null
    @SerializedName("googleMapURL")
    var googleMapURL: String? = null
    @SerializedName("headquarter")
    var headquarter: Boolean? = null
    /**
     * The Room key is id, but equality uses only customerId, so two locations of one customer with
     * different ids compare equal in sets and map keys.
     */
    @PrimaryKey
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("lockbox")
    var lockbox: String? = null
    @SerializedName("lockboxCity")
    var lockboxCity: String? = null
    @SerializedName("lockboxMainAdress")
    var lockboxMainAdress: Boolean? = null
    @SerializedName("lockboxZip")
    var lockboxZip: String? = null
    @SerializedName("mobile")
    var mobile: String? = null
    @SerializedName("mondayBusinessHours")
    var mondayBusinessHours: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("nearestCity")
    var nearestCity: String? = null
    @SerializedName("packageDeliveryTo")
    var packageDeliveryTo: String? = null
    @SerializedName("saturdayBusinessHours")
    var saturdayBusinessHours: String? = null
    @SerializedName("sundayBusinessHours")
    var sundayBusinessHours: String? = null
    @SerializedName("telephone1")
    var telephone1: String? = null
    /**
     * The property name differs from its JSON key, and Gson binds through the annotated key only,
     * as it also does for telephone2.
     */
    @SerializedName("telephone1ForwardToEbuero")
    var telephone1ForwardToMiverix: Boolean? = null
    @SerializedName("telephone2")
    var telephone2: String? = null
    @SerializedName("telephone2ForwardToEbuero")
    var telephone2ForwardToMiverix: Boolean? = null
    @SerializedName("thursdayBusinessHours")
    var thursdayBusinessHours: String? = null
    @SerializedName("tuesdayBusinessHours")
    var tuesdayBusinessHours: String? = null
    @SerializedName("wednesdayBusinessHours")
    var wednesdayBusinessHours: String? = null
    @SerializedName("zip")
    var zip: String? = null
    @SerializedName("images")
    var images: List<CompanyImage>? = emptyList()

}
