/*
 * Builds display strings for entry time ranges from Joda DateTime values, asking the DateTimeUtils
 * in utils for today, tomorrow and same-day checks and for short date labels. Both fields must be
 * set before any method runs; OverviewDateFormatter_ fills them in its init step.
 */
package de.miverix.android.common;

import android.content.Context;
import android.content.res.Resources;

import de.miverix.android.R;

import java.util.Locale;

import org.joda.time.DateTime;

public class OverviewDateFormatter {

    DateTimeUtils utils;

    Context context;

    public String getCurrentEntryTimeStringFor(DateTime endTime, Resources resources){
        StringBuilder builder = new StringBuilder();

        builder.append(resources.getString(R.string.until));
        // Tomorrow is checked before today, so an end tomorrow at 09:00 gives "<until> <tomorrow>
        // 09:00", an end today shows only the time, and any other day adds a "dd. MMM" date in the
        // configuration locale.
        if (utils.isTomorrow(endTime)) {
            builder.append(" ");
            builder.append(resources.getString(R.string.tomorrow).toLowerCase());
        } else if (!utils.isToday(endTime)) {
            Locale locale = resources.getConfiguration().locale;
            builder.append(" ");
            builder.append(endTime.toString("dd. MMM", locale));
        }
        builder.append(" ").append(endTime.toString("HH:mm"));

        return builder.toString();
    }

    public String getNextEntryTimeStringFor(DateTime start, DateTime end, Resources resources, boolean figureOutTodayAndTomorrow) {
        StringBuilder builder = new StringBuilder();

        builder.append(utils.getSimpleDate(start, resources, figureOutTodayAndTomorrow));
        builder.append(start.toString("HH:mm"));

        if (figureOutTodayAndTomorrow) {
            builder.append(" - ");
        } else {
            // This separator comes from the stored context, not the passed resources, while the
            // default path uses a plain " - ".
            builder.append(context.getString(R.string.existing_entry_to));
        }

        // The end date is repeated only when the range reaches into another day; otherwise only
        // its time follows.
        if (!utils.isSameDate(start, end)) {
            builder.append(utils.getSimpleDate(end, resources, figureOutTodayAndTomorrow));
        }
        builder.append(end.toString("HH:mm"));

        return builder.toString();
    }

    public String getNextEntryTimeStringFor(DateTime start, DateTime end, Resources resources) {
        return getNextEntryTimeStringFor(start, end, resources, true);
    }

    public String getCallNoteAppointmentDate(DateTime date, Resources resources) {
        return date.toString("EEEE, MMM d, yyyy");
    }
}
