/*
 * Declares the Retrofit HTTP API for a phone service's call scenarios (named callreasons in the
 * paths), its standard configuration, its selectable form fields, and a customer's user accounts.
 * Each path begins with a slash, so Retrofit resolves it from the host root and ignores any path
 * in the base URL. For methods that return a body type or Unit, Retrofit throws on a non-success
 * status. updateCallScenario instead returns the whole Response, so the caller can read the status
 * code and error body itself. checkValidateName sends a candidate name as the name query value and
 * returns the server's verdict.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CheckCallScenarioNameResponse
import th.co.velravo.rest.client.settings.callscenario.data.model.NewlyCreatedCallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.client.settings.callscenario.data.model.UpdatedCallScenarioRequest
import th.co.velravo.rest.client.settings.callscenario.data.source.RemoteSelectableFormFields
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Scenarios are read as CallScenario but written as NewlyCreatedCallScenario on create and as
 * UpdatedCallScenarioRequest on update, so the request models, not the read model, decide the JSON
 * that is sent. updateCallScenario adds a forced query parameter, which Retrofit leaves out of the
 * URL when it is null. The PATCH sort call sends the new position as the sort query value and gets
 * back a list of CallScenario, and deletion yields the raw ResponseBody.
 */
interface CallScenariosService {

    /**
     * This is the only call outside the phoneservice paths: accounts are looked up by the
     * customerId query parameter rather than by phone service, and the result may be null.
     */
    @GET("/useraccount/v1/useraccounts")
    suspend fun getUserAccounts(@Query("customerId") customerId: Int): List<UserAccount>?

    /**
     * @param phoneServiceId
     * @return Return call reason configurations
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/abstandardconfigurations")
    suspend fun getStandardConfiguration(@Path("phoneServiceId") phoneServiceId: Int): StandardConfiguration?

    /**
     * @param phoneServiceId
     * @param standardConfiguration
     */
    @PUT("/phoneservice/v3/phoneservices/{phoneServiceId}/abstandardconfigurations")
    suspend fun updateStandardConfiguration(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body standardConfiguration: StandardConfiguration,
    )

    /**
     * @param phoneServiceId
     * @param callScenarioName
     * @return Return check validate name call scenario
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/validate-name")
    suspend fun checkValidateName(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Query("name") callScenarioName: String,
    ): CheckCallScenarioNameResponse?


    /**
     * @param phoneServiceId
     * @param callScenario
     */
    @POST("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons")
    suspend fun createCallScenario(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body callScenario: NewlyCreatedCallScenario,
    )

    /**
     * @param phoneServiceId
     * @return Array of Call Scenarios Entries
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons")
    suspend fun getCallScenarios(
        @Path("phoneServiceId") phoneServiceId: Int,
    ): List<CallScenario>?

    /**
     * @param phoneServiceId
     * @param callScenarioId
     * @return Call Scenario
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}")
    suspend fun getCallScenarioById(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("callReasonId") callScenarioId: Int,
    ): CallScenario?

    /**
     * @param phoneServiceId
     * @param callScenarioId
     * @param forced is nullable
     * @param callScenario
     */
    @PUT("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}")
    suspend fun updateCallScenario(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("callReasonId") callScenarioId: Int,
        @Query("forced") forced: Boolean?,
        @Body  callScenario: UpdatedCallScenarioRequest,
    ): Response<ResponseBody>?

    /**
     * @param phoneServiceId
     * @param callScenarioId
     */
    @DELETE("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}")
    suspend fun deleteCallScenario(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("callReasonId") callScenarioId: Int,
    ): ResponseBody?

    /**
     * @param phoneServiceId
     * @param callScenarioId
     * @param sort
     */
    @PATCH("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/{callReasonId}/sort")
    suspend fun sortCallScenario(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("callReasonId") callScenarioId: Int,
        @Query("sort") sort: Int,
    ): List<CallScenario>

    /**
     * @param phoneServiceId
     * @return Array of selectable formFields
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasons/selectableformfields")
    suspend fun getSelectableFormFields(
        @Path("phoneServiceId") phoneServiceId: Int,
    ): List<RemoteSelectableFormFields>

}
