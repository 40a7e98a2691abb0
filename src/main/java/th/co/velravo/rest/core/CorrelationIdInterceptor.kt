/*
 * OkHttp interceptor that gives every request passing through it a new random UUID in the
 * "correlation-id" header. The ID replaces any value already set, and the request then continues
 * down the chain.
 */
package th.co.velravo.rest.core

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class CorrelationIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val correlationId = UUID.randomUUID().toString()

        val request = chain.request()

        val newRequest = request.newBuilder()
            .header("correlation-id", correlationId)
            .build()

        return chain.proceed(newRequest)
    }
}
