/*
 * Extends the common message shape with what only a call carries: caller and callee, linked
 * calendar appointments, quality feedback, a free-text note, additional form fields, a type and a
 * subject. Every member comes as a getter/setter pair.
 */
package de.miverix.android.calls.model;

import java.util.List;

/**
 * An interface used to unify the outer shape of a "Call" entry.
 */
public interface ICallEntry extends IMessageEntry {

    public List<Appointment> getCalendarEntries();

    public void setCalendarEntries(List<Appointment> calendarEntries);

    public Caller getCaller();

    public void setCaller(Caller caller);

    public Callee getCallee();

    public void setCallee(Callee callee);

    public String getType();

    public void setType(String type);

    public String getSubject();

    public void setSubject(String subject);

    public Feedback getFeedback();

    public void setFeedback(Feedback feedback);

    public String getNote();

    public void setNote(String note);

    public List<AdditionalField> getFormFields();

    public void setFormFields(List<AdditionalField> formFields);

}
