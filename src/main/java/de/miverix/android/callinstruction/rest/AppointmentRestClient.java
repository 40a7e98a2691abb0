/*
 * Declares the appointment web service calls: delete by identifier, listings around a string
 * timestamp with a limit, upcoming entries by count, entries within a start–end period, reading
 * and saving the default call handling Profile, and saving an appointment either plainly or
 * overriding conflicts. Timestamps and period bounds are passed as strings, and the template and
 * root URL are exposed for setup.
 */
package de.miverix.android.callinstruction.rest;

import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.model.AppointmentListBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBeanList;
import de.miverix.android.callinstruction.rest.model.DeleteAppointmentResult;
import de.miverix.android.callinstruction.rest.model.SaveAppointmentResult;

import org.springframework.web.client.RestTemplate;

public interface AppointmentRestClient {

    public RestTemplate getRestTemplate();

    public void setRestTemplate(RestTemplate restTemplate);

    public void setRootUrl(String rootUrl);

    public DeleteAppointmentResult delete(String identifier);

    public AppointmentWSBeanList findAfterTimestamp(String timestamp, Integer limit);

    public AppointmentWSBeanList findBeforeTimestamp(String timestamp, Integer limit);

    public AppointmentListBean findUpcomingEntries(Integer count);

    public AppointmentListBean findByPeriod(String start, String end);

    public Profile getDefaultCallHandling();

    public SaveAppointmentResult saveDefaultCallHandling(Profile entity);

    public SaveAppointmentResult save(AppointmentWSBean appointmentWSBean);

    public SaveAppointmentResult saveAndOverrideConflicts(AppointmentWSBean appointmentWSBean);

}
