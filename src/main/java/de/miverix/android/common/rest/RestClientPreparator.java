/*
 * Sets a RestTemplate's request interceptors to an optional ticket interceptor followed by a
 * ContentTypeRequestInterceptor for the given media type.
 */
package de.miverix.android.common.rest;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class RestClientPreparator {

    private static final String TRUSTSTORE_PASSWORD = "TRUSTSTORE_PASSWORD_PLACEHOLDER";

    public void prepareRestTemplate(RestTemplate restTemplate, Context context, MediaType contentType, ClientHttpRequestInterceptor ticketInterceptor) {
        // A new list is built on each call, so setInterceptors replaces whatever the template had.
        // A null ticketInterceptor leaves only the content-type interceptor.
        List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        if (ticketInterceptor != null) {
            interceptors.add(ticketInterceptor);
        }
        interceptors.add(new ContentTypeRequestInterceptor(contentType));
        restTemplate.setInterceptors(interceptors);
    }

}
