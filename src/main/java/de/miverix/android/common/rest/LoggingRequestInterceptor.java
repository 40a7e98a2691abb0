/*
 * Logs each outgoing REST request and its response at debug level, adding the full body text when
 * the status is not 2xx. It then returns the response to the caller as the next interceptor or
 * executor produced it.
 */
package de.miverix.android.common.rest;

import de.miverix.android.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class LoggingRequestInterceptor implements ClientHttpRequestInterceptor {
    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // Only the method, URI and headers are logged; the request body bytes are not.
        LogUtil.Companion.d("ClientHttpResponse", "Request:  " + request.getMethod() + " - " + request.getURI() + " " + request.getHeaders());

        // Sits outside the try, so failures of the call itself still reach the caller; only errors
        // while logging the response below are caught and printed.
        ClientHttpResponse response = execution.execute(request, body);

        try {
            LogUtil.Companion.d("ClientHttpResponse", "Response: " + response.getStatusCode() + " - " + response.getHeaders());
            if (response.getStatusCode().series() != HttpStatus.Series.SUCCESSFUL) {
                InputStream is = response.getBody();
                // Decodes with the platform default charset. readLine strips line breaks and the
                // lines are appended with no separator, so a body of "a\nb" is logged as "ab".
                BufferedReader r = new BufferedReader(new InputStreamReader(is));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
                LogUtil.Companion.d("ClientHttpResponse", "Response Body: "+total.toString());
            }
        } catch (Exception e) { e.printStackTrace(); }

        return response;
    }
}
