/*
 * Serializable wrapper around a list of contacts.
 */
package de.miverix.android.services.contactsync.rest;

import de.miverix.android.common.rest.WebserviceBean;

import java.util.List;

public class AddOrUpdateList implements WebserviceBean
{

  private List<Contact> contactList;

  /**
   * The accessors are named getContacts and setContacts, so Jackson uses the property name
   * contacts, not contactList.
   */
  public List<Contact> getContacts()
  {
    return contactList;
  }

  public void setContacts(List<Contact> contactList)
  {
    this.contactList = contactList;
  }
}
