/*
 * Groups one month's weeks and days under a year and month number, and can cross an Android
 * Parcel. Year, month and then the day list are written and read in that order. The week list is
 * not parceled, so a rebuilt copy keeps its initial empty week list.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MonthItem implements CalendarItem, Parcelable {

    private int year;

    private int month;

    /**
     * Filled through addWeek and addDay; both getters return these same lists, so a caller's
     * changes to them change this month.
     */
    private List<WeekItem> mWeeks = new ArrayList<WeekItem>();

    private List<DayItem> mDays = new ArrayList<DayItem>();

    public MonthItem() {
    }

    public MonthItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    protected MonthItem(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        mDays = in.createTypedArrayList(DayItem.CREATOR);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<WeekItem> getWeeks() {
        return mWeeks;
    }

    public void addWeek(WeekItem weekItem) {
        mWeeks.add(weekItem);
    }

    public List<DayItem> getDays() {
        return mDays;
    }

    public void addDay(DayItem dayItem) {
        mDays.add(dayItem);
    }

    @Override
    public DateTime getDateTime() {
        // Takes the current moment and replaces the month, then the year, keeping today's day and
        // time of day. Month must be 1 to 12 or Joda throws. A day past the end of the month is
        // moved back to the last day, so on the 31st, month 4 gives the 30th.
        return new DateTime().withMonthOfYear(month).withYear(year);
    }


    public static final Creator<MonthItem> CREATOR = new Creator<MonthItem>() {
        public MonthItem createFromParcel(Parcel in) {
            return new MonthItem(in);
        }

        public MonthItem[] newArray(int size) {
            return new MonthItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(year);
        parcel.writeInt(month);
        parcel.writeTypedList(mDays);
    }
}
