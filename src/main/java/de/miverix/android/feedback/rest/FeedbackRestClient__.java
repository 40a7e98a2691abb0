/*
 * Wraps a FeedbackRestClient and hands error handling to an IRestClientSupport. Each attempt first
 * calls prepareRequest and then sends through the wrapped client. When the send throws,
 * handleException decides whether to try again, up to three retries. Otherwise the exception is
 * given to throwException. The RestTemplate and root URL accessors pass straight through to the
 * wrapped client.
 */
package de.miverix.android.feedback.rest;

import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class FeedbackRestClient__ {

    private FeedbackRestClient restClient;
    private IRestClientSupport restSupport;

    public FeedbackRestClient__(FeedbackRestClient clientInterface, IRestClientSupport support) {
        this.restSupport = support;
        this.restClient = clientInterface;
    }

    /**
     * The user id is held by the support object, not by this wrapper.
     */
    public void setUserId(int currentUserId) {
        restSupport.setUserId(currentUserId);
    }

    public String sendFeedback(String message,
                                 String feedbackCode) throws DisplayableException {
    	return internalSendFeedback(message,feedbackCode, 0);
	}

    /**
     * Recursive retry: prepareRequest runs again before every attempt, not just the first.
     */
    private String internalSendFeedback( String message,
                                 String feedbackCode, int retryCount) throws DisplayableException {
        restSupport.prepareRequest();
        try {
            return restClient.sendFeedback( message,
                            feedbackCode);
        } catch (Exception e) {
            // retryCount starts at 0, so if handleException keeps returning true there are four
            // attempts in all (counts 0 to 3), and the fourth failure goes to throwException.
            if (retryCount < 3 && restSupport.handleException(e)) {
                return internalSendFeedback( message,
                        feedbackCode,  retryCount + 1);
            } else {
                restSupport.throwException(e);
                // Reached only if throwException returns without throwing; the caller then gets
                // null.
                return null;
            }
        }
	}

	public RestTemplate getRestTemplate() {
		return restClient.getRestTemplate();
	}

	public void setRestTemplate(RestTemplate restTemplate) {
		restClient.setRestTemplate(restTemplate);
	}

	public void setRootUrl(String rootUrl) {
		restClient.setRootUrl(rootUrl);
	}
}
