package de.miverix.android.callinstruction.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the secretariat handles calls during an agenda entry: the instruction (forward all, VIPs,
 * none) and the excuse message, optionally as a named profile.
 */
public class CallHandling implements Parcelable {

    private String identifier;
    private Integer instructionID;
    private String message;
    private String profileName;
    private boolean profile;
    private boolean defaultProfile;

    public static final Creator<CallHandling> CREATOR = new Creator<CallHandling>() {
        @Override
        public CallHandling createFromParcel(Parcel source) {
            return new CallHandling(source);
        }

        @Override
        public CallHandling[] newArray(int size) {
            return new CallHandling[size];
        }
    };

    public CallHandling() {
    }

    public CallHandling(CallHandling other) {
        this.identifier = other.identifier;
        this.instructionID = other.instructionID;
        this.message = other.message;
        this.profileName = other.profileName;
        this.profile = other.profile;
        this.defaultProfile = other.defaultProfile;
    }

    private CallHandling(Parcel in) {
        identifier = in.readString();
        instructionID = (Integer) in.readValue(Integer.class.getClassLoader());
        message = in.readString();
        profileName = in.readString();
        profile = in.readInt() != 0;
        defaultProfile = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeValue(instructionID);
        dest.writeString(message);
        dest.writeString(profileName);
        dest.writeInt(profile ? 1 : 0);
        dest.writeInt(defaultProfile ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Integer getInstructionID() {
        return instructionID;
    }

    public void setInstructionID(Integer instructionID) {
        this.instructionID = instructionID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public boolean isProfile() {
        return profile;
    }

    public void setProfile(boolean profile) {
        this.profile = profile;
    }

    public boolean isDefaultProfile() {
        return defaultProfile;
    }

    public void setDefaultProfile(boolean defaultProfile) {
        this.defaultProfile = defaultProfile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CallHandling)) return false;
        CallHandling that = (CallHandling) o;
        return profile == that.profile && defaultProfile == that.defaultProfile
                && java.util.Objects.equals(identifier, that.identifier)
                && java.util.Objects.equals(instructionID, that.instructionID)
                && java.util.Objects.equals(message, that.message)
                && java.util.Objects.equals(profileName, that.profileName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(identifier, instructionID, message, profileName, profile, defaultProfile);
    }
}
