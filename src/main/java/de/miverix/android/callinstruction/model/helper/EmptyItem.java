/*
 * Placeholder calendar cell with no date and no state. Writing it to a parcel adds nothing, and
 * reading it back just creates a fresh instance.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class EmptyItem implements CalendarItem, Parcelable {
    public EmptyItem() {
    }

    protected EmptyItem(Parcel in) {
    }

    @Override
    public DateTime getDateTime() {
        // Callers that sort or format items by date must expect null here.
        return null;
    }

    public static final Creator<EmptyItem> CREATOR = new Creator<EmptyItem>() {
        public EmptyItem createFromParcel(Parcel in) {
            return new EmptyItem(in);
        }

        public EmptyItem[] newArray(int size) {
            return new EmptyItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
