package th.co.velravo.rest.model.customer.companylocotion

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// Only the constructor property is parcelled; id and photoId are not.
@Parcelize
data class CompanyImage (
    @SerializedName("name")
    var name: String
): Parcelable {

    /**
     * Only name feeds equals and hashCode, so images that differ only in id compare equal.
     */
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("photoId")
    var photoId: Int? = null
}
