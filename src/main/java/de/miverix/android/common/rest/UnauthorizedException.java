/*
 * Signals a request that was not authorized and keeps its ClientHttpResponse. RestClientSupport
 * re-authenticates when it finds this as an exception's cause.
 */
package de.miverix.android.common.rest;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;

public class UnauthorizedException
    extends IOException
{
    private static final long serialVersionUID = -2696625219174786102L;
    private ClientHttpResponse response;

    public UnauthorizedException(ClientHttpResponse response) {
        super("Request Not Authorized");
        this.response = response;
    }

    public ClientHttpResponse getResponse() {
        return response;
    }
}
