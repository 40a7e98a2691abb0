/*
 * Posts the login form string to the root URL plus "/login" with a Spring RestTemplate and returns
 * the response with its body as a String.
 */
package de.miverix.android.login.rest;

import android.content.Context;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class AuthenticationRestClient_ implements AuthenticationRestClient {
    private RestTemplate restTemplate;
    private String rootUrl;

    public AuthenticationRestClient_(Context context_) {
        restTemplate = new RestTemplate();
        // Starts empty, so until setRootUrl is called the request URL is just "/login".
        rootUrl = "";
        // Clears the default converters and keeps only a String converter, so the form string is
        // sent and the body read as plain text.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public ResponseEntity<String> login(String authString) {
        HttpEntity _bodyParams = new HttpEntity(authString);
        // RestTemplate's default error handler throws for 4xx and 5xx replies, and
        // AuthenticationExecutor inspects the messages of those exceptions.
        org.springframework.http.ResponseEntity _result = restTemplate.exchange(rootUrl.concat("/login"), HttpMethod.POST, _bodyParams, String.class);
        return _result;
    }
}
