/*
 * Fetches an attachment with an HTTP GET and returns the whole response, status and headers
 * included, with a byte-array body. It uses a RestTemplate whose only converter handles raw bytes.
 */
package de.miverix.android.calls.rest;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class FaxRestClient_ implements FaxRestClient {

    private RestTemplate restTemplate;
    private String rootUrl = "";

    public FaxRestClient_(final Context context) {
        restTemplate = new RestTemplate();
        // Only the byte-array converter remains, so the body is never parsed and this template
        // cannot read JSON types.
        restTemplate.getMessageConverters().clear();
        	
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(final RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(final String rootUrl) {
        this.rootUrl = rootUrl;
    }
    
    @Override
    public ResponseEntity<byte[]> downloadFaxAttachment(final String key) {
       // The key fills the documentId query parameter, e.g. key "42" gives
       // /rs/ch/downloadattachment?documentId=42 after the root URL.
       final Map<String, Object> urlVariables_ = new HashMap<String, Object>();
       urlVariables_.put("identifier", key);
       return restTemplate.exchange(rootUrl.concat("/rs/ch/downloadattachment?documentId={identifier}"), HttpMethod.GET, null, byte[].class, urlVariables_);
    }
    

}
