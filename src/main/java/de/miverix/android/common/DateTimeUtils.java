/*
 * Date and time helpers over Joda-Time DateTime and java.util.Date: day-level comparisons against
 * now or against another instant, relative day labels, month and week arithmetic, and minute or
 * day differences. No fields are kept; each method reads the clock, the default time zone or its
 * arguments afresh. Because of this, one object can be shared, as both the singleton scope and the
 * static instance field do.
 */
package de.miverix.android.common;

import android.content.res.Resources;
import android.text.format.DateUtils;

import de.miverix.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.androidannotations.annotations.EBean;
import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeConstants;

@EBean(scope = EBean.Scope.Singleton)
public class DateTimeUtils {

    /**
     * True only when the start of dt's day is strictly earlier than toDt. toDt keeps its time of
     * day, so with toDt at noon and dt earlier on the same day the result is true.
     */
    public boolean isBeforeDate(DateTime dt, DateTime toDt)
    {
        dt = dt.withTimeAtStartOfDay();
        DateTimeComparator comparator = DateTimeComparator.getInstance();

        int status = comparator.compare(dt, toDt);

        if (status == -1) {
            return true;
        }

        return false;
    }

    /**
     * True when the start of dt's day is later than the full toDt instant, including its time of
     * day.
     */
    public boolean isAfterDate(DateTime dt, DateTime toDt)
    {
        dt = dt.withTimeAtStartOfDay();
        DateTimeComparator comparator = DateTimeComparator.getInstance();

        int status = comparator.compare(dt, toDt);

        if (status == 1) {
            return true;
        }

        return false;
    }

    public boolean isBeforeToday(final DateTime dateToCheck) {
        final DateTime today = new DateTime();
        // The date-only comparator ignores the time of day. A result of 1 means today is later, so
        // the checked date is in the past.
        return DateTimeComparator.getDateOnlyInstance().compare(today,dateToCheck) == 1;
    }

    public boolean isAfterToday(final DateTime dateToCheck) {
        final DateTime today = new DateTime();
        return DateTimeComparator.getDateOnlyInstance().compare(today,dateToCheck) == -1;
    }

    public boolean isToday(final DateTime dateToCheck) {
        final DateTime today = new DateTime();
        return DateTimeComparator.getDateOnlyInstance().compare(today,dateToCheck) == 0;
    }

    public boolean isYesterday(final DateTime dateToCheck) {
        // yesterday and tomorrow are shifted from the current instant by one calendar day and then
        // compared on date alone.
        final DateTime yesterday = new DateTime().minusDays(1);
        return DateTimeComparator.getDateOnlyInstance().compare(yesterday,dateToCheck) == 0;
    }

    public boolean isTomorrow(final DateTime dateToCheck) {
        final DateTime tomorrow = new DateTime().plusDays(1);
        return DateTimeComparator.getDateOnlyInstance().compare(tomorrow,dateToCheck) == 0;
    }

    public boolean isSameDate(final DateTime one, final DateTime two) {
        return DateTimeComparator.getDateOnlyInstance().compare(one,two) == 0;
    }
    public boolean isSameHour(final DateTime one, final DateTime two) {
        return isSameDate(one,two) && one.getHourOfDay() == two.getHourOfDay();
    }
    public boolean isSameMinute(final DateTime one, final DateTime two) {
        return isSameDate(one,two) && isSameHour(one,two) && one.getMinuteOfHour() == two.getMinuteOfHour();
    }
    /**
     * Only the day number is compared, so the 5th of any month matches when today is the 5th.
     */
    public boolean isSameDayOfMonthOfToday(final DateTime two) {
        final DateTime one = new DateTime();
        return two.getDayOfMonth() == one.getDayOfMonth();
    }
    /**
     * Compares the day of year alone, ignoring which year each date falls in.
     */
    public boolean isSameDayOfYearOfToday(final DateTime two) {
        final DateTime one = new DateTime();
        return two.getDayOfYear() == one.getDayOfYear();
    }

    /**
     * Returns a day label followed by a space. When the date is today and includeToday is false,
     * the result is an empty string.
     */
    public String getSimpleDate(final DateTime date, final Resources resources, final boolean includeToday) {
        final StringBuilder sb = new StringBuilder();
        if (isToday(date)) {
            if(includeToday)
            sb.append(resources.getString(R.string.today)).append(" ");
        } else if (isYesterday(date)) {
            sb.append(resources.getString(R.string.yesterday)).append(" ");
        } else if (isTomorrow(date)) {
            sb.append(resources.getString(R.string.tomorrow)).append(" ");
        } else {
            // Dates other than yesterday, today and tomorrow use the "dd. MMM" pattern in the
            // locale of the given resources.
            sb.append(date.toString("dd. MMM",resources.getConfiguration().locale)).append(" ");
        }
        return sb.toString();
    }

    /**
     * True when both instants fall on the same calendar day and second's minute of day equals
     * first's, or first's plus one. For example, 10:15 then 10:16 gives true, while 10:16 then
     * 10:15 gives false.
     */
    public boolean isNextMinute(DateTime first, DateTime second) {
        if (first.getYear() != second.getYear() ||
                first.getDayOfYear() != second.getDayOfYear()) {
            return false;
        }
        boolean result = first.getMinuteOfDay() == second.getMinuteOfDay();
        if(!result) {
            first = first.plusMinutes(1);
            result = first.getMinuteOfDay() == second.getMinuteOfDay();
        }
        return result;
    }

    public boolean isThisOrAfterThisMonth(final DateTime checkedDateTime, final DateTime referenceDateTime) {
        // A later year always counts; within the same year, the checked month must be equal to or
        // later than the reference month.
        return checkedDateTime.getYear() > referenceDateTime.getYear() || (checkedDateTime.getYear() == referenceDateTime.getYear() && checkedDateTime.getMonthOfYear() >= referenceDateTime.getMonthOfYear());
    }

    /**
     * Moves to midnight on the 1st and then forward to the first Monday. Joda numbers Monday 1 to
     * Sunday 7, so adding 8 minus the weekday reaches the next Monday. A 1st on a Wednesday (3)
     * adds 5 and gives the 6th; a 1st on a Sunday (7) adds 1 and gives the 2nd.
     */
    public DateTime withFirstMondayOfMonth(DateTime dateTime) {
        dateTime = dateTime.withDayOfMonth(1).withMillisOfDay(0);
        if (dateTime.getDayOfWeek() != DateTimeConstants.MONDAY) {
            dateTime = dateTime.plusDays(8 - dateTime.getDayOfWeek());
        }
        return dateTime;
    }

    public boolean isOneDay(DateTime from, DateTime to) {
        return from.getYear() == to.getYear() &&
                from.getMonthOfYear() == to.getMonthOfYear() &&
                from.getDayOfMonth() == to.getDayOfMonth();

    }

    /**
     * Takes the absolute difference in whole minutes, truncated, and then adjusts it by its last
     * digit.
     */
    public int getDurationMinutes(DateTime time1, DateTime time2) {

        long time;
        if (time2.isAfter(time1)) {
            time = (time2.getMillis() - time1.getMillis()) / (60 * 1000);
        } else {
            time = (time1.getMillis() - time2.getMillis()) / (60 * 1000);
        }
        // seconds is the minute count modulo 10. A total ending in 9 gains one and a total ending
        // in 1 loses one, so 19 becomes 20, 21 becomes 20, and 15 stays 15.
        long seconds = time % 10;
        if (seconds == 9) {
            time += 1;
        } else if (seconds == 1) {
            time -= 1;
        }
        return (int) time;

    }

    public boolean isSameMonth(DateTime time1, DateTime time2){
       return isSameYear(time1,time2) && time1.getMonthOfYear() == time2.getMonthOfYear();
    }
    public boolean isSameYear(DateTime time1, DateTime time2){
        return time1.getYear() == time2.getYear();
    }

    /**
     * Uses the default Calendar, so the weekday is judged in the device's time zone.
     */
    public boolean isWeekend( Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) || (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
    }

    public boolean isSameDay(Date dateOne, Date dateTwo) {

        // Formatting both dates as yyyyMMdd in the default zone compares calendar days and ignores
        // the time of day.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(dateOne).equals(sdf.format(dateTwo));
    }

    public Date addDays(final Date date, final int days) {
        final GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(GregorianCalendar.DATE, days);
        return gc.getTime();
    }

    /**
     * Subtracts a given number of days from a date.
     */
    public  Date subtractDays(final Date date, final int days) {
        final GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(GregorianCalendar.DATE, -days);
        return gc.getTime();
    }

    /**
     * Expects year, month and day separated by '-' and returns that day's local midnight as epoch
     * milliseconds in text. A null input gives null; fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public  String getFormattedDate(String date){
        if(date == null) return null;
        String[] list= date.split("-");
        int day= Integer.parseInt(list[2]);
        int month= Integer.parseInt(list[1]);
        int year= Integer.parseInt(list[0]);

        DateTime requestedDate = new DateTime(year,month,day,0,0);

        return String.valueOf(requestedDate.getMillis());

    }

    public  int getDayDiffInDays(Date fromDate, Date toDate) {
        // The difference is divided by DAY_IN_MILLIS and truncated toward zero, so 47 hours counts
        // as 1. The result is negative when toDate is earlier than fromDate.
        return (int) ((toDate.getTime() - fromDate.getTime()) / (DateUtils.DAY_IN_MILLIS));
    }

    /**
     * Created with new, this object is separate from the one DateTimeUtils_.getInstance_ returns;
     * since the class keeps no fields, both behave the same.
     */
    public static final DateTimeUtils instance = new DateTimeUtils();

}
