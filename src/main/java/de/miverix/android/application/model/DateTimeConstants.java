/*
 * Holds date and time pattern strings and the fixed Europe/Berlin time zone. The non-final fields
 * stay null until code assigns them at run time; the final ones are constant patterns.
 */
package de.miverix.android.application.model;

import android.content.Context;

import org.androidannotations.annotations.RootContext;
import org.joda.time.DateTimeZone;

public class DateTimeConstants {
    public static String FULL_DATETIME_FORMAT;
    public static String DATETIME_FORMAT;
    public static String DATE_FORMAT;
    public static String TIME_FORMAT;
    public static String SHORT_DATE_FORMAT;
    public static String SHORT_TIME_FORMAT;
    public static String FULL_DATE_FORMAT;

    public static final String FULL_TIME_FORMAT = "HH:mm:ss";
    public static final String SQL_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final String TIME_ZONE = "Europe/Berlin";
    /**
     * Built once at class load with Joda-Time; forID throws IllegalArgumentException for an
     * unknown ID, which would fail class initialization.
     */
    public static final DateTimeZone TIMEZONE = DateTimeZone.forID(TIME_ZONE);

    public static final String TIME_hh_mm_aa   = "hh:mm aaa";
    public static final String TIME_HH_mm      = "HH:mm";
    public static final String DATE_dd_MM_yy   = "dd/MM/yy";
    public static final String DATE_dd_MM_yyyy = "dd/MM/yyyy";
    public static final String DATE_dd_MMM     = "dd. MMM";
    public static final String DATE_ddMMMyyyy  = "dd.MM.yy";
    /**
     * The start-up format task does not set the WIDGET_* and *_FULL_FORMAT fields, so they stay
     * null unless assigned elsewhere.
     */
    public static String WIDGET_DATE_FORMAT;
    public static String WIDGET_TIME_FORMAT;

    public static String DATETIME_FULL_FORMAT;
    public static String DATE_FULL_FORMAT;
    public static final String REST_DATE_FORMAT       = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    public static final String ACCOUNT_ACTIVE_DATE_FORMAT = "dd MMMM, yyyy";

    @RootContext
    protected Context context;
}
