/*
 * Contract for a REST client that fetches the list of call-handling messages and lets callers
 * replace its RestTemplate and root URL.
 */
package de.miverix.android.callinstruction.rest;

import de.miverix.android.callinstruction.rest.model.CallHandlingMessageList;

public interface CallHandlingRestClient {

    org.springframework.web.client.RestTemplate getRestTemplate();

    void setRestTemplate(org.springframework.web.client.RestTemplate restTemplate);

    void setRootUrl(String rootUrl);

    CallHandlingMessageList getCallHandlings();

}
