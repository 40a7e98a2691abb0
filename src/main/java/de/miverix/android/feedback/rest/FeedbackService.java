/*
 * Sends feedback through the retrying feedback client and reports the outcome as an event.
 * FEEDBACK_SENT_COMPLETE carries the server reply, and FEEDBACK_SENT_ERROR carries the
 * DisplayableException. clientFactory and applicationState must be set, and afterInject called,
 * before any send, because the send uses the client that afterInject creates.
 */
package de.miverix.android.feedback.rest;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.annotationprocessing.api.DisplayableException;

public class FeedbackService extends EventDispatcher {
    public static String FEEDBACK_SENT_COMPLETE = "FEEDBACK_SENT_COMPLETE";
    public static String FEEDBACK_SENT_ERROR = "FEEDBACK_SENT_ERROR";

    protected RestClientFactory clientFactory;

    protected ApplicationState applicationState;

    protected Context context;

    private FeedbackRestClient__ feedbackRestClient;

    /**
     * Must run after clientFactory is set; every send uses the client created here.
     */
    protected void afterInject() {
        feedbackRestClient = clientFactory.createFeedbackRestClient();
    }

    public void sendMessageToSecretary (String message){
        this.submitFeedback(message, FeedbackType.ServiceRequest);
    }

    public void sendAppFeedback(String message) {
        this.submitFeedback(message, FeedbackType.ProductRequest);
    }

    public void submitFeedback (String message, FeedbackType feedbackType) {
        // The code in the URL is the enum's numeric id as text, so BugReport gives "4".
        String feedbackCode = String.valueOf(feedbackType.getFeedbackId());

        try {
            // The current user id is set on every send, so a change of user applies to the next
            // request.
            feedbackRestClient.setUserId(applicationState.currentUserId);

            String response = feedbackRestClient.sendFeedback(message, feedbackCode);

            dispatchEvent(new Event(FEEDBACK_SENT_COMPLETE, response));

        } catch (DisplayableException e) {
            // Only DisplayableException is caught; any other exception leaves this method without
            // an event.
            e.printStackTrace();
            dispatchEvent(new Event(FEEDBACK_SENT_ERROR, e));
        }
    }

}
