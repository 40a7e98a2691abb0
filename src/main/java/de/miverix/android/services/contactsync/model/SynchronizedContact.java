package de.miverix.android.services.contactsync.model;

import de.miverix.android.common.db.BeanWithId;

/**
 * A device contact that was synchronized for a user, with the version that was sent
 * (table SynchronizedContacts).
 */
public class SynchronizedContact extends BeanWithId {

    private String contactId;
    private int version;
    private int userId;

    public SynchronizedContact() {
    }

    public SynchronizedContact(final String contactId, final int version, final int userId) {
        this.contactId = contactId;
        this.version = version;
        this.userId = userId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(final String contactId) {
        this.contactId = contactId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }
}
