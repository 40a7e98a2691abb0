/*
 * Holds a named on/off flag for one user. The no-argument constructor leaves the name null, the
 * flag false and userId 0. NONE gives a fixed name constant that callers can compare against.
 */
package de.miverix.android.calls.model;

import de.miverix.android.common.db.BeanWithId;

public class Flag extends BeanWithId {

    public static final String NONE = "NONE";

    private String flagName;
    /**
     * The setter for this field is named setActive, not setIsActive, and its getter is isActive.
     */
    private boolean isActive;
    private int userId;

    public Flag() {
    }

    public Flag(final String flagName, final boolean isActive, final int userId) {
        this.flagName = flagName;
        this.isActive = isActive;
        this.userId = userId;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(final String flagName) {
        this.flagName = flagName;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(final boolean active) {
        isActive = active;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }
}
