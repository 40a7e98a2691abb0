/*
 * Contract for posting a feedback message under a feedback code, with accessors for the
 * RestTemplate and the root URL.
 */
package de.miverix.android.feedback.rest;

import org.springframework.web.client.RestTemplate;

public interface FeedbackRestClient {
    String sendFeedback(String message, String feedbackCode);

    RestTemplate getRestTemplate();

    void setRestTemplate(RestTemplate restTemplate);

    void setRootUrl(String rootUrl);
}
