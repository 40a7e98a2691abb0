/*
 * Maps between the backend REST beans and the app's local model by copying fields one to one.
 * Appointment beans convert to agenda entries and back, call-handling beans convert to
 * CallHandling and back, and standard profiles convert to agenda entries or profiles. Nested call
 * handling goes through the same class, and a missing one is left unset rather than failing. Every
 * method builds and returns a new object.
 */
package de.miverix.android.callinstruction.utils;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.CallHandling;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBean;
import de.miverix.android.callinstruction.rest.model.CCHWSBean;

import java.util.LinkedList;
import java.util.List;

/**
 * Utility class for converting between backend entities and local model objects
 */
public class InstructionConverter {

    /**
     * Converts a list of appointmentWSBeans to a list of local agendaEntries
     */
    public List<AgendaEntry> convertToAgendaEntries(List<AppointmentWSBean> appointments) {
        // Input order is kept. An empty list gives an empty list, and a null list throws
        // NullPointerException in the for-each loop.
        List<AgendaEntry> agendaEntries = new LinkedList<>();
        for (AppointmentWSBean appointment : appointments) {
            agendaEntries.add(convertToAgendaEntry(appointment));
        }
        return agendaEntries;
    }

    public AgendaEntry convertToAgendaEntry(AppointmentWSBean appointment) {
        AgendaEntry entry = new AgendaEntry();
        entry.setOriginId(appointment.getIdentifier());
        entry.setName(appointment.getName());
        // Without call handling on the bean, the entry's call handling is left unset.
        if (appointment.getCch() != null) {
            entry.setCallHandling(convertToCallHandling(appointment.getCch()));
        }
        entry.setStart(appointment.getStart());
        entry.setEnd(appointment.getEnd());
        entry.setStartNow(appointment.isStartNow());
        // The created date comes from the new entry's getStartDate, which is called after start,
        // end and startNow have already been copied.
        entry.setCreatedDate(entry.getStartDate());
        return entry;
    }

    /**
     * Converts the given AgendaEntry to a appointmentWSBean for sending the bean to the backend
     */
    public AppointmentWSBean convertToAppointmentWSBean(AgendaEntry entry) {
        // Reverse of convertToAgendaEntry(AppointmentWSBean); the entry's created date is not
        // written to the bean.
        AppointmentWSBean appointment = new AppointmentWSBean();
        appointment.setIdentifier(entry.getOriginId());
        appointment.setName(entry.getName());
        // As in the other direction, a null call handling leaves the bean's cch unset.
        if (entry.getCallHandling() != null) {
            appointment.setCch(convertToCCHWSBean(entry.getCallHandling()));
        }
        appointment.setStart(entry.getStart());
        appointment.setEnd(entry.getEnd());
        appointment.setStartNow(entry.isStartNow());
        return appointment;
    }

    /**
     * This method and convertToCCHWSBean copy the same six fields in opposite directions:
     * identifier, instruction ID, message, profile name and both profile flags.
     */
    public CallHandling convertToCallHandling(CCHWSBean cch) {
        CallHandling callHandling = new CallHandling();
        callHandling.setIdentifier(cch.getIdentifier());
        callHandling.setInstructionID(cch.getInstructionID());
        callHandling.setMessage(cch.getMessage());
        callHandling.setProfileName(cch.getProfileName());
        callHandling.setProfile(cch.isProfile());
        callHandling.setDefaultProfile(cch.isDefaultProfile());
        return callHandling;
    }

    public CCHWSBean convertToCCHWSBean(CallHandling callHandling) {
        CCHWSBean cch = new CCHWSBean();
        cch.setIdentifier(callHandling.getIdentifier());
        cch.setInstructionID(callHandling.getInstructionID());
        cch.setMessage(callHandling.getMessage());
        cch.setProfileName(callHandling.getProfileName());
        cch.setProfile(callHandling.isProfile());
        cch.setDefaultProfile(callHandling.isDefaultProfile());
        return cch;
    }

    /**
     * Converts the given standard profile into an agenda entry
     */
    public AgendaEntry convertToAgendaEntry(Profile profile) {
        // Only the message and instruction ID come from the profile. Both flags are forced to
        // true, and origin id, name and dates stay unset.
        AgendaEntry entry = new AgendaEntry();
        entry.setDefaultProfile(true);
        entry.setProfile(true);
        entry.setMessage(profile.getMessage());
        entry.setInstructionID(profile.getInstructionID());
        return entry;
    }

    /**
     * Used by DefaultInstructionPersistor.saveProfile(CallHandling). The identifier and profile
     * name are dropped, and both flags are set to true whatever the call handling had.
     */
    public Profile convertToStandardProfile(CallHandling callHandling) {
        Profile standardProfile = new Profile();
        standardProfile.setMessage(callHandling.getMessage());
        standardProfile.setInstructionID(callHandling.getInstructionID());
        standardProfile.setDefaultProfile(true);
        standardProfile.setProfile(true);
        return standardProfile;
    }
}
