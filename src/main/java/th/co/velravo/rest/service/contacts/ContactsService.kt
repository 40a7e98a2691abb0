/*
 * Declares Retrofit endpoints for one user account's address book under directory/v1: batch
 * upload, deletion and paged reads of entries. Each operation comes in two forms that build the
 * same HTTP request. The Flowable form needs an RxJava 2 call adapter and sends the request when
 * subscribed. The Call form is run by the caller with execute or enqueue. No state is shared;
 * every request is built only from its arguments.
 */
package th.co.velravo.rest.service.contacts

import io.reactivex.Flowable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import th.co.velravo.rest.model.contacts.AddressBookDataRequest
import th.co.velravo.rest.model.contacts.AddressBookDataResponse
import th.co.velravo.rest.model.contacts.AddressBookEntryDataResponse

interface ContactsService {
    @POST("directory/v1/addressbooks/{userAccountId}/entries/batch")
    fun syncContacts(
            @Path("userAccountId") userAccountId: Int,
            @Query("merge") merge: String,
            @Query("syncDeviceId") deviceId: String,
            @Body addressBookDataRequest: AddressBookDataRequest
    ): Flowable<AddressBookDataResponse>

    /**
     * Builds the same request as syncContacts but returns a Call, so the caller chooses the thread
     * and reads the response directly.
     */
    @POST("directory/v1/addressbooks/{userAccountId}/entries/batch")
    fun synchronousSyncAddressBookContacts(
            @Path("userAccountId") userAccountId: Int,
            @Query("merge") merge: String,
            @Query("syncDeviceId") deviceId: String,
            @Body addressBookDataRequest: AddressBookDataRequest
    ): Call<AddressBookDataResponse>

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody = true is used. The RequestBody is sent as given, without passing through the
     * converter.
     */
    @HTTP(method = "DELETE", path = "directory/v1/addressbooks/{userAccountId}/entries", hasBody = true)
    fun deleteContacts(
            @Path("userAccountId") userAccountId: Int,
            @Query("syncDeviceId") syncDeviceId: String,
            @Query("isSoftDelete") isSoftDelete: String,
            @Body body: RequestBody
    ): Flowable<ResponseBody>

    /**
     * Unlike deleteContacts, sends no isSoftDelete parameter, and the converter serializes the id
     * list as the body.
     */
    @HTTP(method = "DELETE", path = "directory/v1/addressbooks/{userAccountId}/entries", hasBody = true)
    fun synchronousDeleteContacts(
            @Path("userAccountId") userAccountId: Int,
            @Query("syncDeviceId") syncDeviceId: String,
            @Body entryIds: List<Int>
    ): Call<ResponseBody>

    /**
     * A null updatedAfter or deleted is left out of the query string entirely, while page and size
     * are always sent.
     */
    @GET("directory/v1/addressbooks/{userAccountId}/entries")
    fun getContacts(
            @Path("userAccountId") userAccountId: Int,
            @Query("sortBy") sortBy: String,
            @Query("expand") expand: String,
            @Query("updatedAfter") updatedAfter: String?,
            @Query("syncDeviceId") syncDeviceId: String,
            @Query("deleted") deleted: Boolean?,
            @Query("page") page: Int,
            @Query("size") size: Int
    ): Flowable<AddressBookEntryDataResponse>

    @GET("directory/v1/addressbooks/{userAccountId}/entries")
    fun synchronousGetUpdatedContacts(
            @Path("userAccountId") userAccountId: Int,
            @Query("sortBy") sortBy: String,
            @Query("expand") expand: String,
            @Query("updatedAfter") updatedAfter: String?,
            @Query("syncDeviceId") syncDeviceId: String,
            @Query("deleted") deleted: Boolean?,
            @Query("page") page: Int,
            @Query("size") size: Int
    ): Call<AddressBookEntryDataResponse>
}
