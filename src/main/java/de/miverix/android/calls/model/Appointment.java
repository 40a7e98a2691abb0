/*
 * Represents a calendar appointment attached to a call note, carried as JSON to the web service
 * and as a Parcelable inside the app. The start and end instants are held as Joda DateTime values,
 * and the startTime and endTime getters and setters convert them to and from text in the pattern
 * dd.MM.yyyy HH:mm:ss in the shared application time zone. Both JSON and the Parcel go through
 * that text form. A REST CalendarEvent can seed all fields, with its status mapped onto the
 * three-value AppointmentStatus.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.common.rest.WebserviceBean;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import th.co.velravo.rest.model.document.callnote.CalendarEvent;

/**
 * 
 * Bean class for appointments
 * 
 * 
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Appointment implements Parcelable, WebserviceBean
{

    public enum AppointmentStatus
    {
        NEW, UPDATED, DELETED
    }

    /**
     * A per-instance formatter with second precision; a start of 14:30:05.750 is written as
     * 14:30:05 in the text form, so the milliseconds are lost on each JSON or Parcel round trip.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss").withZone(
            DateTimeConstants.TIMEZONE);

    private String title;
    private String startTime;
    private String endTime;
    private String location;
    private String notice;
    private AppointmentStatus status;

    private DateTime start;
    private DateTime end;

    /**
     * Required default constructor
     */
    public Appointment()
    {
    }

    /**
     * The event must not be null. Start and end are parsed with DateTime.parse, which expects
     * ISO-8601 text rather than the dd.MM.yyyy pattern, and a status name outside NEW, UPDATED and
     * DELETED makes valueOf throw IllegalArgumentException.
     */
    public Appointment(final CalendarEvent event)
    {
        if (event.getTitle() != null)
            this.title = event.getTitle();

        if (event.getStart() != null)
            this.start = DateTime.parse(event.getStart());

        if (event.getEnd() != null)
            this.end = DateTime.parse(event.getEnd());

        if (event.getStart() != null)
            this.startTime = event.getStart();

        if (event.getEnd() != null)
            this.endTime = event.getEnd();

        if (event.getLocation() != null)
            this.location = event.getLocation();

        if (event.getNote() != null)
            this.notice = event.getNote();

        if (event.getStatus() != null)
            this.status = AppointmentStatus.valueOf(event.getStatus());

    }

    /**
     * Excluded from JSON so that only the formatted startTime text is serialized; the returned
     * object is a new DateTime rebuilt from the millisecond instant in the default time zone.
     */
    @JsonIgnore
    public DateTime getStartDate()
    {
        return this.start == null ? null : new DateTime(this.start.getMillis());
    }

    public void setStartDate(final DateTime aStart)
    {
        this.start = aStart;
    }

    @JsonIgnore
    public DateTime getEndDate()
    {
        return this.end == null ? null : new DateTime(this.end.getMillis());
    }

    public void setEndDate(final DateTime aEnd)
    {
        this.end = aEnd;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(final String aTitle)
    {
        this.title = aTitle;
    }

    /**
     * Derived from start on every call rather than from the startTime field, so it returns null
     * whenever start is null.
     */
    public String getStartTime()
    {
        return this.start == null ? null : this.start.toString(dateFormatter);
    }

    /**
     * Text that does not match the pattern makes parseDateTime throw IllegalArgumentException;
     * null clears start.
     */
    public void setStartTime(final String aStartTime)
    {
        this.start = aStartTime == null ? null : this.dateFormatter.parseDateTime(aStartTime);
    }

    public String getEndTime()
    {
        return this.end == null ? null : this.end.toString(dateFormatter);
    }

    public void setEndTime(final String anEndTime)
    {
        this.end = anEndTime == null ? null : this.dateFormatter.parseDateTime(anEndTime);
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(final String aLocation)
    {
        this.location = aLocation;
    }

    public String getNotice()
    {
        return notice;
    }

    public void setNotice(final String aNotice)
    {
        this.notice = aNotice;
    }

    public AppointmentStatus getStatus()
    {
        return status;
    }

    public void setStatus(final AppointmentStatus aStatus)
    {
        this.status = aStatus;
    }

    /** Creator */
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>()
    {

        @Override
        public Appointment createFromParcel(final Parcel in)
        {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(final int size)
        {
            return new Appointment[size];
        }

    };

    /**
     * Creates an appointment from a parcel
     * 
     * @param in
     *            the parcel
     */
    private Appointment(final Parcel in)
    {
        // Start and end pass through the text setters, mirroring writeToParcel, which writes them
        // as formatted text; a null status name stays null.
        this.title = in.readString();
        setStartTime(in.readString());
        setEndTime(in.readString());
        this.location = in.readString();
        this.notice = in.readString();
        final String statusName = in.readString();
        this.status = statusName == null ? null : AppointmentStatus.valueOf(statusName);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        out.writeString(this.title);
        out.writeString(getStartTime());
        out.writeString(getEndTime());
        out.writeString(this.location);
        out.writeString(this.notice);
        out.writeString(this.status == null ? null : this.status.name());
    }

}
