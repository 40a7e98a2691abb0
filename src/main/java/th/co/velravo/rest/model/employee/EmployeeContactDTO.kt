/*
 * Carries an employee contact as exchanged in JSON, with Gson mapping each property by its
 * serialized name. Forwarding targets hold EmployeePhoneNumber entries and notification targets
 * hold EmployeeCallNote entries, so one pass deserializes the whole contact.
 */
package th.co.velravo.rest.model.employee

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * which leaves absent JSON fields null, or empty for the two lists. An explicit JSON null still
 * sets a list to null despite its non-null type. The validity bounds stay raw strings, so any date
 * parsing falls to the caller.
 */
data class EmployeeContactDTO(@SerializedName("phoneServiceId")
                    var phoneServiceId: Int? = null,
                              @SerializedName("firstName")
                    var firstName: String? = null,
                              @SerializedName("lastName")
                    var lastName: String? = null,
                              @SerializedName("department")
                    var department: String? = null,
                              @SerializedName("forwardingTargets")
                    var forwardingTargets: List<EmployeePhoneNumber> =  listOf(),
                              @SerializedName("salutation")
                    var salutation: String? = null,
                              @SerializedName("title")
                    var title: String? = null,
                              @SerializedName("position")
                    var position: String? = null,
                              @SerializedName("notificationTargets")
                    var notificationTargets: List<EmployeeCallNote> = listOf(),

                              @SerializedName("isPerson")
                    var isPerson: Boolean? = null,
                              @SerializedName("isAdditionalInfoPublic")
                    var isAdditionalInfoPublic: Boolean? = null,
                              @SerializedName("name")
                    var name: String? = null,
                              @SerializedName("additionalInfo")
                    var additionalInfo: String? = null,
                              @SerializedName("description")
                    var description: String? = null,
                              @SerializedName("descriptionValidFrom")
                    var descriptionValidFrom: String? = null,
                              @SerializedName("descriptionValidUntil")
                    var descriptionValidUntil: String? = null)
