package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointments of a period or the upcoming ones (/rs/dp/findbyperiodobj, /rs/dp/findupcoming).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointmentListBean {

    private List<AppointmentWSBean> appointments = new ArrayList<>();

    public List<AppointmentWSBean> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<AppointmentWSBean> appointments) {
        this.appointments = appointments;
    }
}
