/*
 * Declares the Retrofit endpoints for call scenario templates under one phone service. They list
 * the active templates, list the selectable ones with a Boolean name-filter flag sent as a query
 * value, and act on a single template by id, where a PUT returns the template and a POST returns a
 * NewlyCreatedTemplate. Each path starts with a slash, so Retrofit resolves it from the host root
 * rather than from any path in the base URL.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.remote

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.data.model.NewlyCreatedTemplate

/**
 * phoneServiceId fills the {phoneServiceId} segment of every path, so it decides whose templates
 * are listed or changed.
 */
interface CallScenarioTemplateService {

    /**
     * @param phoneServiceId
     * @return Array of ActiveCallScenarioTemplates Entries
     */
    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates")
    suspend fun getActiveCallScenarioTemplates(
        @Path("phoneServiceId") phoneServiceId: Int,
    ): List<CallScenarioTemplate>?

    @GET("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/selectable")
    suspend fun getCallScenarioTemplates(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Query("additionalFilterByName") additionalFilterByName: Boolean,
    ): List<CallScenarioTemplate>?

    /**
     * @param phoneServiceId
     * @param callReasonTemplateId
     * @return  Generate call reason with the linked call reason template id
     */
    @PUT("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/{callReasonTemplateId}")
    suspend fun updateTemplateToCallScenario(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("callReasonTemplateId") callReasonTemplateId: Int,
    ): CallScenarioTemplate?

    @POST("/phoneservice/v3/phoneservices/{phoneServiceId}/callreasontemplates/{templateId}")
    suspend fun createTemplateTemp(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Path("templateId") templateId: Int,
    ): NewlyCreatedTemplate?
}
