package de.miverix.android.callinstruction.rest.model;

import java.util.ArrayList;

/**
 * A JSON array of appointments (/rs/dp/findbeforetimestamp, /rs/dp/findaftertimestamp).
 */
public class AppointmentWSBeanList extends ArrayList<AppointmentWSBean> {

    public AppointmentWSBeanList() {
    }

    public java.util.List<AppointmentWSBean> getAppointments() {
        return this;
    }
}
