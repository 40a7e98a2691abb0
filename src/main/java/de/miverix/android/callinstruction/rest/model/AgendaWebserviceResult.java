package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the /rs/agenda/... calls: result 0 or 1 saved, 2 failed, 3 overlaps another entry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgendaWebserviceResult {

    private int result;
    private String status;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
