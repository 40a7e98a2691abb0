package de.miverix.android.callinstruction.model;

import de.miverix.android.common.db.DatabaseBean;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A call-handling profile of the legacy instruction screens; the default profile is the standard
 * instruction (/rs/dp/dch/...), stored in the Profile table.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile implements DatabaseBean, java.io.Serializable {

    private int id;
    private int userId;
    private String identifier;
    private Integer instructionID;
    private String message;
    private String profileName;
    private boolean profile;
    private boolean defaultProfile;

    @JsonIgnore
    @Override
    public int getId() {
        return id;
    }

    @JsonIgnore
    @Override
    public void setId(int id) {
        this.id = id;
    }

    @JsonIgnore
    public int getUserId() {
        return userId;
    }

    @JsonIgnore
    public void setUserId(int userId) {
        this.userId = userId;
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

    public Profile copy() {
        Profile copy = new Profile();
        copy.id = id;
        copy.userId = userId;
        copy.identifier = identifier;
        copy.instructionID = instructionID;
        copy.message = message;
        copy.profileName = profileName;
        copy.profile = profile;
        copy.defaultProfile = defaultProfile;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;
        Profile that = (Profile) o;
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
