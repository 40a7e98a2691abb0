package de.miverix.android.common.ui;

import de.miverix.android.application.model.ApplicationPreferences_;

import org.androidannotations.annotations.sharedpreferences.Pref;

public class VersionHelper {

    @Pref
    protected ApplicationPreferences_ mAppPreferences;

    private int compare() {
        // Returns -1, 0 or 1 for the previous version against the app version. For example,
        // "6.7.9" against "6.7.10" differs at index 2, and 9 < 10 gives -1.
        String[] oldVersion = getPreviousVersion().split("\\.");
        String[] newVersion = getAppVersion().split("\\.");
        int i=0;
        // skip equal leading elements
        while (i < oldVersion.length && i < newVersion.length
            && oldVersion[i].equals(newVersion[i])) {
            i++;
        }

        // the versions differ at a position both of them have
        if (i < oldVersion.length && i < newVersion.length) {
            try {
                // Compared as integers, so 10 ranks above 9 even though the strings order the
                // other way.
                int diff = Integer.valueOf(oldVersion[i]).compareTo(Integer.valueOf(newVersion[i]));
                return Integer.signum(diff);
            } catch (NumberFormatException e) {
                // a non-numeric part counts as an older previous version
                return -1;
            }
        }
        // All shared parts are equal, so the longer version counts as newer. For example, "6.7"
        // against "6.7.10" gives -1.
        return Integer.signum(oldVersion.length - newVersion.length);
    }

    /**
     * is started app version newer than the previosuly installed version.
     * @return boolean newer version
     */
    public Boolean isUpdateVersion() {
        // True when the stored version is below the app version.
        return compare() < 0;
    }

    /**
     * set 'version' in shared preferences.
     */
    public void setVersion() {
        // After this, compare() returns 0 until the app version changes.
        mAppPreferences.edit().version().put(getAppVersion()).apply();
    }

    /**
     * is started app version equal to the previosuly installed version
     * @return boolean version equals
     */
    public Boolean isCurrentVersion() {
        return compare() == 0;
    }

    /**
     * is started app version older than the previosuly installed version.
     * @return boolean older version
     */
    public Boolean isNewerVersion() {
        return compare() > 0;
    }

    public String getPreviousVersion() {
        return mAppPreferences.version().get();
    }

    public String getAppVersion() {
        return "6.7.10";
    }

    public int getAppVersionCode() {
        return 1022;
    }

    public String getFlavor() {
        return "miverix";
    }
}
