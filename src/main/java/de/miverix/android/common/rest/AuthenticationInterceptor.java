package de.miverix.android.common.rest;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import de.miverix.android.common.controller.DeviceInformationCollector;

/**
 * Interceptor of the form login request: tells the server which app and device sign in (the
 * device information of DeviceInformationCollector, as the User-Agent).
 */
public class AuthenticationInterceptor implements ClientHttpRequestInterceptor {

    private static final String USER_AGENT = "User-Agent";

    protected DeviceInformationCollector deviceInformationCollector;

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        request.getHeaders().set(USER_AGENT, deviceInformationCollector.getHeaderDeviceInformation());
        return execution.execute(request, body);
    }
}
