/*
 * Enumerates three feedback categories, each holding a fixed string code returned by getCode.
 */
package de.miverix.android.feedback;

public enum FeedbackType {

    SERVICE_REQUEST("1"),
    PRODUCT_REQUEST("2"),
    IMPROVEMENT("3");

    private String code;

    FeedbackType(final String code) {

        this.code = code;
    }

    public String getCode() {

        return this.code;
    }
}
