/*
 * Declares Retrofit create, read, update and delete endpoints for phone service contacts under
 * phoneservice/v3. Each returns a Flowable that sends its request when subscribed.
 */
package th.co.velravo.rest.service.employee

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.employee.EmployeeContactDTO

interface EmployeeService {

    @GET("phoneservice/v3/contacts")
    fun getEmployeeContact(
        @Query("phoneServiceId") phoneServiceId: Int,
        @Query("editMode") editMode: Boolean
    ): Flowable<List<EmployeeContact>>

    /**
     * Creation takes the DTO type, while updateEmployeeContact takes EmployeeContact. The response
     * body is converted to a single Int.
     */
    @POST("phoneservice/v3/contacts")
    fun createEmployeeContact(
        @Body phoneServiceContact: EmployeeContactDTO
    ): Flowable<Int>

    @DELETE("phoneservice/v3/contacts/{contactId}")
    fun deleteEmployeeContact(
        @Path("contactId") contactId: Int
    ): Flowable<ResponseBody>

    /**
     * contactId in the path selects the contact, and PUT sends the whole object as the body.
     */
    @PUT("phoneservice/v3/contacts/{contactId}")
    fun updateEmployeeContact(
        @Path("contactId") contactId: Int,
        @Body phoneServiceContact: EmployeeContact
    ): Flowable<EmployeeContact>
}
