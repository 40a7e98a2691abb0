package de.miverix.android.callinstruction.rest;

import android.content.Context;

import de.miverix.android.callinstruction.rest.model.CallHandlingMessageList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * The request URL is rootUrl plus a fixed path, and only JSON is read back. HTTP errors and I/O
 * failures come out of RestTemplate.exchange as exceptions, which CallHandlingRestClient__ catches
 * and may retry.
 */
public final class CallHandlingRestClient_ implements CallHandlingRestClient {

    private RestTemplate restTemplate;
    private String rootUrl;

    public CallHandlingRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new org.springframework.http.converter.json.MappingJacksonHttpMessageConverter());
    }

    @Override
    public org.springframework.web.client.RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(org.springframework.web.client.RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public CallHandlingMessageList getCallHandlings() {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);
        ResponseEntity<CallHandlingMessageList> response = restTemplate.exchange(rootUrl.concat("/rs/callhandlings"), HttpMethod.GET, requestEntity, CallHandlingMessageList.class);
        return response.getBody();
    }
}
