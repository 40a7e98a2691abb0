/*
 * Remote access to info documents for a user account through a generated REST service. Every
 * method creates the service through ServiceGenerator from the context and the account id as text.
 * It then forwards its arguments to the matching service call and returns the resulting Flowable
 * without subscribing to it. Create and update send the request object as a JSON body plus a PDF
 * attachment part; delete and download return the raw response body.
 */
package th.co.velravo.rest.client.settings.infodoc.source.remote

import android.content.Context
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Flowable
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.infodoc.InfoDocumentRequest
import th.co.velravo.rest.service.infodoc.InfoDocService

class InfoDocRemoteDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * The visibilities list is forwarded unchanged as the filter for the listing call.
     */
    suspend fun getInfoDocuments(userAccountId: Int, visibilities: ArrayList<String> ): Flowable<List<InfoDocument>> {
        return ServiceGenerator.createService(
            context,
            InfoDocService::class.java,
            userAccountId.toString()
        ).getInfoDocument(userAccountId,visibilities)
    }

    /**
     * The file is required here: it is always sent as the single "attachment" form part.
     */
    suspend fun createInfoDocument(
        userAccountId: Int,
        infoDocument: InfoDocumentRequest,
        file : File
    ): Flowable<InfoDocument> {
        // Serialises the request with a fresh Gson and wraps the file as a one-part form body,
        // then takes that part back out with part(0) so only the part is sent.
        val gson = Gson()
        return ServiceGenerator.createService(
            context,
            InfoDocService::class.java,
            userAccountId.toString()
        ).createInfoDocument(
            userAccountId,
            gson.toJson( infoDocument).toRequestBody("application/json".toMediaTypeOrNull()),
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attachment",file.name,file.asRequestBody("application/pdf".toMediaTypeOrNull()))
                .build().part(0)
        )
    }
    /**
     * Sends the request serialised as a JSON body, and the file, if given, as a PDF form part
     * named "attachment".
     */
    suspend fun updateInfoDocument(userAccountId: Int,infoId: Int,infoDocument: InfoDocumentRequest,file : File?):Flowable<InfoDocument>{
        val gson = Gson()
        return ServiceGenerator.createService(
            context,
            InfoDocService::class.java,
            userAccountId.toString()
        ).updateInfoDocument(
            userAccountId,
            infoId,
            gson.toJson( infoDocument).toRequestBody("application/json".toMediaTypeOrNull()),
            file?.let {
                // Reached only when a file is given; a null file passes null as the part, leaving
                // the attachment out.
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("attachment",it.name,it.asRequestBody("application/pdf".toMediaTypeOrNull()))
                    .build().part(0)
            }
        )
    }
    /**
     * Takes a list of ids, so several documents are deleted in one call.
     */
    suspend fun deleteInfoDocument(userAccountId: Int, lisId: ArrayList<Int>):Flowable<ResponseBody>{
        return ServiceGenerator.createService(
            context,
            InfoDocService::class.java,
            userAccountId.toString()
        ).deleteInfoDocument(userAccountId,lisId)
    }

    /**
     * The account id only selects the service instance; the download call itself receives just the
     * attachment id.
     */
    suspend fun downLoadAttachment(userAccountId: Int,attachmentId: Int) : Flowable<ResponseBody>{
        return ServiceGenerator.createService(
            context,
            InfoDocService::class.java,
            userAccountId.toString()
        ).downLoadAttachment(attachmentId)
    }

}
