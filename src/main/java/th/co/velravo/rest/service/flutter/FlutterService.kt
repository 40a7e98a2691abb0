/*
 * Declares one Retrofit endpoint that posts a ChatForwardResponseRequest to the chat given by
 * chatId and returns the raw response body.
 */
package th.co.velravo.rest.service.flutter

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import th.co.velravo.rest.model.flutter.ChatForwardResponseRequest

interface FlutterService {


    @POST("chat-api/v1/chats/{chatId}/forwardresponse")
    fun forwardResponse(
        @Path("chatId") chatId: Int,
        @Body chatForwardResponseRequest: ChatForwardResponseRequest
    ): Flowable<ResponseBody>

}
