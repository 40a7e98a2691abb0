/*
 * Models one agenda entry: its call handling, optional start and end times, and flags for the
 * standard entry and for calendar display. The same object is moved three ways. JSON goes through
 * Jackson, where the dates travel as strings in a fixed pattern and zone and are cut to whole
 * minutes when read. Android `Parcel` uses epoch millis, with 0 meaning null. The copy constructor
 * makes a copy whose call handling is independent of the source. `equals` and `hashCode` compare
 * call handling, start and end instants, name, origin id and `startNow`, and ignore the ids,
 * timestamps and flags.
 */
package de.miverix.android.callinstruction.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.callinstruction.model.helper.DayItem;
import de.miverix.android.common.db.DatabaseBean;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Entry of an agenda
 */
public class AgendaEntry implements DatabaseBean, Parcelable, CalendarItem {

    public static final String EXTRA_AGENDA = "EXTRA_AGENDA";

    private String name = "";
    /**
     * Handles the `start`, `end` and `updated` JSON strings, formatting and parsing in
     * `DateTimeConstants.TIMEZONE` whatever the device zone is.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss").withZone(DateTimeConstants.TIMEZONE);
    /**
     * Created by the default constructor so that the delegating getters and setters have a target
     * on a new entry.
     */
    private CallHandling callHandling;
    private int id;
    /**
     * Sent as the JSON property "identifier"; the presenter treats null as an entry that has not
     * been stored yet.
     */
    private String originId;
    private int userId;

    private DateTime startDate;
    private DateTime endDate;
    private boolean startNow;

    private DateTime createdDate;
    private DateTime updated;
    private boolean isStandardType;
    private boolean isFirstItemOfDay;
    /**
     * Not written to the parcel or to JSON, so it is null after unparcelling; non-standard entries
     * need it in `getDateTime`.
     */
    private DayItem dayReference;

    public AgendaEntry(){
        callHandling = new CallHandling();
    }

    /**
     * Reads fields in exactly the order that `writeToParcel` writes them, so any change to one
     * must be mirrored in the other.
     */
    private AgendaEntry(Parcel in) {
        id = in.readInt();
        originId = in.readString();
        name = in.readString();
        callHandling = in.readParcelable(CallHandling.class.getClassLoader());
        long millis = in.readLong();
        // A stored millis value of 0 or less becomes null, so an instant at or before the epoch
        // cannot survive the round trip.
        startDate = millis > 0 ? new DateTime(millis) : null;
        millis = in.readLong();
        endDate = millis > 0 ? new DateTime(millis) : null;
        startNow = in.readInt() == 1;
        userId = in.readInt();

        millis = in.readLong();
        createdDate = millis > 0 ? new DateTime(millis) : null;

        millis = in.readLong();
        updated = millis > 0 ? new DateTime(millis) : null;

        isStandardType = in.readByte() != 0x00;
        isFirstItemOfDay = in.readByte() != 0x00;
    }

    /**
     * Call handling gets its own copy through the `CallHandling` copy constructor. The `DateTime`
     * values are immutable Joda objects and are shared, and the day reference is shared by
     * reference. `isFirstItemOfDay` is not copied and stays false.
     */
    public AgendaEntry(AgendaEntry entry){
        this.id = entry.getId();
        this.userId = entry.getUserId();
        this.originId = entry.getOriginId();
        this.name = entry.getName();

        this.callHandling = new CallHandling(entry.getCallHandling());
        this.startDate = entry.getStartDate();
        this.endDate = entry.getEndDate();
        this.startNow = entry.isStartNow();
        this.createdDate = entry.getCreatedDate();
        this.updated = entry.getUpdatedDate();
        this.isStandardType = entry.isStandardType();
        this.dayReference = entry.getDayReference();
    }

    @JsonIgnore
    public boolean isFirstItemOfDay(){
        return isFirstItemOfDay;
    }

    @JsonIgnore
    public void setFirstItemOfDay(boolean firstItemOfDay){
        isFirstItemOfDay = firstItemOfDay;
    }

    @Override
    @JsonIgnore
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns a new `DateTime` built from the same millis, so the instant is the same but the zone
     * is the default one rather than the stored value's zone.
     */
    @JsonIgnore
    public DateTime getStartDate() {
        if (startDate==null) return null;
        return new DateTime(startDate.getMillis());
    }

    public void setStartDate(DateTime start) {
        this.startDate = start;
    }

    @JsonIgnore
    public DateTime getEndDate() {
        if (endDate==null) return null;
        return new DateTime(endDate.getMillis());
    }

    public void setEndDate(DateTime end) {
        this.endDate = end;
    }

    @JsonIgnore
    public DateTime getCreatedDate() {
        if (createdDate==null) return null;
        return new DateTime(createdDate.getMillis());
    }

    public void setCreatedDate(DateTime createdDate) {
        this.createdDate = createdDate;
    }

    @JsonIgnore
    public DateTime getUpdatedDate() {
        if (updated==null) return null;
        return new DateTime(updated.getMillis());
    }

    public void setUpdatedDate(DateTime lastModifiedDate) {
        this.updated = lastModifiedDate;
    }

    @JsonIgnore
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * This accessor and the ones below it delegate to `callHandling` and share its state.
     */
    @JsonIgnore
    public Integer getInstructionID() {
        return callHandling.getInstructionID();
    }

    public void setInstructionID(Integer instructionID) {
        this.callHandling.setInstructionID(instructionID);
    }

    @JsonIgnore
    public String getMessage() {
        return callHandling.getMessage();
    }

    public void setMessage(String message) {
        callHandling.setMessage(message);
    }

    @JsonIgnore
    public boolean isDefaultProfile() {
        return callHandling.isDefaultProfile();
    }

    public void setDefaultProfile(boolean defaultProfile) {
        callHandling.setDefaultProfile(defaultProfile);
    }

    @JsonIgnore
    public boolean isProfile() {
        return callHandling.isProfile();
    }

    public void setProfile(boolean profile) {
        callHandling.setProfile(profile);
    }

    @JsonProperty("identifier")
    public String getOriginId() {
        return originId;
    }

    @JsonProperty("identifier")
    public void setOriginId(String identifier) {
        this.originId = identifier;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    @JsonProperty("cch")
    public CallHandling getCallHandling() {
        return callHandling;
    }

    @JsonProperty("cch")
    public void setCallHandling(CallHandling callHandling) {
        this.callHandling = callHandling;
    }

    /**
     * Jackson serialises the string form under "start" because `getStartDate` is ignored; null
     * gives null.
     */
    public String getStart() {
        if (startDate==null) return null;
        return startDate.toString(dateFormatter);
    }

    /**
     * Parses with the fixed pattern, which throws on a mismatched string, and then drops seconds
     * and millis, so 14:30:45 becomes 14:30:00; null clears the start.
     */
    public void setStart(String start) {
        DateTime t = null;
        if (start!=null) {
            t = dateFormatter.parseDateTime(start);
        }
        this.startDate = t;
        this.startDate = t != null ? t.withSecondOfMinute(0).withMillisOfSecond(0) : null;
    }

    public String getEnd() {
        if (endDate==null) return null;
        return endDate.toString(dateFormatter);
    }

    /**
     * Same parse-and-truncate as `setStart`, applied to the end time.
     */
    public void setEnd(String end) {
        DateTime t = null;
        if (end!=null) {
            t = dateFormatter.parseDateTime(end);
        }
        this.endDate = t;
        this.endDate = t != null ? t.withSecondOfMinute(0).withMillisOfSecond(0) : null;
    }

    public String getUpdated() {
        if (updated==null) return null;
        return updated.toString(dateFormatter);
    }

    /**
     * Same parse-and-truncate, applied to the update time.
     */
    public void setUpdated(String updated) {
        DateTime t = null;
        if (updated!=null) {
            t = dateFormatter.parseDateTime(updated);
        }
        this.updated = t;
        this.updated = t != null ? t.withSecondOfMinute(0).withMillisOfSecond(0) : null;
    }

    public boolean isStartNow() {
        return startNow;
    }

    public void setStartNow(boolean startNow) {
        this.startNow = startNow;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null dates are written as 0 and read back as null; `startNow` goes as an int, while the two
     * flags go as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(originId);
        dest.writeString(name);
        dest.writeParcelable(callHandling, 0);
        dest.writeLong(startDate==null?0:startDate.getMillis());
        dest.writeLong(endDate==null?0:endDate.getMillis());
        dest.writeInt(startNow? 0x01 : 0x00);
        dest.writeInt(userId);

        dest.writeLong(createdDate==null?0:createdDate.getMillis());
        dest.writeLong(updated==null?0:updated.getMillis());

        dest.writeByte((byte) (isStandardType ? 0x01 : 0x00));
        dest.writeByte((byte) (isFirstItemOfDay ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<AgendaEntry> CREATOR = new Parcelable.Creator<AgendaEntry>() {
        @Override
        public AgendaEntry createFromParcel(Parcel in) {
            return new AgendaEntry(in);
        }

        @Override
        public AgendaEntry[] newArray(int size) {
            return new AgendaEntry[size];
        }
    };

    /**
     * Uses the fields that `equals` compares, with dates hashed by millis so that equal instants
     * hash alike. The formatter term only adds a constant, 1, when it is non-null.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((callHandling == null) ? 0 : callHandling.hashCode());
        result = prime * result + ((dateFormatter == null) ? 0 : 1);
        result = prime * result + ((endDate == null) ? 0 : (int) (endDate.getMillis() ^ (endDate.getMillis() >>> 32)));
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((originId == null) ? 0 : originId.hashCode());
        result = prime * result + ((startDate == null) ? 0 : (int) (startDate.getMillis() ^ (startDate.getMillis() >>> 32)));
        result = prime * result + (startNow ? 1231 : 1237);
        return result;
    }

    /**
     * Entries that differ only in id, user id, created or updated time, or the display flags count
     * as equal; dates compare by instant, not by zone.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AgendaEntry other = (AgendaEntry) obj;
        if (callHandling == null) {
            if (other.callHandling != null)
                return false;
        } else if (!callHandling.equals(other.callHandling))
            return false;
        if (startDate == null) {
            if (other.startDate != null)
                return false;
        } else if (other.startDate == null || startDate.getMillis() != other.startDate.getMillis())
            return false;
        if (endDate == null) {
            if (other.endDate != null)
                return false;
        } else if (other.endDate == null || endDate.getMillis() != other.endDate.getMillis())
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (originId == null) {
            if (other.originId != null)
                return false;
        } else if (!originId.equals(other.originId))
            return false;
        if (startNow != other.startNow)
            return false;
        return true;
    }

    /**
     * The presenter saves entries with this flag through the default persistor, and checks no
     * dates for them.
     */
    @JsonIgnore
    public boolean isStandardType(){
        return isStandardType;
    }

    @JsonIgnore
    public void setStandardType(boolean isStandardType){
        this.isStandardType = isStandardType;
    }

    @JsonIgnore
    public DayItem getDayReference() {
        return dayReference;
    }

    @JsonIgnore
    public void setDayReference(DayItem dayReference) {
        this.dayReference = dayReference;
    }

    @JsonIgnore
    public AgendaEntry getCopy(){
        // Makes an independent copy through the copy constructor, with the same limits.
        return new AgendaEntry(this);
    }

    @Override
    @JsonIgnore
    public DateTime getDateTime() {
        // A standard entry returns its stored start field directly; any other entry returns the
        // date of its day reference.
        if (!isStandardType()) return dayReference.getDate();
        else return startDate;
    }
}
