package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An appointment (agenda entry) as the server sends and takes it; start and end are the
 * server's date strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointmentWSBean {

    private String identifier;
    private String name;
    private String start;
    private String end;
    private boolean startNow;
    private CCHWSBean cch;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean isStartNow() {
        return startNow;
    }

    public void setStartNow(boolean startNow) {
        this.startNow = startNow;
    }

    public CCHWSBean getCch() {
        return cch;
    }

    public void setCch(CCHWSBean cch) {
        this.cch = cch;
    }
}
