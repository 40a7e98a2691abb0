/*
 * Holds one calendar day: its date, weekday number, selection flag, owning week and that day's
 * agenda entries, and can be sent through an Android Parcel. Only the weekday number and the entry
 * list are written to a parcel and read back, so a copy rebuilt from a parcel has a null date, a
 * null week and is not selected.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.callinstruction.model.AgendaEntry;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DayItem implements CalendarItem, Parcelable {

    private DateTime date;

    private int dayOfWeek;

    private boolean isSelected;

    private WeekItem week;

    /**
     * Starts as an empty list, so getAgendaEntries never returns null before a setter runs. The
     * getter returns this same list, so changes a caller makes to it show up here.
     */
    private List<AgendaEntry> mAgendaEntries = new ArrayList<AgendaEntry>();

    public DayItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, the int first and then the
     * typed list; swapping either side would misread every later value.
     */
    protected DayItem(Parcel in) {
        dayOfWeek = in.readInt();
        mAgendaEntries = in.createTypedArrayList(AgendaEntry.CREATOR);
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public List<AgendaEntry> getAgendaEntries() {
        return mAgendaEntries;
    }

    public void setAgendaEntires(List<AgendaEntry> agendaEntires) {
        mAgendaEntries = agendaEntires;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public WeekItem getWeek() {
        return week;
    }

    public void setWeek(WeekItem week) {
        this.week = week;
    }

    @Override
    public DateTime getDateTime() {
        return date;
    }

    public static final Parcelable.Creator<DayItem> CREATOR = new Parcelable.Creator<DayItem>() {
        public DayItem createFromParcel(Parcel in) {
            return new DayItem(in);
        }

        public DayItem[] newArray(int size) {
            return new DayItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(dayOfWeek);
        parcel.writeTypedList(mAgendaEntries);
    }
}
