/*
 * Turns a RestClientException into a DisplayableException carrying an error title resource and a
 * message resource picked from an HTTP status code. The status code comes from parsing the
 * exception message as an integer.
 */
package de.miverix.android.common.controller.exceptions;

import de.miverix.android.R;
import de.miverix.annotationprocessing.api.DisplayableException;

import org.androidannotations.annotations.EBean;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.RestClientException;

@EBean
public class DisplayableExceptionThrower {

    public void throwDisplayableException(final RestClientException e) throws DisplayableException {
        int statusCode;
        try {
            // A message that is not a number falls back to 401, and so shows the http401 text. A
            // null message also lands there, because parseInt rejects null with
            // NumberFormatException.
            statusCode = Integer.parseInt(e.getMessage());
        } catch (NumberFormatException nfe) {
            statusCode = HttpStatus.UNAUTHORIZED.value();
        }
        int messageId;
        switch (statusCode) {
            case 401:
                messageId = R.string.http401;
                break;

            case 403:
                messageId = R.string.http403;
                break;

            case 404:
                messageId = R.string.http404;
                break;

            case 500:
                messageId = R.string.http500;
                break;

            case 502:
                messageId = R.string.http502;
                break;

            case 503:
                messageId = R.string.http503;
                break;

            // Any other code, e.g. 400 or 504, reuses the 404 message.
            default:
                messageId = R.string.http404;
        }

        // Reached on every path, so the method never returns normally.
        throw new DisplayableException(R.string.error, messageId, e);
    }
}
