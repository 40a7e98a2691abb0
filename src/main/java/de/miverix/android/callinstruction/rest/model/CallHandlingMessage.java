package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An excuse phrase the server suggests, with the instruction type it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallHandlingMessage {

    private String message;
    private int type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
