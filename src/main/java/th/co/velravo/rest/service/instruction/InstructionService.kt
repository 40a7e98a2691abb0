/*
 * Exposes one Retrofit PATCH that sends a DefaultCallHandlingRequest to the phone service resource
 * itself and decodes the updated PhoneService from the reply.
 */
package th.co.velravo.rest.service.instruction

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

import th.co.velravo.rest.model.instruction.DefaultCallHandlingRequest
import th.co.velravo.rest.model.phoneservice.PhoneService

interface InstructionService {

    @PATCH("phoneservice/v3/phoneservices/{phoneServiceId}")
    fun updateDefaultInstruction(
        @Path("phoneServiceId") phoneServiceId: Int,
        @Body defaultCallHandlingRequest: DefaultCallHandlingRequest
    ): Flowable<PhoneService>

}
