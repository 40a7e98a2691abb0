/*
 * Kinds of feedback, each mapped to the numeric code sent in the feedback URL.
 */
package de.miverix.android.feedback.rest;

public enum FeedbackType {
    ServiceRequest,
    ProductRequest,
    Improvement,
    BugReport;

    public int getFeedbackId() {
        switch (this) {
            case ServiceRequest: return 1;
            case ProductRequest: return 2;
            case Improvement: return 3;
            case BugReport: return 4;
        }

        // Not reached by any of the four constants.
        return 0;
    }
}
