/*
 * Holds one call-center number split into vorwahl, prefix and suffix, together with service and
 * account ids, a type, a forwardings count and a warning flag. Jackson fills it from JSON and
 * skips fields it does not know, and Parcelable lets Android pass it between components.
 * getCallcenterNumber joins the trimmed parts into one string. The Parcel constructor rebuilds an
 * instance by reading the fields back in the exact order writeToParcel wrote them.
 */
package de.miverix.android.callforwardingnumber.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.common.db.DatabaseBean;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CallCenterNumber implements DatabaseBean, Parcelable {
    private int id;
    private int phoneServiceId;
    private int userAccountId;
    private String prefix;
    private String suffix;
    private String vorwahl;
    private String type;

    /**
     * forwardingsNo and warning are not written to the parcel, so an instance rebuilt from a
     * Parcel has 0 and false here until they are set again.
     */
    private int forwardingsNo;
    private boolean warning;

    // ----------------------------------------------------------------------------------------------------------------
    // Getter/Setter

    @JsonIgnore
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public CallCenterNumber() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPhoneServiceId() {
        return phoneServiceId;
    }

    public void setPhoneServiceId(int phoneServiceId) {
        this.phoneServiceId = phoneServiceId;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getVorwahl() {
        return vorwahl;
    }

    public void setVorwahl(String vorwahl) {
        this.vorwahl = vorwahl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Concatenates vorwahl, prefix and suffix in that order after trimming each, e.g. " 030", "123
     * " and "45" give "03012345". All three must be non-null, since trim() on a null part throws
     * NullPointerException.
     */
    public String getCallcenterNumber() {
        return vorwahl.trim()+prefix.trim()+suffix.trim();
    }

    public int getForwardingsNo() {
        return forwardingsNo;
    }

    public void setForwardingsNo(int forwardingsNo) {
        this.forwardingsNo = forwardingsNo;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    /**
     * Reads the seven parcelled fields in the same order writeToParcel writes them; changing one
     * side without the other shifts every later value.
     */
    public CallCenterNumber(final Parcel in) {
        this.id = in.readInt();
        this.phoneServiceId = in.readInt();
        this.userAccountId = in.readInt();
        this.prefix = in.readString();
        this.suffix = in.readString();
        this.vorwahl = in.readString();
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.phoneServiceId);
        dest.writeInt(this.userAccountId);
        dest.writeString(this.prefix);
        dest.writeString(this.suffix);
        dest.writeString(this.vorwahl);
        dest.writeString(this.type);
    }

    /**
     * Android uses this creator to rebuild instances and arrays; PhoneService hands it to
     * readTypedList for its call-center list.
     */
    public static final Parcelable.Creator<CallCenterNumber> CREATOR = new Parcelable.Creator<CallCenterNumber>() {
        @Override
        public CallCenterNumber createFromParcel(final Parcel in) {
            return new CallCenterNumber(in);
        }

        @Override
        public CallCenterNumber[] newArray(final int size) {
            return new CallCenterNumber[size];
        }
    };
}
