package th.co.velravo.rest.model.useraccount

import com.google.gson.annotations.SerializedName

/**
 * The attributes of a user account as the useraccount service reads and patches them (the same
 * resource as UserAccount). A patch sends only the attributes that are set.
 */
data class UserAccountAttributes(
    @SerializedName("id") var id: String? = null
) {
    @SerializedName("username") var username: String? = null
    @SerializedName("salutation") var salutation: String? = null
    @SerializedName("salutationType") var salutationType: String? = null
    @SerializedName("firstName") var firstName: String? = null
    @SerializedName("lastName") var lastName: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("mobile") var mobile: String? = null
    @SerializedName("phonePassword") var phonePassword: String? = null
    @SerializedName("language") var language: String? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("mobileConfirmed") var mobileConfirmed: Boolean? = null
    @SerializedName("emailConfirmed") var emailConfirmed: Boolean? = null
}
