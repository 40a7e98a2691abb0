/*
 * Reads a payment-state HTTP body as raw text and hands that string to the callback, without
 * parsing it into a model.
 */
package th.co.velravo.rest.client.customer.data.remote

import java.nio.charset.StandardCharsets

import okhttp3.ResponseBody

import th.co.velravo.rest.client.customer.data.CustomerDataSource

internal class CustomerRemoteDataSourceGetStripePaymentStateSuccess(private val dataCallback: CustomerDataSource.GetDataCallback<String>) : (ResponseBody) -> Unit {
    override fun invoke(responseBody: ResponseBody) {
        val source = responseBody.source()
        source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
        // The buffer now holds the whole body, so the clone below reads a copy and leaves the
        // original bytes unconsumed.
        val buffer = source.buffer()

        // Uses the charset from the Content-Type header when one is present. A missing header or a
        // missing charset parameter falls back to UTF-8.
        val charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val rawJson = buffer.clone().readString(charset)
        dataCallback.onDataLoaded(rawJson)
    }
}
