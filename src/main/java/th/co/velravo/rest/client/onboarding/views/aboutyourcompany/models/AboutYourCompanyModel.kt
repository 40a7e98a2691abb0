/*
 * Holds one user's onboarding answers and section progress as a single Room row in
 * about_your_company, keyed by user_id. Five completion flags track the sections. The other fields
 * keep the entered text, logo bytes, slider positions, locations, logos and terminology entries.
 * The class is also Parcelable, but only the key travels through a parcel.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

@Entity(tableName = "about_your_company")
data class AboutYourCompanyModel(@PrimaryKey @ColumnInfo(name = "user_id") var userId: Int) : Parcelable {
    @ColumnInfo(name = "company_information_complete")
    var companyInformationComplete = false
    @ColumnInfo(name = "company_location_complete")
    var companyLocationComplete = false
    @ColumnInfo(name = "business_terminology_complete")
    var businessTerminologyComplete = false
    @ColumnInfo(name = "company_culture_complete")
    var companyCultureComplete = false
    @ColumnInfo(name = "cheat_sheet_complete")
    var cheatSheetComplete = false

    @ColumnInfo(name = "company_logo")
    var companyLogo: ByteArray? = null
    @ColumnInfo(name = "legal_form")
    var legalForm: String? = null
    @ColumnInfo(name = "company_name")
    var companyName: String? = null
    @ColumnInfo(name = "business_purpose")
    var businessPurpose: String? = null
    var director: String? = null
    var email: String? = null
    var website: String? = null
    @ColumnInfo(name = "country_code")
    var countryCode: String? = null
    @ColumnInfo(name = "phone_number")
    var phoneNumber: String? = null
    var slogan: String? = null
    var describe: String? = null
    /**
     * The default 33.3F pairs with the default sliderText1, which equals
     * CompanyCulture.getTextResult1(33.3f), and with getProgressFloat for FORMAL.
     */
    @ColumnInfo(name = "slider_value_1")
    var sliderValue1: Float = 33.3F
    @ColumnInfo(name = "slider_text_1")
    var sliderText1: String = "“Mrs. Meyer, how are you?”"

    @ColumnInfo(name = "slider_value_2")
    var sliderValue2: Float = 0F
    @ColumnInfo(name = "slider_text_2")
    var sliderText2: String? = null

    @ColumnInfo(name = "company_locations")
    var companyLocations: List<CompanyLocation> = emptyList()
    @ColumnInfo(name = "company_logos")
    var companyLogos: List<CompanyImageModel> = emptyList()
    /**
     * Starts with two blank entries, so a new model already holds two empty terminology rows.
     */
    @ColumnInfo(name = "business_terminologies")
    var businessTerminologies: List<BusinessTerminologyModel> = listOf(
            BusinessTerminologyModel(team = "", explanation = "", errorTeam = null, explanationError = null),
            BusinessTerminologyModel("", "", null, null))

    var street: String? = null
    var city: String? = null
    var zip: String? = null

    /**
     * Writes just userId, and createFromParcel rebuilds from that int alone, so every other field
     * arrives with its default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutYourCompanyModel> {
        override fun createFromParcel(parcel: Parcel): AboutYourCompanyModel {
            return AboutYourCompanyModel(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AboutYourCompanyModel?> {
            return arrayOfNulls(size)
        }
    }
}
