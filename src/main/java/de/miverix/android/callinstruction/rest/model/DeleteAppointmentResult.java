package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of /rs/dp/delete/{id}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteAppointmentResult {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
