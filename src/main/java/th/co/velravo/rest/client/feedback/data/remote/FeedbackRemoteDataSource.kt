package th.co.velravo.rest.client.feedback.data.remote

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.feedback.ServiceInformation
import th.co.velravo.rest.service.feedback.FeedbackService

/**
 * Customer-support requests of one account: the concern tree, the service information of a brand
 * and the sending of a message with its attachments. Requests run on the IO scheduler, callbacks
 * on the main thread.
 */
class FeedbackRemoteDataSource private constructor(private val context: Context) : FeedbackDataSource {

    val errorMessageHandler: APIErrorMessageHandler by lazy { APIErrorMessageHandler.getInstance(context) }

    private fun service(userAccountId: Int): FeedbackService =
        ServiceGenerator.createService(context, FeedbackService::class.java, userAccountId.toString())

    fun getConcerns(userAccountId: Int, concernType: String, callback: FeedbackDataSource.LoadDataListCallback<Concern?>) {
        service(userAccountId).getConcerns_(userAccountId, concernType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataListLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    fun getServiceInformation(userAccountId: Int, brandId: String, callback: FeedbackDataSource.GetDataCallback<ServiceInformation>) {
        service(userAccountId).serviceinformation(brandId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(it) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    /**
     * The request goes as JSON in the "message" part; each attachment (a file, a file path or a
     * bitmap) as one "files" part. Other attachment types are skipped.
     */
    fun sendFeedback(userAccountId: Int, feedback: FeedbackRequest, attachments: List<Any?>?, callback: FeedbackDataSource.GetDataCallback<Boolean?>) {
        val message = Gson().toJson(feedback).toRequestBody("application/json".toMediaTypeOrNull())
        val parts = attachments.orEmpty().mapIndexedNotNull { index, attachment -> toPart(index, attachment) }
        service(userAccountId).sendFeedback(userAccountId, message, parts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onDataLoaded(true) }, {
                callback.onError(errorMessageHandler.genericServiceErrorMessageHandler(javaClass.simpleName, it))
            })
    }

    private fun toPart(index: Int, attachment: Any?): MultipartBody.Part? {
        return when (attachment) {
            is File -> MultipartBody.Part.createFormData(
                "files", attachment.name, attachment.asRequestBody("image/*".toMediaTypeOrNull()))
            is String -> toPart(index, File(attachment))
            is Bitmap -> {
                val bytes = ByteArrayOutputStream().also {
                    attachment.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }.toByteArray()
                MultipartBody.Part.createFormData(
                    "files", "screenshot_${index + 1}.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
            }
            else -> null
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: FeedbackRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): FeedbackRemoteDataSource {
            return INSTANCE ?: synchronized(FeedbackRemoteDataSource::class.java) {
                INSTANCE ?: FeedbackRemoteDataSource(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
