package de.miverix.android.services.callforwarding.model;

import de.miverix.android.common.db.BeanWithId;

/**
 * A device contact number as the call forwarding screens keep it (table tblContacts): the phone
 * entry it comes from, and the forwarding number it is linked to (fw*) on a call center number.
 */
public class Contact extends BeanWithId {

    private String contactId;
    private String phoneId;
    private String name;
    private String number;
    private String fwNumber;
    private String fwId;
    private String fwName;
    private String userId;
    private String callCenterNumber;
    private boolean deleted;
    private boolean editable;
    private boolean inUse;
    private boolean linked;

    public Contact() {
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(final String contactId) {
        this.contactId = contactId;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(final String phoneId) {
        this.phoneId = phoneId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(final String number) {
        this.number = number;
    }

    public String getFwNumber() {
        return fwNumber;
    }

    public void setFwNumber(final String fwNumber) {
        this.fwNumber = fwNumber;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(final String fwId) {
        this.fwId = fwId;
    }

    public String getFwName() {
        return fwName;
    }

    public void setFwName(final String fwName) {
        this.fwName = fwName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getCallCenterNumber() {
        return callCenterNumber;
    }

    public void setCallCenterNumber(final String callCenterNumber) {
        this.callCenterNumber = callCenterNumber;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(final boolean inUse) {
        this.inUse = inUse;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(final boolean linked) {
        this.linked = linked;
    }
}
