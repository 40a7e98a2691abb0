/*
 * Declares the Retrofit create, read, update and delete endpoints for the form fields of one phone
 * service. phoneServiceId appears in every path, and update and delete add the field id.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.fields.model.FormFieldUpdateRequest
import th.co.velravo.rest.client.settings.callscenario.fields.model.FormFieldsRequest

interface FormFieldsService {

    /**
     * @param phoneServiceId
     * @return Array of form fields
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/formfields")
    suspend fun getFormFields(
        @Path("phoneServiceId") phoneServiceId: Int,
    ): List<FormFieldList>

    /**
     * linkedCallReasonId is optional; when it is null, Retrofit leaves it out of the query string.
     * The call returns the created FormFieldList.
     */
    @POST("/phoneservice/v3/phoneservices/{phoneServiceId}/formfields")
    suspend fun createFormFields(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body formFieldList: FormFieldsRequest,
        @Query("linkedCallReasonId") linkedCallReasonId: Int?,
    ): FormFieldList

    /**
     * The body is a FormFieldUpdateRequest rather than a FormFieldList, and as with create, a null
     * linkedCallReasonId is dropped from the URL. Nothing is returned, so a failing status reaches
     * the caller only as a thrown exception.
     */
    @PUT("/phoneservice/v3/phoneservices/{phoneServiceId}/formfields/{formfieldId}")
    suspend fun updateFormFields(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("formfieldId") formFieldId: Int,
        @Body formFieldList: FormFieldUpdateRequest,
        @Query("linkedCallReasonId") linkedCallReasonId: Int?
    )

    /**
     * @param phoneServiceId
     * @param formFieldId
     */
    @DELETE("/phoneservice/v3/phoneservices/{phoneServiceId}/formfields/{formfieldId}")
    suspend fun deleteFormFields(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("formfieldId") formFieldId: Int,
    )
}
