/*
 * Single-method callback that passes one boolean flag, named enable, to its implementer.
 */
package de.miverix.android.common.interfaces;

public interface OnLoadEntryByMonthListener {

    void isCalendarEnable(boolean enable);
}
