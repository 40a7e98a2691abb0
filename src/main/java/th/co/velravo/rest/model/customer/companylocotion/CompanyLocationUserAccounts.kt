/*
 * Links one company location id to one user account id; both are nullable, Gson-mapped and
 * parcelled.
 */
package th.co.velravo.rest.model.customer.companylocotion

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyLocationUserAccounts(
    @SerializedName("companyLocationId")
    var companyLocationId: Int? = null,
    @SerializedName("userAccountId")
    var userAccountId: Int? = null
) : Parcelable
