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

    /** Two phrases are the same when text and instruction type are (the loader drops repeats). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CallHandlingMessage)) return false;
        CallHandlingMessage other = (CallHandlingMessage) o;
        return type == other.type && java.util.Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(message, type);
    }
}
