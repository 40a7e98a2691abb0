/*
 * Groups one webhook test's request URL, headers and body with the response code, headers, body or
 * error text, all nullable.
 */
package th.co.velravo.rest.model.callforwarding

data class WebHookTestResponse(
    val requestURL: String? = null,
    val requestHeaders: String? = null,
    val requestBody: WebHookRequestBody? = null,
    val responseHTTPCode: Int? = null,
    val responseHeaders: String? = null,
    val responseBody: String? = null,
    val error: String? = null,
)
