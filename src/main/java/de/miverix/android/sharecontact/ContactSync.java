/*
 * Plain data holder for one account row on the contact-sharing screen. It carries the user id,
 * display name, last-sync text and whether contact sync is on; the fragment fills it and the
 * adapter reads it.
 */
package de.miverix.android.sharecontact;

public class ContactSync {


    private String accountName;
    /**
     * Boxed Boolean, so it stays null until setSync is called.
     */
    private Boolean isSync;

    /**
     * Holds the last sync date already turned into text by the fragment.
     */
    private String lastSync;

    private int userId;

    public ContactSync() {

    }


    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLastSync() {
        return lastSync;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }

    public Boolean getSync() {
        return isSync;
    }

    public void setSync(Boolean sync) {
        isSync = sync;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
