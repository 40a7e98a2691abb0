/*
 * Dateless filler cell with the same behavior as EmptyItem. getDateTime returns null, nothing is
 * written to a parcel, and reading one back yields a new blank instance. Callers can still tell
 * the two kinds of cell apart by class.
 */
package de.miverix.android.callinstruction.model.helper;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class SpaceItem implements CalendarItem, Parcelable {
    public SpaceItem() {
    }

    protected SpaceItem(Parcel in) {
    }

    @Override
    public DateTime getDateTime() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SpaceItem> CREATOR = new Creator<SpaceItem>() {
        @Override
        public SpaceItem createFromParcel(Parcel in) {
            return new SpaceItem(in);
        }

        @Override
        public SpaceItem[] newArray(int size) {
            return new SpaceItem[size];
        }
    };
}
