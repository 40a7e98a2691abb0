/*
 * Carries a checkout request: the plan id and the extension identifiers to book, serialized by
 * Gson and parcelable.
 */
package th.co.velravo.rest.model.customer.checkout

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutRequestBody(

    @SerializedName("extensionsToBook")
    var extensionsToBook: List<String?>? = null,

    @SerializedName("planId")
    var planId: Int? = null
) : Parcelable
