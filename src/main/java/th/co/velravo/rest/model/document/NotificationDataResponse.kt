/*
 * Maps the JSON "_embedded" key to a generic Embedded of T, nullable.
 */
package th.co.velravo.rest.model.document

import com.google.gson.annotations.SerializedName

import th.co.velravo.rest.model.Embedded

data class NotificationDataResponse<T>(
        @SerializedName("_embedded")
        var embedded: Embedded<T>?
)
