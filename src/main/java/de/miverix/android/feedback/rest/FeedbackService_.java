/*
 * Subclass of FeedbackService that wires its dependencies and moves each send onto a background
 * thread. Construction and rebind fill the factory, application state and context fields, then
 * call afterInject, so a feedback client exists before any send. Each public send queues a task on
 * BackgroundExecutor and returns at once, with the outcome arriving only as an event. The task
 * calls the superclass method directly, which bypasses these overrides and so does not queue
 * again. Anything the task throws goes to the default uncaught exception handler.
 */
package de.miverix.android.feedback.rest;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.rest.RestClientFactory_;

import org.androidannotations.api.BackgroundExecutor;

public final class FeedbackService_
    extends FeedbackService
{

    private Context context_;
    /**
     * Null when created through the one-argument getInstance_; it is passed on to the rest client
     * factory either way.
     */
    private Object rootFragment_;

    private FeedbackService_(Context context) {
        context_ = context;
        init_();
    }

    private FeedbackService_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call builds a new instance, so every caller gets its own client and event listeners.
     */
    public static FeedbackService_ getInstance_(Context context) {
        return new FeedbackService_(context);
    }

    public static FeedbackService_ getInstance_(Context context, Object rootFragment) {
        return new FeedbackService_(context, rootFragment);
    }

    /**
     * Order matters: afterInject reads clientFactory, so the fields are assigned before it is
     * called.
     */
    private void init_() {
        clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
        applicationState = ApplicationState_.getInstance_(context_);
        context = context_;
        afterInject();
    }

    /**
     * Keeps rootFragment_ and rebuilds every dependency, including a new feedback client, for the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void sendMessageToSecretary(final String message) {
        // The request runs later on a background thread, so the caller learns the result only
        // through the dispatched event.
        BackgroundExecutor.execute(new de.miverix.android.feedback.rest.FeedbackService_ .SendMessageToSecretaryTask_("", 0, "", message));
    }

    @Override
    public void sendAppFeedback(final String message) {
        BackgroundExecutor.execute(new de.miverix.android.feedback.rest.FeedbackService_ .SendAppFeedbackTask_("", 0, "", message));
    }

    @Override
    public void submitFeedback(final String message, final FeedbackType feedbackType) {
        BackgroundExecutor.execute(new de.miverix.android.feedback.rest.FeedbackService_ .SubmitFeedbackTask_("", 0, "", message, feedbackType));
    }

    private class SendMessageToSecretaryTask_
        extends BackgroundExecutor.Task
    {

        private final String message;

        private SendMessageToSecretaryTask_(String id, long delay, String serial, String message) {
            super(id, delay, serial);
            this.message = message;
        }

        public void execute() {
            try {
                // super reaches FeedbackService's version; calling the overridden method here
                // would queue another task instead of sending.
                FeedbackService_.super.sendMessageToSecretary(message);
            } catch (Throwable exception) {
                // Any throwable, including exceptions that submitFeedback does not catch, is
                // handed to the default uncaught exception handler for this thread.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            }
        }

    }

    private class SendAppFeedbackTask_
        extends BackgroundExecutor.Task
    {

        private final String message;

        private SendAppFeedbackTask_(String id, long delay, String serial, String message) {
            super(id, delay, serial);
            this.message = message;
        }

        public void execute() {
            try {
                // Same pattern as above: super skips the queuing override and sends on this
                // thread.
                FeedbackService_.super.sendAppFeedback(message);
            } catch (Throwable exception) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            }
        }

    }

    private class SubmitFeedbackTask_
        extends BackgroundExecutor.Task
    {

        private final String message;
        private final FeedbackType feedbackType;

        private SubmitFeedbackTask_(String id, long delay, String serial, String message, FeedbackType feedbackType) {
            super(id, delay, serial);
            this.message = message;
            this.feedbackType = feedbackType;
        }

        public void execute() {
            try {
                // Same pattern: super sends on this thread, and the enum is turned into its code
                // inside submitFeedback.
                FeedbackService_.super.submitFeedback(message, feedbackType);
            } catch (Throwable exception) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            }
        }

    }

}
