/*
 * Implements ContactsRestClient with a Spring RestTemplate that only converts JSON through
 * Jackson. Each call appends its path to rootUrl, which is empty until setRootUrl is called.
 */
package de.miverix.android.services.contactsync.rest;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class ContactsRestClient_
    implements ContactsRestClient
{

    private RestTemplate restTemplate;
    private String rootUrl;

    public ContactsRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // The default converters are removed, so request and response bodies go through Jackson
        // only.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    /**
     * POSTs the sync object as JSON to rootUrl plus /rs/contacts/change with an Accept header for
     * JSON. The response type is null, so no response body is read.
     */
    public void change(ContactSynchronization contactSynchronization) {
        HttpHeaders httpHeaders_ = new HttpHeaders();
        httpHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpEntity_ = new HttpEntity<Object>(contactSynchronization, httpHeaders_);
        restTemplate.exchange(rootUrl.concat("/rs/contacts/change"), HttpMethod.POST, httpEntity_, null);
    }

    /**
     * Sends a DELETE with both path variables filled from the map. For account type com.google and
     * device id abc, the path becomes /rs/contacts/disablesync/com.google/abc after rootUrl.
     */
    public void deleteAll(String accountType, String deviceId) {
        Map<String, Object> urlVariables_ = new HashMap<String, Object>();
        urlVariables_.put("accountType", accountType);
        urlVariables_.put("deviceId", deviceId);
        restTemplate.exchange(rootUrl.concat("/rs/contacts/disablesync/{accountType}/{deviceId}"), HttpMethod.DELETE, null, null, urlVariables_);
    }

}
