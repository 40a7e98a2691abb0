/*
 * Parcelable company profile whose constructor holds only userId, while Gson fills the descriptive
 * strings, logo and terminology list in the class body from JSON.
 */
package th.co.velravo.rest.model.onboarding

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Body fields therefore come back null after passing through a Parcel, and two instances with
 * userId 5 are equal even when their website values differ.
 */
@Parcelize
data class CompanyInformation(
    var userId: Int?
) : Parcelable {
    // Only userId is parcelled and compared; the rest is filled from JSON
    @SerializedName("attorney")
    var attorney: String? = null
    @SerializedName("businessPurpose")
    var businessPurpose: String? = null
    @SerializedName("businessRegistrationNumber")
    var businessRegistrationNumber: String? = null
    @SerializedName("businessRegistrationPlace")
    var businessRegistrationPlace: String? = null
    @SerializedName("communicationWithColleagues")
    var communicationWithColleagues: String? = null
    @SerializedName("communicationWithCustomers")
    var communicationWithCustomers: String? = null
    @SerializedName("companyLegalForm")
    var companyLegalForm: String? = null
    @SerializedName("industrySector")
    var industrySector: String? = null
    @SerializedName("logo")
    var logo: Logo? = null
    @SerializedName("mission")
    var mission: String? = null
    /**
     * Null when the JSON has no terminologies key, so a null here is distinct from an empty list.
     */
    @SerializedName("terminologies")
    var terminologies: List<Terminology>? = null
    @SerializedName("website")
    var website: String? = null
}
