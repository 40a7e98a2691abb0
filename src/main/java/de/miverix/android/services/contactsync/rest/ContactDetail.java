/*
 * One phone number or email address of a contact, with its value and TelephoneType. Equality and
 * hash use only type and value, which lets ContactsReader skip duplicates with List.contains.
 */
package de.miverix.android.services.contactsync.rest;

import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.common.db.DatabaseBean;
import de.miverix.android.common.rest.WebserviceBean;

import org.codehaus.jackson.annotate.JsonIgnore;

public class ContactDetail implements WebserviceBean, DatabaseBean
{
  private int id;
  /**
   * Marked JsonIgnore, like id, so neither travels in the JSON.
   */
  private int contactId;
  private String value;
  private TelephoneType type;

  @JsonIgnore
  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  @JsonIgnore
  public int getContactId()
  {
    return contactId;
  }

  public void setContactId(int contactId)
  {
    this.contactId = contactId;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public TelephoneType getType()
  {
    return type;
  }

  public void setType(TelephoneType type)
  {
    this.type = type;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((type == null) ? 0 : type.hashCode());
    result = prime * result + ((value == null) ? 0 : value.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }

    ContactDetail other = (ContactDetail) obj;

    // type is compared by reference.
    if (this.type != other.type)
    {
      return false;
    }

    if (this.value == null)
    {
      if (other.value != null)
      {
        return false;
      }
    }
    else if (!this.value.equals(other.value))
    {
      return false;
    }

    return true;
  }
}
