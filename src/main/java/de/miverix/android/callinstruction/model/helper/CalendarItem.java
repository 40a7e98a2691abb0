/*
 * Parcelable calendar entry whose one shared behavior is reporting a DateTime.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcelable;

import org.joda.time.DateTime;

public interface CalendarItem extends Parcelable {

    public DateTime getDateTime();


}
