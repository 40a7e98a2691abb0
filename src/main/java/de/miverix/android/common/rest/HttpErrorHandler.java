/*
 * Tells Spring's RestTemplate which responses are failures and turns those responses into
 * exceptions, with a separate exception type for authorization failures.
 */
package de.miverix.android.common.rest;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestClientException;

public class HttpErrorHandler implements ResponseErrorHandler {
    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        try {
            HttpStatus status = response.getStatusCode();
            // Only 1xx, 2xx and 3xx answers return false; for example 304 passes, while 404 or 500
            // falls through to true.
            if (status.series() != HttpStatus.Series.CLIENT_ERROR && status.series() != HttpStatus.Series.SERVER_ERROR) {
                return false;
            }
        } catch (Exception e) {
            // an unreadable status counts as an error
        }
        return true;
    }

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        // Both 401 and 403 become UnauthorizedException carrying the response, so callers can tell
        // them apart from other failures; any other status, for example 500, throws
        // RestClientException with the status's toString() as message.
        if (response.getStatusCode() != HttpStatus.UNAUTHORIZED && response.getStatusCode() != HttpStatus.FORBIDDEN) {
            throw new RestClientException(response.getStatusCode().toString());
        } else {
            throw new UnauthorizedException(response);
        }
    }
}
