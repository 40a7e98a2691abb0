package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of saving an appointment or the default call handling (/rs/dp/...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SaveAppointmentResult {

    public enum SaveAppointmentStatus {
        OK, FAILED, OVERLAP_WARNING
    }

    private SaveAppointmentStatus status;
    private String result;

    public SaveAppointmentStatus getStatus() {
        return status;
    }

    public void setStatus(SaveAppointmentStatus status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
