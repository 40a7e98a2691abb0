package de.miverix.android.callinstruction.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The call handling of an agenda entry: which instruction applies, the message (excuse phrase)
 * and, for profiles, the profile's name. It is the profile the entry uses, so it is saved as a
 * profile when it is the standard instruction.
 */
public class CallHandling extends Profile implements Parcelable {

    public CallHandling() {
    }

    public CallHandling(CallHandling other) {
        setIdentifier(other.getIdentifier());
        setInstructionID(other.getInstructionID());
        setMessage(other.getMessage());
        setProfileName(other.getProfileName());
        setProfile(other.isProfile());
        setDefaultProfile(other.isDefaultProfile());
    }

    protected CallHandling(Parcel in) {
        setIdentifier(in.readString());
        setInstructionID(in.readByte() == 0 ? null : in.readInt());
        setMessage(in.readString());
        setProfileName(in.readString());
        setProfile(in.readByte() != 0);
        setDefaultProfile(in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getIdentifier());
        if (getInstructionID() == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(getInstructionID());
        }
        dest.writeString(getMessage());
        dest.writeString(getProfileName());
        dest.writeByte((byte) (isProfile() ? 1 : 0));
        dest.writeByte((byte) (isDefaultProfile() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallHandling> CREATOR = new Creator<CallHandling>() {
        @Override
        public CallHandling createFromParcel(Parcel in) {
            return new CallHandling(in);
        }

        @Override
        public CallHandling[] newArray(int size) {
            return new CallHandling[size];
        }
    };
}
