package de.miverix.android.calendar.model;

import org.joda.time.DateTime;

/**
 * An event instance read from the device's calendars (CalendarContract.Instances) by
 * CalendarReader: its id, title, place, start and end, whether it lasts all day and how many
 * minutes ahead its reminder is.
 */
public class CalendarEvent {

    private long eventId;
    private String title;
    private String location;
    private DateTime start;
    private DateTime end;
    private boolean allDay;
    private int reminders;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public int getReminders() {
        return reminders;
    }

    public void setReminders(int reminders) {
        this.reminders = reminders;
    }
}
