/*
 * Bean with a single list of contact id strings, exposed through a getter and a setter.
 */
package de.miverix.android.services.contactsync.rest;

import de.miverix.android.common.rest.WebserviceBean;

import java.util.List;

public class DeleteContactIdList implements WebserviceBean {

    private List<String> contactIdList;

    public List<String> getContactIdList() {
        return contactIdList;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setContactIdList(List<String> contactIds) {
        this.contactIdList = contactIds;
    }
}
