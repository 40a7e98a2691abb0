/*
 * Holds the sign-up details for a free trial, which Gson serializes under the snake_case keys, and
 * lets Android pass the object between components as a Parcelable. writeToParcel writes the
 * nineteen fields as strings in constructor order, and the Parcel constructor reads them back in
 * that same order, so the two lists must change together. CREATOR is what Android calls to rebuild
 * instances or create typed arrays.
 */
package th.co.velravo.rest.model.livetest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model for Live Test API
 */
data class FreeTrialRequest(
    @SerializedName("captcha_solution")
    var captchaSolution: String,
    @SerializedName("greeting_c")
    var greeting: String,
    @SerializedName("excuse_c")
    var excuse: String,
    @SerializedName("account_name")
    var companyName: String,
    @SerializedName("salutation")
    var salutationType: String,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("mobile_number_c")
    var mobileNumber: String,
    @SerializedName("password")
    var password: String,
    @SerializedName("submit_id_c")
    var submitId: String,
    @SerializedName("correlation_id")
    var correlationId: String? = null,
    @SerializedName("origin_source_c")
    var originSource: String = "mobile_app",
    @SerializedName("origin_medium_c")
    var originMedium: String = "android",
    @SerializedName("origin_campaign_c")
    var originCampaign: String = "Free Trial for Android",
    @SerializedName("origin_details_c")
    var originDetails: String? = null,
    @SerializedName("verification_key")
    var verificationKey: String? = null,
    @SerializedName("verification_hash")
    var verificationHash: String? = null,
    @SerializedName("referral_code_c")
    var referralCode: String? = null
): Parcelable {
    /**
     * Reads values in the order writeToParcel wrote them, so a null read for a non-null field
     * becomes "" while the five nullable fields keep null. Because every argument is passed
     * explicitly, the defaults never apply here: an originSource read as null becomes "" rather
     * than "mobile_app".
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString(),
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString() ?: "",
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString()
    )

    /**
     * This order is the parcel format, so inserting or reordering a write without matching the
     * constructor shifts every later field into the wrong property. Nullable fields are written
     * too, which keeps the reader's position aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(captchaSolution)
        parcel.writeString(greeting)
        parcel.writeString(excuse)
        parcel.writeString(companyName)
        parcel.writeString(salutationType)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(mobileNumber)
        parcel.writeString(password)
        parcel.writeString(submitId)
        parcel.writeString(correlationId)
        parcel.writeString(originSource)
        parcel.writeString(originMedium)
        parcel.writeString(originCampaign)
        parcel.writeString(originDetails)
        parcel.writeString(verificationKey)
        parcel.writeString(verificationHash)
        parcel.writeString(referralCode)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable machinery finds it. newArray returns an array of nulls
     * that the framework fills afterwards.
     */
    companion object CREATOR : Parcelable.Creator<FreeTrialRequest> {
        override fun createFromParcel(parcel: Parcel): FreeTrialRequest = FreeTrialRequest(parcel)
        override fun newArray(size: Int): Array<FreeTrialRequest?> = arrayOfNulls(size)
    }
}
