/*
 * Reads calendar entries for a time window from the Android calendar provider's instances table
 * and turns each row into a CalendarEvent with a reminder lead time. It sorts them by end time and
 * hands the list to listeners through the event dispatcher. readWeekEvents covers one week from
 * the current minute and filters rows by availability and, per preference, all-day status.
 * readTodayEvents covers the rest of today with no filter and keeps past entries. Both run in the
 * background through the generated subclass, so results arrive only as a dispatched event.
 */
package de.miverix.android.calendar;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.calendar.model.CalendarEvent;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.joda.time.DateTime;

@EBean
public class CalendarReader {

    /**
     * Single key shared by addListener and every dispatch in readEvents, so both read modes reach
     * the same listeners.
     */
    private static final String EVENT_READ_CALENDAR = "EVENT_READ_CALENDAR";

    private static final String TITLE_COLUMN = "title";

    private static final String BEGIN_COLUMN = "begin";

    private static final String ALLDAY_COLUMN = "allDay";

    /**
     * Links an instance row to its parent event; used in the combined ID and as the key for the
     * reminder query.
     */
    private static final String ID_COLUMN = "event_id";

    private static final String END_COLUMN = "end";
    private static final String MINUTES_COLUMN = "minutes";
    private static final String AVAILABILITY_COLUMN = "availability";
    private static final String LOCATION_COLUMN = "eventLocation";
    /**
     * Only the all-day preference is read here, in getSelection.
     */
    @Pref
    protected ApplicationPreferences_ preferences_;
    @Bean
    protected AgendaEntryLoader agendaEntryLoader;
    @Bean
    protected ApplicationState applicationState;
    @Bean
    protected EventDispatcher eventDispatcher;
    @Bean
    protected DateTimeUtils dateTimeUtils;

    @Background
    public void readWeekEvents(Context context) {
        // Seconds and millis are zeroed to match the normalised event times; the window ends
        // exactly seven days later.
        DateTime start = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime end = start.plusWeeks(1);
        readEvents(context, start.getMillis(), end.getMillis(), false);
    }

    @Background
    public void readTodayEvents(Context context) {
        DateTime start = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        // withMillisOfDay(0) gives today's 00:00 and plusDays(1) tomorrow's, so a call at 14:05
        // reads 14:05 to midnight.
        DateTime end = DateTime.now().withMillisOfDay(0).plusDays(1);
        readEvents(context, start.getMillis(), end.getMillis(), true);
    }

    private void readEvents(Context context, long start, long end, boolean dayPlanner) {
        CalendarEvent event;
        Uri eventUri;
        Cursor cursor;
        List<CalendarEvent> result;

        // get events
        eventUri = getUri(start, end);
        // No sort order is requested; order is imposed afterwards by sortEvent.
        cursor = context.getContentResolver().query(eventUri,
                getProjection(),
                getSelection(dayPlanner),
                getSelectionArgs(), null);

        // finally closes the cursor even when building an event throws.
        try {
        // With no rows, listeners still receive the event, just without a payload.
        if (cursor.moveToFirst()) {
            result = new ArrayList<>();
            do {
                // initialise the values
                event = buildCalendarEventFromCursor(context, cursor, dayPlanner);
                if (event != null) {
                    result.add(event);
                }
            } while (cursor.moveToNext());

            // The list can be empty when every row was rejected as past; that case also dispatches
            // without a payload.
            if (result.size() > 0) {
                if (result.size() > 0) {
                    sortEvent(result);
                    eventDispatcher.dispatchEvent(EVENT_READ_CALENDAR, result);
                } else {
                    eventDispatcher.dispatchEvent(EVENT_READ_CALENDAR);
                }
            } else {
                eventDispatcher.dispatchEvent(EVENT_READ_CALENDAR);
            }
        } else {
            eventDispatcher.dispatchEvent(EVENT_READ_CALENDAR);
        }
        } finally {
            cursor.close();
        }
    }

    public void addListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_READ_CALENDAR, listener);
    }

    // ************************************************
    // Helpers
    // ************************************************

    @NonNull
    private Uri getUri(long start, long end) {
        // Epoch milliseconds form the path, as in .../instances/when/<start>/<end>; the instances
        // table expands recurring events into one row per occurrence within that range.
        return Uri.parse("content://com.android.calendar/instances/when/" + start + "/" + end);
    }

    @NonNull
    private String[] getProjection() {
        return new String[]{
                "_id",
                ID_COLUMN,
                TITLE_COLUMN,
                ALLDAY_COLUMN,
                LOCATION_COLUMN,
                BEGIN_COLUMN,
                END_COLUMN};
    }

    private String getSelection(boolean dayPlanner) {
        // Week mode keeps rows with availability 0 and, when the all-day preference is off,
        // appends " AND allDay = 0", giving "availability = 0 AND allDay = 0"; the day planner
        // passes null, selecting every row in the window.
        if (!dayPlanner) {
            // fetching only events which are not an "is available" event
            String availAll = "";
            if (!preferences_.allDayEvent().get()) {
                availAll = " AND allDay = 0";
            }

            return AVAILABILITY_COLUMN + " = 0" + availAll;
        } else {
            return null;
        }
    }

    @Nullable
    private String[] getSelectionArgs() {
        return null;
    }

    // ************************************************
    // Utils
    // ************************************************

    private void sortEvent(List<CalendarEvent> result) {
        // Ascending by end time only; equal ends compare as 0 and, since Collections.sort is
        // stable, keep the provider's order.
        Collections.sort(result, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent lhs, CalendarEvent rhs) {
                if (lhs.getEnd().isBefore(rhs.getEnd())) {
                    return -1;
                } else if (lhs.getEnd().isAfter(rhs.getEnd())) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    private void printCursor(Cursor cursor) {
        String columnName;
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            columnName = cursor.getColumnName(i);

            if (columnName.equals(BEGIN_COLUMN) || columnName.equals(END_COLUMN)) {
                LogUtil.Companion.d("calendar", i + " : " + columnName + " : " + new DateTime(cursor.getLong(i)).toString());
            } else {
                LogUtil.Companion.d("calendar", i + " : " + columnName + " : " + cursor.getString(i));
            }
        }
    }

    @Nullable
    private CalendarEvent buildCalendarEventFromCursor(Context context, Cursor cursor, boolean dayPlanner) {
        CalendarEvent event;
        String id;
        // combine the instance id and the event id into one event id
        id = cursor.getString(cursor.getColumnIndex("_id")) + cursor.getString(cursor.getColumnIndex(ID_COLUMN));

        event = new CalendarEvent();
        // The IDs are joined as text, not added: instance 12 with event 345 gives "12345", parsed
        // to 12345.
        event.setEventId(Long.parseLong(id));
        event.setLocation(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN)));
        event.setAllDay(cursor.getInt(cursor.getColumnIndex(ALLDAY_COLUMN)) == 1);
        // normalize seconds and milliseconds to zero
        event.setStart(new DateTime(cursor.getLong(cursor.getColumnIndex(BEGIN_COLUMN))).withSecondOfMinute(0).withMillisOfSecond(0));
        event.setEnd(new DateTime(cursor.getLong(cursor.getColumnIndex(END_COLUMN))).withSecondOfMinute(0).withMillisOfSecond(0));

        String title = cursor.getString(cursor.getColumnIndex(TITLE_COLUMN));
        // Null or empty titles become "-"; titles over 40 chars keep the first 40 plus "...", so a
        // 45-char title shows as 43 chars.
        if (title != null && !title.isEmpty()) {
            // Fix the entry title to a maximum of 40 chars
            if (title.length() > 40) {
                title = title.substring(0, 40) + "...";
            }

            event.setTitle(title);
        } else {
            // Set the entry title to a string indicating that this entry has been made blank
            event.setTitle("-");
        }

        if (event.isAllDay()) {
            // For all day events set the start time to 0:00 (day planner) or 9:00 and the end time to 0:00
            if (dayPlanner) {
                // Day planner: the all-day entry starts at midnight of its start day and is kept
                // even if past.
                event.setStart(event.getStart().withHourOfDay(0));
            } else {
                // Week mode: start moves to 9:00 and the past check uses that time, so today's
                // all-day entry is dropped from 9:00 on.
                event.setStart(event.getStart().withHourOfDay(9));
                if (event.getStart().isBeforeNow()) {
                    // Cancel this entry if it is in the past (except for the day planners)
                    return null;
                }
            }
            event.setEnd(event.getEnd().withMillisOfDay(0));
        } else {
            // In week mode a timed event that already started is dropped, even while it is still
            // running; the day planner keeps it.
            if (event.getStart().isBeforeNow() && !dayPlanner) {
                // Cancel this entry if it is in the past (except for the day planners)
                return null;
            }
        }

        // Reminders are matched on the parent event ID, not the combined ID.
        initReminders(context, event, cursor.getInt(cursor.getColumnIndex(ID_COLUMN)));

        return event;
    }

    /**
     * Uses the minutes of the first reminder row returned, capped at 120, falling back to 15 when
     * the event has none; 1440 becomes 120 and 10 stays 10. With several reminders, the provider's
     * row order decides which counts.
     */
    private void initReminders(Context context, CalendarEvent event, int eventId) {
        Cursor remCursor;
        Uri uri;

        // read reminder
        uri = Uri.parse("content://com.android.calendar/reminders");
        remCursor = context.getContentResolver().query(
                uri,
                null,
                "event_id = " + eventId,
                null,
                null
        );
        if (remCursor.moveToFirst()) {
            event.setReminders(remCursor.getInt(remCursor.getColumnIndex(MINUTES_COLUMN)));
            if (event.getReminders() > 120) {
                event.setReminders(120);
            }
        } else {
            // If no reminder is set on the phone, we set to 15 minutes
            event.setReminders(15);
        }
        remCursor.close();
    }
}
