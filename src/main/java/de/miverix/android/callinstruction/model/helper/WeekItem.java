/*
 * Describes one calendar week by week-of-week-year, year, month and a reference DateTime, and
 * holds that week's DayItems. writeToParcel sends the three ints and then the day list, and the
 * Parcel constructor reads them back in that same order. The date is not parceled, so getDate and
 * getDateTime return null on a rebuilt copy.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.joda.time.DateTime;

public class WeekItem implements CalendarItem, Parcelable {

    private int weekOfWeekYear;

    private int year;

    private int monthOfYear;

    private DateTime date;

    /**
     * Unlike the lists in MonthItem and DayItem, this one starts null. getDayItems returns null
     * until setDayItems runs or the item is read from a parcel. writeTypedList accepts a null
     * list, and createTypedArrayList then returns null again.
     */
    private List<DayItem> dayItems;

    public WeekItem() {
    }

    public WeekItem(int weekOfWeekYear, int year, int monthOfYear, DateTime date) {
        this.weekOfWeekYear = weekOfWeekYear;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.date = date;
    }

    public int getWeekOfWeekYear() {
        return weekOfWeekYear;
    }

    public void setWeekOfWeekYear(int weekOfWeekYear) {
        this.weekOfWeekYear = weekOfWeekYear;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setDayItems(List<DayItem> dayItems) {
        this.dayItems = dayItems;
    }

    public List<DayItem> getDayItems() {
        return dayItems;
    }

    @Override
    public DateTime getDateTime() {
        return date;
    }

    public static final Parcelable.Creator<WeekItem> CREATOR = new Parcelable.Creator<WeekItem>() {
        public WeekItem createFromParcel(Parcel in) {
            return new WeekItem(in);
        }

        public WeekItem[] newArray(int size) {
            return new WeekItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(weekOfWeekYear);
        parcel.writeInt(year);
        parcel.writeInt(monthOfYear);
        parcel.writeTypedList(dayItems);
    }

    /**
     * Must match the write order exactly: three ints, then the list. A mismatch would shift every
     * field read after it.
     */
    protected WeekItem(Parcel in) {
        weekOfWeekYear = in.readInt();
        year = in.readInt();
        monthOfYear = in.readInt();
        dayItems = in.createTypedArrayList(DayItem.CREATOR);
    }
}
