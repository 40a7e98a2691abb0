/*
 * Marks one year in the calendar. The year number is its only state and the only value written to
 * and read from a parcel.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class YearItem implements CalendarItem, Parcelable {

    public YearItem() {
    }

    public YearItem(int year) {
        this.year = year;
    }

    private int year;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public DateTime getDateTime() {
        // Takes the current moment and changes only the year, so the day and time come from the
        // clock. A 29 February moved into a non-leap year becomes the 28th.
        return new DateTime().withYear(year);
    }

    public static final Creator<YearItem> CREATOR = new Creator<YearItem>() {
        public YearItem createFromParcel(Parcel in) {
            return new YearItem(in);
        }

        public YearItem[] newArray(int size) {
            return new YearItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(year);
    }

    protected YearItem(Parcel in) {
        year = in.readInt();
    }
}
