/*
 * Request body for a contact sync: a client type, a device id, contacts to add or update, and ids
 * of contacts to delete. ContactsRestClient.change posts it as JSON.
 */
package de.miverix.android.services.contactsync.rest;

import de.miverix.android.common.rest.WebserviceBean;

import java.util.List;

public class ContactSynchronization implements WebserviceBean
{

  /**
   * Value meant for the type field of requests sent from this client.
   */
  public static final String TYPE = "ANDROID";

  private String type;
  private String deviceId;
  private List<Contact> addOrUpdateList;
  /**
   * Holds contact ids in the hashed form produced by ContactsReader.getDeletedContacts.
   */
  private List<String> deleteContactIdList;

  public ContactSynchronization(String type, String deviceId, List<Contact> addOrUpdateList,
      List<String> deleteContactIdList)
  {
    this.type = type;
    this.deviceId = deviceId;
    this.addOrUpdateList = addOrUpdateList;
    this.deleteContactIdList = deleteContactIdList;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getDeviceId()
  {
    return deviceId;
  }

  public void setDeviceId(String deviceId)
  {
    this.deviceId = deviceId;
  }

  public List<Contact> getAddOrUpdateList()
  {
    return addOrUpdateList;
  }

  public void setAddOrUpdateList(List<Contact> addOrUpdateList)
  {
    this.addOrUpdateList = addOrUpdateList;
  }

  public List<String> getDeleteContactIdList()
  {
    return deleteContactIdList;
  }

  public void setDeleteContactIdList(List<String> deleteContactIdList)
  {
    this.deleteContactIdList = deleteContactIdList;
  }

}
