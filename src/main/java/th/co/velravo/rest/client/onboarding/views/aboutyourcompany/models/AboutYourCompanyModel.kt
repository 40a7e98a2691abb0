package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models

import android.os.Parcel
import android.os.Parcelable
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

/**
 * Only userId is written to a Parcel. After parceling, every other field is back at its default.
 */
data class AboutYourCompanyModel(var userId: Int) : Parcelable {
    var companyInformationComplete = false
    var companyLocationComplete = false
    var businessTerminologyComplete = false
    var companyCultureComplete = false
    var cheatSheetComplete = false

    var companyLogo: ByteArray? = null
    var legalForm: String? = null
    var companyName: String? = null
    var businessPurpose: String? = null
    var director: String? = null
    var email: String? = null
    var website: String? = null
    var countryCode: String? = null
    var phoneNumber: String? = null
    var slogan: String? = null
    var describe: String? = null
    /**
     * 33.3F is the FORMAL step of CompanyCulture, and the default text equals
     * CompanyCulture.getTextResult1(33.3F).
     */
    var sliderValue1: Float = 33.3F
    var sliderText1: String = "“Mrs. Meyer, how are you?”"

    var sliderValue2: Float = 0F
    var sliderText2: String? = null

    var companyLocations: List<CompanyLocation> = emptyList()
    var companyLogos: List<CompanyImageModel> = emptyList()
    /**
     * Starts with two blank terminology rows that carry no errors.
     */
    var businessTerminologies: List<BusinessTerminologyModel> = listOf(
            BusinessTerminologyModel(team = "", explanation = "", errorTeam = null, explanationError = null),
            BusinessTerminologyModel("", "", null, null))

    var street: String? = null
    var city: String? = null
    var zip: String? = null

    /**
     * Must stay in step with createFromParcel, which reads back exactly one Int.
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
