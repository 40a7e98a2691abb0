/*
 * Request bean for contact synchronization. The constructor sorts contacts into two lists:
 * updateList holds every contact with an origin id, whether VIP or not, and addList holds VIP
 * contacts without one. Non-VIP contacts without an origin id are left out. For example, inputs
 * {origin "X", not VIP}, {no origin, VIP} and {no origin, not VIP} produce one update, one add and
 * one contact dropped.
 */
package de.miverix.android.vip.model;

import de.miverix.android.common.rest.WebserviceBean;
import de.miverix.android.services.contactsync.rest.Contact;

import java.util.ArrayList;
import java.util.List;

public class VipContactsSynchronization implements WebserviceBean {

    /**
     * A value for the type argument. The constructor does not apply it on its own.
     */
    public static final String TYPE = "ANDROID";

    private String type;
    private String deviceId;
    /**
     * Both lists start empty, so a bean built from an empty contact list sends two empty lists,
     * not null.
     */
    private List<Contact> updateList = new ArrayList<>();
    private List<Contact> addList = new ArrayList<>();


    public VipContactsSynchronization(final String type, final String deviceId, final List<Contact> contacts) {
        for(Contact contact : contacts) {
            if(contact.getOriginId() != null) {
                updateList.add(contact);
            } else if(contact.isVip()) {
                addList.add(contact);
            }
        }

        this.type = type;
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public List<Contact> getAddList() {
        return addList;
    }

    public void setAddList(final List<Contact> addList) {
        this.addList = addList;
    }

    public List<Contact> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(final List<Contact> updateList) {
        this.updateList = updateList;
    }

}
