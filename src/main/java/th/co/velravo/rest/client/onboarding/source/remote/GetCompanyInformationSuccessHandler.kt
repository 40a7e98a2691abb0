package th.co.velravo.rest.client.onboarding.source.remote

import android.util.Log

import com.google.gson.Gson

import java.nio.charset.StandardCharsets

import okhttp3.ResponseBody

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class GetCompanyInformationSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
) : (ResponseBody?) -> Unit {

    /**
     * A body that can't be read or parsed, or that holds no company information, is a failed load:
     * what this throws goes to the subscription's error handler, GetCompanyInformationErrorHandler.
     */
    override fun invoke(responseBody: ResponseBody?) {
        var companyInfo: CompanyInformation? = null
        try {
            // Reads the body from a copy of its buffer and parses it as JSON
            responseBody?.let {
                val source = it.source()
                // Buffers the entire body so the cloned buffer holds all of it.
                source.request(Long.MAX_VALUE)

                val buffer = source.buffer()
                val contentType = it.contentType()
                val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                val json = buffer.clone().readString(charset)

                val gson = Gson()
                companyInfo = gson.fromJson(json, CompanyInformation::class.java)

                Log.d("Buffer", companyInfo.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback.onDataLoaded(companyInfo ?: throw IllegalStateException("The body holds no readable company information"))
    }

}
