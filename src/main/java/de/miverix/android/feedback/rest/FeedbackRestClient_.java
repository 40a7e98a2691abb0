/*
 * Implements the feedback contract with a Spring RestTemplate that reads and writes bodies only as
 * plain strings. sendFeedback posts the message as the request body to the root URL plus a path
 * carrying the feedback code. It returns the response body as text.
 */
package de.miverix.android.feedback.rest;

import android.content.Context;

import de.miverix.android.common.rest.StringMessageConverter;

import java.util.Collections;
import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public final class FeedbackRestClient_ implements de.miverix.android.feedback.rest.FeedbackRestClient {

    private RestTemplate restTemplate;

    /**
     * Prefixed to the request path in sendFeedback, so set it through setRootUrl before sending.
     */
    private String rootUrl = "";

    public FeedbackRestClient_(Context context) {
        restTemplate = new RestTemplate();
        // The default converters are removed so that StringMessageConverter alone handles request
        // and response bodies.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new StringMessageConverter());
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

    public String sendFeedback(String message,
                                 String feedbackCode) {
HttpHeaders headers = new HttpHeaders();
        // Asks the server for a text/plain reply, which the string converter can read.
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType(MediaType.TEXT_PLAIN_VALUE)));
HttpEntity entity = new HttpEntity(message, headers);

HashMap<String, Object> uriVariables = new HashMap<>();
        uriVariables.put("feedbackCode", feedbackCode);

		// The {feedbackCode} placeholder is filled from uriVariables, so root R with code "3"
		// posts to R/rs/feedback/3; getBody gives the reply text.
		return restTemplate.exchange(rootUrl.concat("/rs/feedback/{feedbackCode}"), HttpMethod.POST, entity, String.class, uriVariables).getBody();
    }
}
