/*
 * Holds a set of Joda-Time formatters built from fixed patterns, plus a helper that turns the span
 * between two instants into short text. init runs after the context is injected, because the 12-
 * or 24-hour choice for time and dayMonthTime comes from the device setting, which is read through
 * that context. Until init has run, every formatter field is null.
 */
package de.miverix.android.common;

import android.content.Context;
import android.text.format.DateFormat;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@EBean
public class DTFormatter {
    /**
     * Set to "HH:mm" when the device uses 24-hour time and "hh:mm a" otherwise. It is chosen once
     * in init, so this instance does not see a later change of the setting.
     */
    public String timeFormat;

    @RootContext
    protected Context context;
    public DateTimeFormatter fullTimeDate;
    public DateTimeFormatter fullDateTime;
    public DateTimeFormatter dayOfWeek;
    public DateTimeFormatter month;
    public DateTimeFormatter monthYear;
    public DateTimeFormatter fullMonth;
    public DateTimeFormatter fullMonthYear;
    public DateTimeFormatter time;
    public DateTimeFormatter simpleMonthYear;
    public DateTimeFormatter dayMonthTime;
    public DateTimeFormatter year;
    public DateTimeFormatter fullDayMonth;

    @AfterInject
    protected void init(){
        timeFormat=is24HourFormat()?"HH:mm":"hh:mm a";
        fullTimeDate =DateTimeFormat.forPattern("HH:mm ,dd-MMM-yyyy");
        fullDateTime =DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");
        dayOfWeek =DateTimeFormat.forPattern("E");
        month =DateTimeFormat.forPattern("MMM");
        monthYear =DateTimeFormat.forPattern("MMM yyyy");
        fullMonth =DateTimeFormat.forPattern("MMMM");
        fullMonthYear =DateTimeFormat.forPattern("MMMM yyyy");
        // time and dayMonthTime follow the device setting, while time24Hrs below always uses
        // "HH:mm".
        time =DateTimeFormat.forPattern(timeFormat);
        dayMonthTime =DateTimeFormat.forPattern("d MMM, "+timeFormat);
        simpleMonthYear =DateTimeFormat.forPattern("MM/yyyy");
        year =DateTimeFormat.forPattern("yyyy");
        fullDayMonth =DateTimeFormat.forPattern("EEEE dd MMMM");
        time24Hrs =DateTimeFormat.forPattern("HH:mm");

    }

    public DateTimeFormatter time24Hrs;

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(context);
    }


    public String getSimpleDateTime(DateTime start, DateTime end) {

        Duration duration = new Duration(start, end);
        StringBuilder sb = new StringBuilder();
        // The standard hours are cast to int and then divided by 24, truncating toward zero. For
        // example, 26 hours 30 minutes gives days 1, hours 26 - 24 = 2 and minutes 30, producing
        // "1d 2h 30m ".
        int days = (int) duration.getStandardHours() / 24;
        int hours;
        int minutes;

        if (days != 0) {

            // Signs are dropped, so an end before the start gives the same text as the reverse
            // order. Zero parts and seconds are left out, so a span under one minute yields an
            // empty string, and any other result ends with a space.
            sb.append(days < 0 ? -days : days).append("d ");
            hours = (int) (duration.getStandardHours() - (days * 24));
            if (hours != 0)
                sb.append(hours < 0 ? -hours : hours).append("h ");
            minutes = (int) (duration.getStandardMinutes() % 60);
            if (minutes != 0)
                sb.append(minutes < 0 ? -minutes : minutes).append("m ");
        } else {

            hours = (int) duration.getStandardHours();
            minutes = (int) (duration.getStandardMinutes() % 60);
            if (hours != 0)
                sb.append(hours < 0 ? -hours : hours).append("h ");
            if (minutes != 0)
                sb.append(minutes < 0 ? -minutes : minutes).append("m ");
        }
        return sb.toString();
    }

}
