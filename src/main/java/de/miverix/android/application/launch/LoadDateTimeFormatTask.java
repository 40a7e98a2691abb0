/*
 * Copies the localized date and time pattern strings from resources into the static fields of
 * DateTimeConstants. Code reading those fields sees null until this task has run, and each run
 * overwrites all seven of them.
 */
package de.miverix.android.application.launch;

import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import de.miverix.android.R;
import de.miverix.android.application.model.DateTimeConstants;

@EBean
public class LoadDateTimeFormatTask implements Runnable {
    @RootContext
    protected Context context;

    @Override
    public void run() {
        // Only these seven fields are assigned; the WIDGET_* and *_FULL_FORMAT fields of
        // DateTimeConstants are left as they were.
        DateTimeConstants.FULL_DATETIME_FORMAT = context.getString(R.string.full_datetime_format);
        DateTimeConstants.DATETIME_FORMAT = context.getString(R.string.datetime_format);
        DateTimeConstants.DATE_FORMAT = context.getString(R.string.date_format);
        DateTimeConstants.TIME_FORMAT = context.getString(R.string.time_format);
        DateTimeConstants.SHORT_DATE_FORMAT = context.getString(R.string.short_date_format);
        DateTimeConstants.SHORT_TIME_FORMAT = context.getString(R.string.short_time_format);
        DateTimeConstants.FULL_DATE_FORMAT = context.getString(R.string.full_date_format);
    }
}
