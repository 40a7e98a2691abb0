/*
 * Calls the login endpoint: posts a form string and returns the raw response, exposing the base
 * URL and the RestTemplate for setup.
 */
package de.miverix.android.login.rest;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public interface AuthenticationRestClient {
    RestTemplate getRestTemplate();

    ResponseEntity<String> login(String authString);


    void setRootUrl(String rootUrl);

}
