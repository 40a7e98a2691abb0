/*
 * Builds display strings for agenda entries and weeks from the injected date formatter and date
 * utilities. Single times use the 24-hour format. Ranges switch between a time-only format and a
 * day-month-time format depending on whether the dates fall within one day.
 */
package de.miverix.android.callinstruction.utils;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.DateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class AgendaTextFormatter {

    protected DTFormatter mDTFormatter;

    protected DateTimeUtils mDateTimeUtils;


    /**
     * {start time}
     */
    public String getStartTimeText(AgendaEntry agenda) {
        return mDTFormatter.time24Hrs.print(agenda.getStartDate());
    }

    /**
     * {end time}
     */
    public String getEndTimeText(AgendaEntry agenda) {
        return mDTFormatter.time24Hrs.print(agenda.getEndDate());
    }

    /**
     * {start time} - {end time}
     */
    public String getAgendaDuration(AgendaEntry agenda) {
        // Both ends share one format: time-only when isOneDay holds for the pair, day-month-time
        // otherwise.
        final boolean sameDay = mDateTimeUtils.isOneDay(agenda.getStartDate(), agenda.getEndDate());
        final DateTimeFormatter timeFormat = sameDay ? mDTFormatter.time : mDTFormatter.dayMonthTime;
        return timeFormat.print(agenda.getStartDate()) + " - " + timeFormat.print(agenda.getEndDate());
    }

    /**
     * {month} {start date} - {end date}
     */
    public String getWeekText(DateTime week) {
        final StringBuilder sb = new StringBuilder();
        // A week spans the given day plus six more. For example, a week starting on the 29th of a
        // 31-day month ends on the 4th of the next, so both month names are printed as "<month> 29
        // - <next month> 4", whereas a week from the 3rd gives "<month> 3 - 9".
        final DateTime endDate = week.plusDays(6);
        if (endDate.getMonthOfYear() == week.getMonthOfYear()) {
            sb.append(mDTFormatter.month.print(week));
            sb.append(" ");
            sb.append(week.getDayOfMonth());
            sb.append(" - ");
            sb.append(endDate.getDayOfMonth());
        } else {
            sb.append(mDTFormatter.month.print(week));
            sb.append(" ");
            sb.append(week.getDayOfMonth());
            sb.append(" - ");
            sb.append(mDTFormatter.month.print(endDate));
            sb.append(" ");
            sb.append(endDate.getDayOfMonth());
        }
        return sb.toString();
    }

    /**
     * {start} - {end}; empty if the start or end date is missing.
     */
    public String getStandardDuration(AgendaEntry standardEntry) {
        final StringBuilder sb = new StringBuilder();

        if (standardEntry.getStartDate() != null && standardEntry.getEndDate() != null) {
            // The start is judged with isOneDay and the end with isSameDate, so the two ends can
            // take different formats for the same pair.
            if (mDateTimeUtils.isOneDay(standardEntry.getStartDate(), standardEntry.getEndDate())) {
                sb.append(mDTFormatter.time.print(standardEntry.getStartDate()));
            } else {
                sb.append(mDTFormatter.dayMonthTime.print(standardEntry.getStartDate()));
            }

            sb.append(" - ");

            if (mDateTimeUtils.isSameDate(standardEntry.getStartDate(), standardEntry.getEndDate())) {
                sb.append(mDTFormatter.time.print(standardEntry.getEndDate()));
            } else {
                sb.append(mDTFormatter.dayMonthTime.print(standardEntry.getEndDate()));
            }
        }

        return sb.toString();
    }
}
