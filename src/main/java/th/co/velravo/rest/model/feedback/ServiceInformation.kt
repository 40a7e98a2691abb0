/*
 * Gson fills these service identifiers from the JSON keys named in the annotations; each defaults
 * to null, so keys missing from the payload stay null.
 */
package th.co.velravo.rest.model.feedback

import com.google.gson.annotations.SerializedName

data class ServiceInformation(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("serviceCustomerId") var serviceCustomerId: Int? = null,
    @SerializedName("servicePhoneServiceId") var servicePhoneServiceId: Int? = null,
    @SerializedName("serviceBrandId") var serviceBrandId: Int? = null,
    @SerializedName("serviceChatWidgetId") var serviceChatWidgetId: String? = null
)
