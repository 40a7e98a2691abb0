package de.miverix.android.common.rest;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Sets the content type of every request of a legacy REST client.
 */
public class ContentTypeRequestInterceptor implements ClientHttpRequestInterceptor {

    private final MediaType contentType;

    public ContentTypeRequestInterceptor(MediaType contentType) {
        this.contentType = contentType;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        request.getHeaders().setContentType(contentType);
        return execution.execute(request, body);
    }
}
