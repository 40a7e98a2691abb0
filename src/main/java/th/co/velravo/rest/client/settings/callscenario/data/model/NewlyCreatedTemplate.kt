/*
 * Carries newly created call reasons and form fields, read by Gson from matching JSON keys; both
 * lists start empty.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import com.google.gson.annotations.SerializedName

data class NewlyCreatedTemplate(
    @SerializedName("newlyCreatedCallReasons")
    var newlyCreatedCallReasons: List<CallScenario> = listOf(),
    @SerializedName("newlyCreatedFormFields")
    var newlyCreatedFormFields: List<FormFieldList> = listOf()
)
