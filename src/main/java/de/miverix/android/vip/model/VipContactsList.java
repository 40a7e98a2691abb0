package de.miverix.android.vip.model;

import de.miverix.android.common.rest.WebserviceBean;
import de.miverix.android.services.contactsync.rest.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP contacts the server keeps for the account, as the older VIP client lists them.
 */
public class VipContactsList implements WebserviceBean {

    private List<Contact> contacts = new ArrayList<>();

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(final List<Contact> contacts) {
        this.contacts = contacts;
    }
}
