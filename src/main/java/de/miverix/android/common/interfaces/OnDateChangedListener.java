/*
 * Single-method callback that hands a Joda-Time DateTime to its implementer.
 */
package de.miverix.android.common.interfaces;

import org.joda.time.DateTime;

public interface OnDateChangedListener {

    void onDate(DateTime dateTime);
}
