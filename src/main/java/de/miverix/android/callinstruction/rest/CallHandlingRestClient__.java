/*
 * Wraps a CallHandlingRestClient so fetching call handlings goes through IRestClientSupport. Each
 * attempt calls prepareRequest first, and a failed call is retried while the attempt count is
 * below 3 and handleException agrees, which makes four attempts at most. Otherwise throwException
 * turns the failure into a DisplayableException.
 */
package de.miverix.android.callinstruction.rest;

import de.miverix.android.callinstruction.rest.model.CallHandlingMessageList;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

public class CallHandlingRestClient__ {

    private IRestClientSupport restSupport;
    private CallHandlingRestClient restClient;


    public CallHandlingRestClient__(CallHandlingRestClient restClient, IRestClientSupport restSupport) {
        super();
        this.restSupport = restSupport;
        this.restClient = restClient;
    }

    public void setUserId(int userId) {
        restSupport.setUserId(userId);
    }

    public CallHandlingMessageList getCallHandlings()
         throws DisplayableException
    {
        return internalGetCallHandlings(0);
    }

    private CallHandlingMessageList internalGetCallHandlings(int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.getCallHandlings();
        } catch (Exception theException) {
            // The count check comes first, so on the fourth failure handleException is not
            // consulted and the exception goes straight to throwException.
            if (count < 3 && restSupport.handleException(theException)) {
                return internalGetCallHandlings((count+1));
            }
            restSupport.throwException(theException);
        }
        // Returned only if throwException comes back without throwing.
        return null;
    }

    /**
     * Forwards to the wrapped client directly, with no request preparation or retry.
     */
    public org.springframework.web.client.RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    public void setRestTemplate(org.springframework.web.client.RestTemplate restTemplate) {
        restClient.setRestTemplate(restTemplate);
    }

    public void setRootUrl(String rootUrl) {
        restClient.setRootUrl(rootUrl);
    }

}
