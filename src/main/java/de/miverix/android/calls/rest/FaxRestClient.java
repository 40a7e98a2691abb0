/*
 * Declares a client that downloads an attachment as raw bytes by identifier, with template and
 * root-URL accessors.
 */
package de.miverix.android.calls.rest;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public interface FaxRestClient {

    RestTemplate getRestTemplate();

    void setRestTemplate(RestTemplate restTemplate);

    void setRootUrl(String rootUrl);
    
    ResponseEntity<byte[]> downloadFaxAttachment(String identifier);
}
