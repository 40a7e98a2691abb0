/*
 * Declares Retrofit endpoints for a user account's info documents and their attachments. Create
 * and update are multipart requests that send the document as a part named infoDocument, together
 * with an optional attachment part. An attachment is later fetched by its own id through a
 * streamed download. Listing and bulk deletion pass their values as repeated query parameters.
 */
package th.co.velravo.rest.service.infodoc

import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

import th.co.velravo.rest.model.infodoc.InfoDocument

interface InfoDocService {
    @GET("document/v1/documents/{userAccountId}/infodocuments")
    fun getInfoDocument(
        @Path("userAccountId") userAccountId: Int,
        @Query("visibilities") visibilities: ArrayList<String>
    ): Flowable<List<InfoDocument>>

    /**
     * The RequestBody carries its own content type, and a null attachment is left out of the
     * multipart body.
     */
    @Multipart
    @POST("document/v1/documents/{userAccountId}/infodocuments")
    fun createInfoDocument(
        @Path("userAccountId") userAccountId: Int,
        @Part("infoDocument") infoDoc: RequestBody,
        @Part attachment: MultipartBody.Part?
    ): Flowable<InfoDocument>

    @Multipart
    @PUT("document/v1/documents/{userAccountId}/infodocuments/{id}")
    fun updateInfoDocument(
        @Path("userAccountId") userAccountId: Int,
        @Path("id") id: Int,
        @Part("infoDocument") infoDoc: RequestBody,
        @Part attachment: MultipartBody.Part?
    ): Flowable<InfoDocument>

    /**
     * With Streaming, the body is handed over without being buffered in memory, so the subscriber
     * must read the ResponseBody and close it.
     */
    @GET("document/v1/attachments/{attachmentId}/content")
    @Streaming
    fun downLoadAttachment(
        @Path("attachmentId") attachmentId: Int
    ): Flowable<ResponseBody>

    /**
     * Each id in the list is sent as a repeated id query parameter, so one request can delete
     * several documents.
     */
    @DELETE("document/v1/documents/{userAccountId}/infodocuments")
    fun deleteInfoDocument(
        @Path("userAccountId") accountId: Int,
        @Query("id") infoDocIdArrayList: ArrayList<Int>
    ): Flowable<ResponseBody>
}
